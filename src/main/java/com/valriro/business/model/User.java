/*
 * Holds public fields mapped from the login reply. Only the username has a getter.
 */
package com.valriro.business.model;

/**
 * The signed-in account, as login returns it; AccountStore keeps it as JSON.
 */
public class User {

    public int id;
    public String username;
    public String mobile;
    /**
     * Sent in the token header of every request. Empty means signed out.
     */
    public String token;

    public String getUsername() {
        return username;
    }
}
