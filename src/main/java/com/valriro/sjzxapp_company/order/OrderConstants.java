package com.valriro.sjzxapp_company.order;

/**
 * Shipping status values. OrderDetailActivity hides its confirm bar at SHIPPING_STATUS_RECEIVED.
 */
public class OrderConstants {
    public static final int SHIPPING_STATUS_NOT_SHIPPED = 0;
    public static final int SHIPPING_STATUS_IN_TRANSIT = 1;
    public static final int SHIPPING_STATUS_RECEIVED = 2;
}
