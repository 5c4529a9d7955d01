/*
 * Holds one caption string, set at construction and publicly mutable.
 */
package com.valriro.business.bean;

public class Caption{
    public Caption(String caption) {
        this.caption = caption;
    }
    public String caption;
}
