/*
 * Adds client-description headers, a timestamp, a signature over them and, when a token is stored,
 * the account token to each request. The five headers go into a LinkedHashMap so that sign reads
 * them back in the order they were added. The token is added after signing, so it is not part of
 * the signature.
 */
package com.valriro.business.net.interceptor;

import android.os.Build;
import android.support.annotation.NonNull;

import com.valriro.business.support.AccountStore;
import com.valriro.library.base.BaseApplication;
import com.valriro.library.utils.AppUtils;
import com.valriro.library.utils.HashUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class SignHeaderInterceptor implements Interceptor {

    private static final String KEY_VERSION_CODE = "version-code";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_MODEL = "model";
    private static final String KEY_DEVICE_SYS = "device-sys";
    private static final String KEY_TIME = "time";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_API_SIGN = "api-sign";

    private static final String PLATFORM_ANDROID = "android";
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put(KEY_VERSION_CODE, String.valueOf(AppUtils.getVersionCode(BaseApplication.getInstance())));
        headers.put(KEY_PLATFORM, PLATFORM_ANDROID);
        headers.put(KEY_MODEL, Build.MODEL);
        headers.put(KEY_DEVICE_SYS, Build.VERSION.RELEASE);
        // Milliseconds since the epoch, so requests made in different milliseconds get different
        // signatures.
        headers.put(KEY_TIME, String.valueOf(System.currentTimeMillis()));

        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any value the request already had under that name, so the values
            // sent are the ones that were signed.
            builder.header(header.getKey(), header.getValue());
        }
        builder.addHeader(KEY_API_SIGN, sign(headers));

        String token = AccountStore.getToken();
        if (token != null && !token.isEmpty()) {
            builder = builder.addHeader(KEY_TOKEN, token);
        }

        return chain.proceed(builder.build());
    }

    /**
     * Concatenates values only, without keys, in insertion order and then the salt. Version 12,
     * model M1, release 9 and time 1000 give "12androidM191000" followed by SIGN_SALT, which is
     * passed to HashUtils.hash.
     */
    private String sign(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (String key : map.keySet()) {
            builder.append(map.get(key));
        }
        builder.append(SIGN_SALT);
        return HashUtils.hash(builder.toString());
    }

}
