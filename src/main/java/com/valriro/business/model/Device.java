/*
 * Carries one device's name, number, image and plate number. Only the name, device number and
 * plate have getters.
 */
package com.valriro.business.model;

import java.io.Serializable;

/**
 * Serializable so the router can pass it as an Intent extra.
 */
public class Device implements Serializable {

    public String name;
    public String deviceNo;
    public String image;
    public String carNum;

    public String getName() {
        return name;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getCarNum() {
        return carNum;
    }
}
