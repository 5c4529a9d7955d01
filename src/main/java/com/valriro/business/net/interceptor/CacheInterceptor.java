package com.valriro.business.net.interceptor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valriro.library.base.BaseApplication;
import com.valriro.library.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.d;
import okhttp3.w;

/**
 * Rewrites response caching headers, using a cache-only request when the network is down.
 */
public class CacheInterceptor implements w {

    @Override
    public ad intercept(@NonNull w.a chain) throws IOException {
        ab request = chain.a();
        String cacheControl = request.g().toString();
        // An empty cacheControl string sends the request on unchanged, with no header rewrite.
        if (TextUtils.isEmpty(cacheControl)) {
            return chain.a(request);
        }
        ad originalResponse;
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            originalResponse = chain.a(request);
        } else {
            // offline: answer from the cache, however old the entry is
            request = request.f().a(d.b).d();
            originalResponse = chain.a(request);
            // 2147483647 is Integer.MAX_VALUE seconds, the largest max-stale an int can hold.
            cacheControl = "public, only-if-cached, max-stale=2147483647";
        }
        return originalResponse.i()
                .a("Cache-Control", cacheControl)
                .b("Pragma")
                .a();
    }

}
