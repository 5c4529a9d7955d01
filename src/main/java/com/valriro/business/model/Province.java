/*
 * Maps one province entry, its numeric id and its plate prefix, both read through getters only.
 */
package com.valriro.business.model;

public class Province {

    private int province_id;
    /**
     * The one-character plate prefix, e.g. 京.
     */
    private String abbreviation;

    public int getProvince_id() {
        return province_id;
    }

    public String getAbbreviation() {
        return abbreviation;
    }
}
