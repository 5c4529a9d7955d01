/*
 * Stores three on/off flags through PreferenceUtils, one key per flag. Each getter passes true as
 * the default, so a flag that has never been written reads as enabled.
 */
package com.valriro.business.support;

import android.content.Context;

import com.valriro.business.util.PreferenceUtils;

public class NotificationSettings {

    /**
     * Each key is shared by its setter and getter pair; changing a key string means earlier saved
     * values are no longer read.
     */
    private static final String KEY_WIFI_REMIND = "wifi_remind";
    private static final String KEY_PUSH_NOTICE = "push_notice";
    private static final String KEY_OPT_GUIDE = "opt_guide";

    public static void setWifiRemindEnabled(Context context, boolean enabled) {
        PreferenceUtils.setBoolean(context, KEY_WIFI_REMIND, enabled);
    }

    public static void setPushNoticeEnabled(Context context, boolean enabled) {
        PreferenceUtils.setBoolean(context, KEY_PUSH_NOTICE, enabled);
    }

    public static boolean isPushNoticeEnabled(Context context) {
        return PreferenceUtils.getBoolean(context, KEY_PUSH_NOTICE, true);
    }

    public static boolean isWifiRemindEnabled(Context context) {
        return PreferenceUtils.getBoolean(context, KEY_WIFI_REMIND, true);
    }

    public static void setOptGuideEnabled(Context context, boolean enabled) {
        PreferenceUtils.setBoolean(context, KEY_OPT_GUIDE, enabled);
    }

    public static boolean isOptGuideEnabled(Context context) {
        return PreferenceUtils.getBoolean(context, KEY_OPT_GUIDE, true);
    }
}
