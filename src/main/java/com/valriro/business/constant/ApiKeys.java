/*
 * Holds string constants for API calls: a success value, a secret key and the name of the
 * device-number key.
 */
package com.valriro.business.constant;

public class ApiKeys {

    /**
     * 接口请求成功
     */
    public static final String successKey = "succes";

    /**
     * 接口的密钥Key
     */
    public static final String secretKey = "YOUR_SECRET_KEY";

    /**
     * 设备号
     */
    public static final String deviceNoKey = "deviceNo";
}
