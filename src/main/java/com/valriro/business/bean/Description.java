/*
 * Wraps one description string, which can be reached both through the public field and through the
 * getter and setter pair.
 */
package com.valriro.business.bean;

public class Description {
    public String description;

    public Description(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
