/*
 * Signs request parameters: GET query parameters and form-encoded bodies are collected into a map
 * sorted by key, hashed with a salt, and the result is added as an extra api-sign parameter.
 * intercept picks the branch by HTTP method, and buildSignedUrl and buildFormBody gather the
 * parameters, both using sign. Bodies that are not a FormBody pass through unsigned.
 */
package com.valriro.business.net.interceptor;

import android.support.annotation.NonNull;

import com.valriro.library.utils.HashUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class SignParamInterceptor implements Interceptor {

    private static final String KEY_API_SIGN = "api-sign";
    private static final String HEADER_CONTENT_LENGTH = "Content-Length";

    private static final String METHOD_GET = "GET";
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder requestBuilder = oldRequest.newBuilder();
        if (METHOD_GET.equals(oldRequest.method())) {
            requestBuilder.url(buildSignedUrl(oldRequest));
        } else {
            RequestBody body = buildFormBody(oldRequest);
            // A non-form body comes back as the same object and is still re-set with its own
            // Content-Length; a request without a body is left untouched.
            if (body != null) {
                // Read from the rebuilt body so the header matches the bytes after api-sign was
                // appended.
                long contentLen = body.contentLength();
                requestBuilder
                        .method(oldRequest.method(), body)
                        .removeHeader(HEADER_CONTENT_LENGTH)
                        .header(HEADER_CONTENT_LENGTH, String.valueOf(contentLen));
            }
        }
        return chain.proceed(requestBuilder.build());
    }

    private RequestBody buildFormBody(Request oldRequest) {
        RequestBody oldBody = oldRequest.body();
        if (oldBody instanceof FormBody) {
            FormBody oldForm = (FormBody) oldRequest.body();
            FormBody.Builder newForm = new FormBody.Builder();
            // The TreeMap orders the signature by key, whatever the form order. A repeated name
            // keeps only its last value in the signature, while every copy stays in the new form.
            TreeMap<String, String> signParams = new TreeMap<>();
            for (int i = 0; i < oldForm.size(); i++) {
                String name = oldForm.name(i);
                String value = oldForm.value(i);
                signParams.put(name, value);
                newForm.add(name, value);
            }
            String sign = sign(signParams);
            newForm.add(KEY_API_SIGN, sign);
            return newForm.build();
        } else {
            return oldBody;
        }
    }

    private HttpUrl buildSignedUrl(Request oldRequest) {
        TreeMap<String, String> signParams = new TreeMap<>();
        HttpUrl oldUrl = oldRequest.url();
        for (String key : oldUrl.queryParameterNames()) {
            // Only the first value of a repeated query name is signed, so ?a=1&a=2 contributes a1.
            String value = oldUrl.queryParameterValues(key).get(0);
            signParams.put(key, value);
        }
        String sign = sign(signParams);
        return oldUrl
                .newBuilder()
                .addQueryParameter(KEY_API_SIGN, sign)
                .build();
    }

    /**
     * Unlike the header signer, this appends key then value for each entry in sorted order: {b=2,
     * a=1} yields "a1b2" followed by SIGN_SALT before hashing.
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
