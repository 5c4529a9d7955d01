/*
 * Groups SMS code constants: an interval of 60 seconds and one type string for each purpose named
 * beside it, such as register or login.
 */
package com.valriro.business.constant;

public class SmsConstants {

    public static final int codeIntervalSeconds = 60;
    /** 注册 */
    public static final String registerType = "register";
    /** 重置密码 */
    public static final String resetPwdType = "resetpwd";
    /** 第三方绑定 */
    public static final String thirdBindType = "thirdBind";
    /** 登录 */
    public static final String loginType = "login";
    /** 更换手机号 */
    public static final String changeMobileType = "changeMobile";

}
