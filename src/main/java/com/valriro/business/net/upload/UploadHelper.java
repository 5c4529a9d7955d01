/*
 * Shared RxJava threading setup and file-to-request-body conversion used by the request classes.
 */
package com.valriro.business.net.upload;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import com.valriro.library.network.callback.BaseObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadHelper {

    private static MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static <T> void subscribeAndObserve(Observable<T> observable,
                                               BaseObserver<T> baseObserver) {
        // Network work and disposal run on the io scheduler, while every observer method is
        // delivered on the Android main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public static RequestBody toRequestBody(File file) {
        // The file's bytes are read when the request is written, not when this body is created.
        return RequestBody.create(OCTET_STREAM, file);
    }

}
