/*
 * Holds a list of PlazaRecord objects; the list is null until set.
 */
package com.valriro.business.model;

import java.util.List;

public class PlazaRecordList {
    public List<PlazaRecord> list;

    public List<PlazaRecord> getList() {
        return list;
    }

    public void setList(List<PlazaRecord> list) {
        this.list = list;
    }
}
