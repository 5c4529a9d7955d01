/*
 * Shows short toasts with the application context. On the main thread it shows them directly; from
 * any other thread it posts them through a Handler on the main looper.
 */
package com.valriro.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread. A null context (a detached fragment's activity) shows nothing.
 */
public final class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showText(Context context, final String text) {
        if (context == null) {
            return;
        }
        // Taken up front, so a posted toast does not keep the caller's activity alive.
        final Context appContext = context.getApplicationContext();
        // Toasts need a looper on the calling thread, so work from other threads is moved to the
        // main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showTextRes(Context context, int textId) {
        if (context != null) {
            // The string is resolved on the calling thread, before any posting.
            showText(context, context.getString(textId));
        }
    }
}
