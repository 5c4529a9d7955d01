/*
 * A serializable record for one vehicle entry, with plain getters and setters over private fields.
 * Twelve fields are strings, fakuan, koufen and wzCount among them, so callers must parse them
 * before any arithmetic. id, province_id and city_id are ints and read 0 when never set. No
 * serialVersionUID is declared, so the default computed one applies.
 */
package com.valriro.business.model;

import java.io.Serializable;

public class CarManage implements Serializable{

    /**
     * Int fields read 0 until set, so unlike the null String fields they cannot show that a value
     * was absent.
     */
    private int id;
    private String hpzl;
    private String car_brand;
    private String car_brand_id;
    private int province_id;
    private int city_id;
    private String hphm;
    private String engineno;
    private String classno;
    private String buy_car_time;
    private String city_name;
    private String fakuan;
    private String koufen;
    private String wzCount;
    private String car_brand_img;


    public String getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public String getCar_brand_img() {
        return car_brand_img;
    }

    public void setCar_brand_img(String car_brand_img) {
        this.car_brand_img = car_brand_img;
    }

    public String getCar_brand_id() {
        return car_brand_id;
    }

    public void setCar_brand_id(String car_brand_id) {
        this.car_brand_id = car_brand_id;
    }

    public String getFakuan() {
        return fakuan;
    }

    public void setFakuan(String fakuan) {
        this.fakuan = fakuan;
    }

    public String getKoufen() {
        return koufen;
    }

    public void setKoufen(String koufen) {
        this.koufen = koufen;
    }

    public String getWzCount() {
        return wzCount;
    }

    public void setWzCount(String wzCount) {
        this.wzCount = wzCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    /**
     * Reads the same car_brand field as getCar_brand. There is no separate model field, so both
     * getters always return the same value.
     */
    public String getCar_model() {
        return car_brand;
    }

    /**
     * Writes car_brand, so it replaces whatever setCar_brand stored, and setCar_brand replaces
     * what this stores.
     */
    public void setCar_model(String car_brand) {
        this.car_brand = car_brand;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getClassno() {
        return classno;
    }

    public void setClassno(String classno) {
        this.classno = classno;
    }

    public String getBuy_car_time() {
        return buy_car_time;
    }

    public void setBuy_car_time(String buy_car_time) {
        this.buy_car_time = buy_car_time;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
