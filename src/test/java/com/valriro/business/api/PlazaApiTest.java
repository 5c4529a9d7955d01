/*
 * Checks the HTTP request that PlazaApi.followUser builds. RetrofitManager is given an interceptor
 * that captures the request and answers it with a 200 JSON body, so no network is used.
 * blockingFirst returns only after the call completes, so the captured request is there when the
 * assertions run.
 */
package com.valriro.business.api;

import static org.junit.Assert.assertEquals;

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
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class PlazaApiTest {

    @Test
    public void followUserPostsTheUserId() throws Exception {
        // A one-element array lets the lambda store the request, since a lambda can only capture
        // effectively final locals.
        Request[] sent = new Request[1];
        Interceptor server = chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":1}")).build();
        };
        RetrofitManager.getInstance().getService("http://127.0.0.1/", PlazaApi.class, server).followUser(7).blockingFirst();
        assertEquals("POST", sent[0].method());
        assertEquals("/api/v1/user_fans/save", sent[0].url().encodedPath());
        Buffer body = new Buffer();
        sent[0].body().writeTo(body);
        // The body is form-encoded, so the argument 7 must be sent as exactly user_id=7.
        assertEquals("user_id=7", body.readUtf8());
    }
}
