/*
 * Checks a downloaded file against an expected MD5 hex string and deletes the file when the
 * digests differ. The file is read in 8 KB chunks, and the digest is rendered as uppercase hex
 * before a case-insensitive compare.
 */
package com.valriro.business.update;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5校验
 */

public class ApkMd5Verifier {
    public static boolean verify(File file, String target) {
        if (!file.exists()) {
            return false;
        }
        String md5 = computeMd5(file);
        // A read or digest error leaves md5 null; in that case the file is kept, unlike on a
        // mismatch.
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        // A null target compares unequal, so the file is deleted.
        boolean result = md5.equalsIgnoreCase(target);
        if (!result) {
            file.delete();
        }
        return result;
    }

    private static String computeMd5(File file) {
        MessageDigest digest;
        InputStream input = null;
        String value = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            input = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            value = toHexString(digest.digest());
        } catch (Exception ignored) {
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ignored) {
            }
        }
        return value;
    }

    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int value : b) {
            // Bytes arrive signed: adding 256 maps -1 to 255, which renders as ff, and 10 gets a
            // leading zero to become 0a.
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(value));
        }
        return sb.toString().toUpperCase();
    }
}
