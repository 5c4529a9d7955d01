/*
 * Wraps a single int day, zero until setDay is called.
 */
package com.valriro.business.model;

public class TrackDay {
    public int day;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
