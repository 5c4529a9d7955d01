/*
 * Validates mobile numbers against one precompiled pattern.
 */
package com.valriro.business.util;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String text) {
        // Null gives false, and the whole text must match, so a 12-digit string fails.
        return text != null && MOBILE.matcher(text).matches();
    }
}
