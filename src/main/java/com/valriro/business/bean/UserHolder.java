/*
 * Carries one User fixed at construction; there is no setter to replace the reference.
 */
package com.valriro.business.bean;

import com.valriro.business.model.User;

public class UserHolder {

    private User user;

    public UserHolder(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
