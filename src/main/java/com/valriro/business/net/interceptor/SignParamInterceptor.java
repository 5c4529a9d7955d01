package com.valriro.business.net.interceptor;

import android.support.annotation.NonNull;

import com.valriro.library.utils.HashUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ab;
import okhttp3.ac;
import okhttp3.ad;
import okhttp3.s;
import okhttp3.v;
import okhttp3.w;

/**
 * Adds an api-sign parameter computed from the request's own parameters. GET requests carry it in
 * the URL; others carry it in a form body.
 */
public class SignParamInterceptor implements w {

    private static final String KEY_API_SIGN = "api-sign";
    private static final String HEADER_CONTENT_LENGTH = "Content-Length";

    private static final String METHOD_GET = "GET";
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    @Override
    public ad intercept(@NonNull w.a chain) throws IOException {
        ab oldRequest = chain.a();
        ab.a requestBuilder = oldRequest.f();
        if (METHOD_GET.equals(oldRequest.b())) {
            requestBuilder.a(buildSignedUrl(oldRequest));
        } else {
            ac body = buildFormBody(oldRequest);
            // Bodies that are not forms come back unchanged. Content-Length is reset to the new
            // body's length so it covers the added sign field.
            if (body != null) {
                long contentLen = body.contentLength();
                requestBuilder
                        .a(oldRequest.b(), body)
                        .b(HEADER_CONTENT_LENGTH)
                        .a(HEADER_CONTENT_LENGTH, String.valueOf(contentLen));
            }
        }
        return chain.a(requestBuilder.d());
    }

    private ac buildFormBody(ab oldRequest) {
        ac oldBody = oldRequest.d();
        if (oldBody instanceof s) {
            s oldForm = (s) oldRequest.d();
            s.a newForm = new s.a();
            // TreeMap sorts by name, so the signature does not depend on parameter order. A
            // repeated name is signed with its last value only, while the new form keeps every
            // pair.
            TreeMap<String, String> signParams = new TreeMap<>();
            for (int i = 0; i < oldForm.a(); i++) {
                String name = oldForm.b(i);
                String value = oldForm.d(i);
                signParams.put(name, value);
                newForm.a(name, value);
            }
            String sign = sign(signParams);
            newForm.a(KEY_API_SIGN, sign);
            return newForm.a();
        } else {
            return oldBody;
        }
    }

    private v buildSignedUrl(ab oldRequest) {
        TreeMap<String, String> signParams = new TreeMap<>();
        v oldUrl = oldRequest.a();
        for (String key : oldUrl.r()) {
            // Only the first value of a repeated query key is signed.
            String value = oldUrl.d(key).get(0);
            signParams.put(key, value);
        }
        String sign = sign(signParams);
        return oldUrl
                .v()
                .a(KEY_API_SIGN, sign)
                .c();
    }

    /**
     * Keys and values are both joined, unlike the header signature. Example: {a=1, b=2} gives
     * "a1b2", then the salt is appended and the whole is hashed.
     */
    private String sign(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (String key : map.keySet()) {
            builder.append(key);
            builder.append(map.get(key));
        }
        builder.append(SIGN_SALT);
        return HashUtils.hash(builder.toString());
    }

}
