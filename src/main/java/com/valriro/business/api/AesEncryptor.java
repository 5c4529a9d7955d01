/*
 * Encrypts a string with AES in CBC mode, using the key and IV held in constants, and returns the
 * result as single-line Base64 text. encrypt handles empty input and strips line breaks, and
 * encryptAes does the cipher work.
 */
package com.valriro.business.api;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    private static final String ALGORITHM = "AES";
    /**
     * PKCS5 padding rounds the ciphertext up to the next 16-byte block and always adds at least
     * one byte. For example, 5 UTF-8 bytes become 16 (24 Base64 chars), and 16 bytes become 32 (44
     * chars).
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * The bytes of KEY must be 16, 24 or 32 long and those of IV exactly 16, or cipher.init
     * throws.
     */
    private static final String KEY = "AES_KEY_16_BYTES";
    private static final String IV = "2018120815091145";

    private static final String CHARSET = "UTF-8";

    public static String encrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String encryptContent = encryptAes(content, KEY, IV);
        // Base64.DEFAULT breaks the output into 76-character lines and ends it with a newline;
        // removing every "\n" leaves one line.
        return encryptContent.replace("\n", "");
    }

    private static String encryptAes(String content, String key, String iv) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), ALGORITHM);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(content.getBytes(CHARSET));
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            return content;
        }
    }
}
