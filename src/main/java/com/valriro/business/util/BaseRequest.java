/*
 * Sends one asynchronous OkHttp GET per sendRequest call. A progress dialog is shown on the given
 * Activity, and the request goes out with the stored account token as a header. On either outcome
 * the dialog is dismissed before control passes to a subclass hook. Subclasses must implement
 * onRequestSuccess and may override onRequestFailed, which does nothing by default.
 */
package com.valriro.business.util;

import android.app.Activity;

import com.valriro.business.dialog.CallbackProgressDialog;
import com.valriro.business.support.AccountStore;
import com.valriro.library.utils.ToastUtils;

import java.io.IOException;
import java.lang.ref.SoftReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {

    /*** OkHttpClient */
    private final OkHttpClient client = new OkHttpClient();

    private Activity activityRef;
    public BaseRequest(Activity activity) {
        activityRef = new SoftReference<>(activity).get();
    }

    /**
     * send request
     * @param url request url
     */
    public void sendRequest(String url) {
        final CallbackProgressDialog dialog = new CallbackProgressDialog(activityRef);
        dialog.show();

        Request request = new Request.Builder()
                .addHeader("token", AccountStore.getToken())
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
                ToastUtils.showText(activityRef, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\u6216\u8d85\u65f6");
                // The toast is shown before the hook runs, so overrides need not report the
                // failure again.
                onRequestFailed(call, e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dialog.dismiss();
                onRequestSuccess(call, response);
            }
        });
    }

    /**
     * on request success
     * @param call
     * @param response response
     */
    public abstract void onRequestSuccess(Call call, Response response);

    /**
     * on request failed
     * @param call
     * @param e Exception
     */
    public void onRequestFailed(Call call, IOException e){
    }
}
