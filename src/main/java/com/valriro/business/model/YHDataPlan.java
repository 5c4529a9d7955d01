/*
 * Describes one plan as public fields with getters and setters. It has an id and type, a base part
 * with name, month count, price and description, and a video part with name, day count, flow
 * amount, price and description. The current, original and discount prices are kept as strings, so
 * no arithmetic or formatting happens here. The expire-text fields sit beside the numeric month
 * and day counts, but nothing here keeps the two in step.
 */
package com.valriro.business.model;

public class YHDataPlan {
    public int id;
    public String name;
    /**
     * Kept as text, so callers must parse it before comparing it with other prices or summing
     * them.
     */
    public String price;
    public int plan_type_id;
    public String plan_base_name;
    /**
     * Numeric terms default to zero when unset, and the setters accept any int or double,
     * negatives included.
     */
    public int plan_base_expire_month;
    public String plan_base_price;
    public String plan_base_description;
    public String plan_video_name;
    public int plan_video_expire_day;

    /**
     * The only double field; its getter and setter pass the value through unchanged.
     */
    public double plan_video_flow;

    public  String plan_video_price;
    public  String plan_video_description;
    public String original_price;
    public String discount_amount;


    /**
     * Set separately from plan_base_expire_month and plan_video_expire_day, so a caller that
     * changes a count must update the matching text itself.
     */
    public String plan_base_expire_text;
    public String plan_video_expire_text;
    /**
     * Has no getter or setter, so it is read and written only through the public field; it starts
     * false.
     */
    public boolean select;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPlan_type_id() {
        return plan_type_id;
    }

    public void setPlan_type_id(int plan_type_id) {
        this.plan_type_id = plan_type_id;
    }

    public String getPlan_base_name() {
        return plan_base_name;
    }

    public void setPlan_base_name(String plan_base_name) {
        this.plan_base_name = plan_base_name;
    }

    public int getPlan_base_expire_month() {
        return plan_base_expire_month;
    }

    public void setPlan_base_expire_month(int plan_base_expire_month) {
        this.plan_base_expire_month = plan_base_expire_month;
    }

    public String getPlan_base_price() {
        return plan_base_price;
    }

    public void setPlan_base_price(String plan_base_price) {
        this.plan_base_price = plan_base_price;
    }

    public String getPlan_base_description() {
        return plan_base_description;
    }

    public void setPlan_base_description(String plan_base_description) {
        this.plan_base_description = plan_base_description;
    }

    public String getPlan_video_name() {
        return plan_video_name;
    }

    public void setPlan_video_name(String plan_video_name) {
        this.plan_video_name = plan_video_name;
    }

    public int getPlan_video_expire_day() {
        return plan_video_expire_day;
    }

    public void setPlan_video_expire_day(int plan_video_expire_day) {
        this.plan_video_expire_day = plan_video_expire_day;
    }

    public double getPlan_video_flow() {
        return plan_video_flow;
    }

    public void setPlan_video_flow(double plan_video_flow) {
        this.plan_video_flow = plan_video_flow;
    }

    public String getPlan_video_price() {
        return plan_video_price;
    }

    public void setPlan_video_price(String plan_video_price) {
        this.plan_video_price = plan_video_price;
    }


    public String getPlan_video_description() {
        return plan_video_description;
    }

    public void setPlan_video_description(String plan_video_description) {
        this.plan_video_description = plan_video_description;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getPlan_base_expire_text() {
        return plan_base_expire_text;
    }

    public void setPlan_base_expire_text(String plan_base_expire_text) {
        this.plan_base_expire_text = plan_base_expire_text;
    }

    public String getPlan_video_expire_text() {
        return plan_video_expire_text;
    }

    public void setPlan_video_expire_text(String plan_video_expire_text) {
        this.plan_video_expire_text = plan_video_expire_text;
    }
}
