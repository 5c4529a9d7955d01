/*
 * Reads this app's version number from the PackageManager.
 */
package com.valriro.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The installed versionCode of this app, or 0 if the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for the basic package info only, which already includes versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
