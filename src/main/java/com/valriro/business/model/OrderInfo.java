/*
 * A serializable detail record for one transport order: contact and receiver fields, transport
 * numbers, counts and statuses, a creation time, and two lists holding per-type item counts and a
 * shipping trail. The nested CountInfo and ShippingInfo also implement Serializable, which the
 * whole object graph needs for writing to succeed. Int fields read 0 when not set, and strings and
 * lists stay null. The class holds data only, with no derived or validated values.
 */
package com.valriro.business.model;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

    private String charge_man_name;
    private String charge_man_phone;
    private String receive_person;
    private String receive_phone;
    private String receive_address;
    private int id;
    /**
     * Held beside transport_number as a separate string; neither is derived from the other here.
     */
    private String transport_sn;
    /**
     * A plain int that is never computed from count_info. If count_info holds numbers 5 and 3,
     * nothing here sets this to 8, so the two can disagree.
     */
    private int transport_count;
    private int transport_pay_type;
    private String transport_company_name;
    /**
     * An int rather than a boolean, and 0 until set, so an absent value reads the same as a sent
     * 0.
     */
    private int is_feedbacked;
    private int shipping_status;
    /**
     * Stored as a string, so any leading zeros in it are kept.
     */
    private String transport_number;
    private String create_time;
    private List<CountInfo> count_info;
    private List<ShippingInfo> shipping_info;

    public String getCharge_man_name() {
        return charge_man_name;
    }

    public void setCharge_man_name(String charge_man_name) {
        this.charge_man_name = charge_man_name;
    }

    public String getCharge_man_phone() {
        return charge_man_phone;
    }

    public void setCharge_man_phone(String charge_man_phone) {
        this.charge_man_phone = charge_man_phone;
    }

    public String getReceive_person() {
        return receive_person;
    }

    public void setReceive_person(String receive_person) {
        this.receive_person = receive_person;
    }

    public String getReceive_phone() {
        return receive_phone;
    }

    public void setReceive_phone(String receive_phone) {
        this.receive_phone = receive_phone;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTransport_sn() {
        return transport_sn;
    }

    public void setTransport_sn(String transport_sn) {
        this.transport_sn = transport_sn;
    }

    public int getTransport_count() {
        return transport_count;
    }

    public void setTransport_count(int transport_count) {
        this.transport_count = transport_count;
    }

    public int getTransport_pay_type() {
        return transport_pay_type;
    }

    public void setTransport_pay_type(int transport_pay_type) {
        this.transport_pay_type = transport_pay_type;
    }

    public String getTransport_company_name() {
        return transport_company_name;
    }

    public void setTransport_company_name(String transport_company_name) {
        this.transport_company_name = transport_company_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getShipping_status() {
        return shipping_status;
    }

    public void setShipping_status(int shipping_status) {
        this.shipping_status = shipping_status;
    }

    public String getTransport_number() {
        return transport_number;
    }

    public void setTransport_number(String transport_number) {
        this.transport_number = transport_number;
    }

    public int getIs_feedbacked() {
        return is_feedbacked;
    }

    public void setIs_feedbacked(int is_feedbacked) {
        this.is_feedbacked = is_feedbacked;
    }

    public List<CountInfo> getCount_info() {
        return count_info;
    }

    public void setCount_info(List<CountInfo> count_info) {
        this.count_info = count_info;
    }

    public List<ShippingInfo> getShipping_info() {
        return shipping_info;
    }

    public void setShipping_info(List<ShippingInfo> shipping_info) {
        this.shipping_info = shipping_info;
    }

    /**
     * One line item: a type name, its image and a quantity. The sample shows a type with number 5.
     */
    public static class CountInfo implements Serializable {
        /**
         * type_name : LS2000德标/计标
         * number : 5
         */

        private String type_image;
        private String type_name;
        private int number;

        public String getType_image() {
            return type_image;
        }

        public void setType_image(String type_image) {
            this.type_image = type_image;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    /**
     * The fields start with capitals, unlike the rest of the file, to match the AcceptTime and
     * AcceptStation keys in the sample. Name-based mapping needs this exact case.
     */
    public static class ShippingInfo implements Serializable {
        /**
         * AcceptTime : 2017-07-18 15:55:08
         * AcceptStation : 商品已提交，等待物流接单
         */

        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptStation() {
            return AcceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            // No this prefix is needed because Java names are case-sensitive, so the parameter
            // acceptStation and the field AcceptStation are distinct.
            AcceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            AcceptTime = acceptTime;
        }
    }
}
