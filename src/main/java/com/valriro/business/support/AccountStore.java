/*
 * Keeps the signed-in User in a private SharedPreferences file, as JSON stored hex-encoded, with
 * an in-memory copy held by one process-wide instance. initialize must run once before any other
 * call, because every static method reaches the preferences through that instance. getUser reads
 * the cache first and fills it from storage on demand. saveUser writes both the cache and storage.
 * clear wipes only the file, while logout also drops the cache.
 */
package com.valriro.business.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valriro.business.model.User;
import com.valriro.library.json.JsonHelper;
import com.valriro.library.utils.StringUtils;

public class AccountStore {
    private static final String KEY_INFO = "info";
    private static final String PREFS_NAME = "account";
    private static final String KEY_CUSTOMER_NAME = "customer_name";

    private String token;

    public static String getCustomerName() {
        SharedPreferences sharedPreferences = getPreferences();
        return sharedPreferences.getString(KEY_CUSTOMER_NAME, null);
    }

    /**
     * The name lives in the same account file, so clear and logout erase it too.
     */
    public static void setCustomerName(String customerName) {
        SharedPreferences sharedPreferences = getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_CUSTOMER_NAME, customerName);
        editor.apply();
    }

    private Context context;

    private AccountStore(Context context) {
        // Keeps the application context, so holding it in a static field does not keep an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    @SuppressLint("StaticFieldLeak")
    private static AccountStore instance;

    /**
     * Double-checked creation: after the first call, later calls do nothing, even when they pass
     * another Context.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (AccountStore.class) {
                if (instance == null) {
                    instance = new AccountStore(context);
                }
            }
        }
    }

    private static AccountStore getInstance() {
        return instance;
    }

    private User user;

    /**
     * The cache is checked first. Otherwise the stored hex is decoded back to JSON text, parsed,
     * and cached. When there is no entry, the entry is empty, decoding gives null, or an exception
     * occurs, a new User is returned and it is not cached.
     */
    public static User getUser() {
        if (getInstance().user != null) {
            return getInstance().user;
        }

        try {
            SharedPreferences sharedPreferences = getPreferences();
            if (sharedPreferences.contains(KEY_INFO)) {
                String info = sharedPreferences.getString(KEY_INFO, null);
                if (!TextUtils.isEmpty(info)) {
                    byte[] data = StringUtils.hexToBytes(info);
                    if (data != null) {
                        info = new String(data);
                        getInstance().user = JsonHelper.fromJson(info, User.class);
                        return getInstance().user;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return new User();
    }

    public static void saveUser(User userAccount) {
        if (userAccount == null) {
            return;
        }
        // The cache is updated before the asynchronous apply, so getUser sees the new user
        // straight away.
        getInstance().user = userAccount;
        SharedPreferences sharedPreferences = getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The JSON is turned into bytes with the platform default charset and then hex-encoded;
        // getUser reverses this with the same default charset.
        editor.putString(KEY_INFO, StringUtils.bytesToHex(JsonHelper.toJson(userAccount).getBytes()));
        editor.apply();
    }

    public static void updateUser(User user) {
        saveUser(user);
    }

    /**
     * Erases the stored data but not the cached user, so getUser can still return that user until
     * logout clears it.
     */
    public static void clear() {
        getPreferences().edit().clear().apply();
    }

    public static boolean isLoggedIn() {
        User user = getUser();
        // Logged in means getUser returned a user whose token is not empty.
        return (user != null) && !TextUtils.isEmpty(user.token);
    }

    public static String getToken() {
        User user = getUser();
        return user == null ? null : user.token;
    }

    public static void logout() {
        // The cache is dropped first, so the next getUser has to go back to the file that clear is
        // wiping.
        getInstance().user = null;
        clear();
    }

    /**
     * Reads the static instance directly, so calling this before initialize throws a
     * NullPointerException.
     */
    private static SharedPreferences getPreferences() {
        return instance.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
