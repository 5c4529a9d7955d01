package com.valriro.sjzxapp_company.order;

/**
 * Shipping status values. OrderDetailActivity hides its confirm bar at STATE_2.
 */
public class OrderConstants {
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
}
