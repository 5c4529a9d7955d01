/*
 * A serializable model of one summary payload: a customer name and a refresh time, lists of ads,
 * bulletins and recent orders, a current-month sales summary, a total amount and the latest
 * shipment. Every nested class also implements Serializable, which the whole object graph needs,
 * because one non-serializable member makes writing throw NotSerializableException. Amounts and
 * counts such as totalMoney, sales and stock are strings, while ids and statuses are ints that
 * read 0 when unset. The class only carries values and has no logic beyond accessors.
 */
package com.valriro.business.model;

import java.io.Serializable;
import java.util.List;

public class IndexInfo implements Serializable {

    private String customer_name;
    private String fresh_time;
    private List<AdsInfo> ads;
    private List<BulletinsInfo> bulletins;
    private MonthSalesInfo currentMonth;
    /**
     * Kept as a String, so the text is stored exactly as received and must be parsed before any
     * sum or comparison.
     */
    private String totalMoney;
    private LatestShippingInfo latestShipping;
    /**
     * Each item is a lighter view of an order than LatestShippingInfo: id, transport number,
     * company and date, with no status or image.
     */
    private List<RecentOrdersInfo> recentOrders;

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getFresh_time() {
        return fresh_time;
    }

    public void setFresh_time(String fresh_time) {
        this.fresh_time = fresh_time;
    }

    public List<AdsInfo> getAds() {
        return ads;
    }

    public void setAds(List<AdsInfo> ads) {
        this.ads = ads;
    }

    public List<BulletinsInfo> getBulletins() {
        return bulletins;
    }

    public void setBulletins(List<BulletinsInfo> bulletins) {
        this.bulletins = bulletins;
    }

    public MonthSalesInfo getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(MonthSalesInfo currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public LatestShippingInfo getLatestShipping() {
        return latestShipping;
    }

    public void setLatestShipping(LatestShippingInfo latestShipping) {
        this.latestShipping = latestShipping;
    }

    public List<RecentOrdersInfo> getRecentOrders() {
        return recentOrders;
    }

    public void setRecentOrders(List<RecentOrdersInfo> recentOrders) {
        this.recentOrders = recentOrders;
    }

    /**
     * One ad entry with a title, an image and a link, all strings that are stored as given. The
     * sample shows only the title.
     */
    public static class AdsInfo implements Serializable {
        /**
         * title : 大王排名
         */

        private String title;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One notice with an int id and text title and content. The id reads 0 when absent, which
     * cannot be told apart from a real id of 0.
     */
    public static class BulletinsInfo implements Serializable {
        /**
         * id : 42
         * title : 【八月份物流放假安排】
         * content : 八月份放假安排
         */

        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * sales and stock are strings even though the sample values are whole numbers such as 29 and
     * 17, so totals or comparisons need parsing and can fail on non-numeric text.
     */
    public static class MonthSalesInfo implements Serializable {
        /**
         * sales : 29
         * stock : 17
         */

        private String sales;
        private String stock;

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }

    /**
     * Status and tracking for a single shipment. shipping_status and transport_pay_type are int
     * codes whose meanings are not defined here. shippingInfo is one preformatted line with its
     * timestamp inside the text, as the sample shows, so it is not a structured date.
     */
    public static class LatestShippingInfo implements Serializable {
        /**
         * id : 1048
         * shipping_status : 1
         * transport_company_name : 韵达
         * shippingInfo : [2017-07-25 14:20:22]顺丰速运 已收取快件
         */

        private int id;
        private int shipping_status;
        private String transport_sn;
        private String transport_company_name;
        private String image;
        private String shippingInfo;
        private int transport_pay_type;

        public int getTransport_pay_type() {
            return transport_pay_type;
        }

        public void setTransport_pay_type(int transport_pay_type) {
            this.transport_pay_type = transport_pay_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShipping_status() {
            return shipping_status;
        }

        public void setShipping_status(int shipping_status) {
            this.shipping_status = shipping_status;
        }

        public String getTransport_sn() {
            return transport_sn;
        }

        public void setTransport_sn(String transport_sn) {
            this.transport_sn = transport_sn;
        }

        public String getTransport_company_name() {
            return transport_company_name;
        }

        public void setTransport_company_name(String transport_company_name) {
            this.transport_company_name = transport_company_name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getShippingInfo() {
            return shippingInfo;
        }

        public void setShippingInfo(String shippingInfo) {
            this.shippingInfo = shippingInfo;
        }
    }

    /**
     * transport_date is a plain string in the sample's date-time form, so sorting orders by it in
     * text order works only while every value keeps that exact zero-padded format.
     */
    public static class RecentOrdersInfo implements Serializable {
        /**
         * id : 1048
         * transport_company_name : 韵达
         * transport_date : 2017-07-25 14:20:22
         */

        private int id;
        private String transport_sn;
        private String transport_company_name;
        private String transport_date;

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

        public String getTransport_company_name() {
            return transport_company_name;
        }

        public void setTransport_company_name(String transport_company_name) {
            this.transport_company_name = transport_company_name;
        }

        public String getTransport_date() {
            return transport_date;
        }

        public void setTransport_date(String transport_date) {
            this.transport_date = transport_date;
        }
    }
}
