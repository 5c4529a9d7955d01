/*
 * Detects a few vendor systems from Build fields. Xiaomi and OPPO are matched by manufacturer
 * name, ignoring case. Flyme is matched by the word flyme in the display string.
 */
package com.valriro.library.utils;

import android.os.Build;

/**
 * Vendor systems that can darken status bar icons below Android 6.0.
 */
final class RomUtils {

    private RomUtils() {
    }

    /** MIUI (Xiaomi) */
    static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Flyme (Meizu) */
    static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /** ColorOS (OPPO) */
    static boolean isColorOs() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
