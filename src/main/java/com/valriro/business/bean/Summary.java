/*
 * Holds one summary string, passed to the constructor and kept in a public field.
 */
package com.valriro.business.bean;

public class Summary {
    public String summary;

    public Summary(String summary) {
        this.summary = summary;
    }
}
