/*
 * Requests without Cache-Control directives pass straight through. Otherwise an online request
 * goes to the network and its response is stamped with the request's Cache-Control; offline, the
 * request is forced to the cache and the response is marked cache-only with unlimited staleness.
 */
package com.valriro.business.net.interceptor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valriro.library.base.BaseApplication;
import com.valriro.library.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.Interceptor;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String cacheControl = request.cacheControl().toString();
        // An empty string means the request set no directives, so the server's response headers
        // are kept as they are.
        if (TextUtils.isEmpty(cacheControl)) {
            return chain.proceed(request);
        }
        Response originalResponse;
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            originalResponse = chain.proceed(request);
        } else {
            // offline: answer from the cache, however old the entry is
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            // With FORCE_CACHE and no stored entry, OkHttp answers with a 504 response instead of
            // going to the network.
            originalResponse = chain.proceed(request);
            cacheControl = "public, only-if-cached, max-stale=2147483647";
        }
        return originalResponse.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    }

}
