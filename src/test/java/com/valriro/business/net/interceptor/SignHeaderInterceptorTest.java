/*
 * Checks that SignHeaderInterceptor adds its signing headers without dropping the ones the API
 * declaration sets. The chain runs SignHeaderInterceptor, then CacheInterceptor, then an
 * interceptor that captures the request and answers with 200. The last one therefore sees the
 * request exactly as the earlier interceptors left it.
 */
package com.valriro.business.net.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.valriro.business.api.MediaApi;
import com.valriro.library.network.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class SignHeaderInterceptorTest {

    @Test
    public void theApiDefinitionsHeadersAreKeptBesideTheSignedOnes() {
        Request[] sent = new Request[1];
        Interceptor server = chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":1}")).build();
        };
        // Order matters: the capturing interceptor is last, so it records the final headers and no
        // request goes out.
        RetrofitManager.getInstance().getService("http://127.0.0.1/", MediaApi.class,
                new SignHeaderInterceptor(), new CacheInterceptor(), server).getDeviceList(1).blockingFirst();
        // Cache-Control and platform must reach the server beside api-sign; api-sign's value is
        // checked only for presence.
        assertEquals("public, max-age=0", sent[0].header("Cache-Control"));
        assertEquals("android", sent[0].header("platform"));
        assertNotNull(sent[0].header("api-sign"));
    }
}
