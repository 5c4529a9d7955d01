/*
 * A serializable pair of a Chinese-language country name and its numeric calling code, as the
 * field comment's example shows.
 */
package com.valriro.business.model;

import java.io.Serializable;

public class CountryCode implements Serializable{

    /**
     * zh_name : 中国
     * area_code : 86
     */

    public String zh_name;
    /**
     * Stored as an int, so a leading plus sign or leading zeros are not kept and must be added
     * back for display.
     */
    public int area_code;

    public String getZh_name() {
        return zh_name;
    }

    public void setZh_name(String zh_name) {
        this.zh_name = zh_name;
    }

    public int getArea_code() {
        return area_code;
    }

    public void setArea_code(int area_code) {
        this.area_code = area_code;
    }
}
