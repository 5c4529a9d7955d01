/*
 * Wraps one int is_fan value that is set at construction and can be changed later. There is no
 * no-argument constructor.
 */
package com.valriro.business.model;

public class PlazaFollow {
    private int is_fan;

    public PlazaFollow(int is_fan){
        this.is_fan = is_fan;
    }
    public int getIs_fan() {
        return is_fan;
    }

    public void setIs_fan(int is_fan) {
        this.is_fan = is_fan;
    }
}
