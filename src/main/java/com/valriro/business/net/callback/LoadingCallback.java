/*
 * Shows a dialog while a request is in flight and lets dismissing it cancel the request.
 * onSubscribe stores the Disposable and queues a show message; onRequestEnd and onError queue a
 * dismiss message. A Handler on the main Looper handles both messages, so dialog calls stay on the
 * UI thread whichever thread invoked the callback.
 */
package com.valriro.business.net.callback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valriro.library.model.BaseModel;

import io.reactivex.disposables.Disposable;

public abstract class LoadingCallback<T extends BaseModel> extends BaseCallback<T> implements DialogInterface.OnDismissListener {

    private static final int MSG_SHOW_DIALOG = 1000;
    private static final int MSG_DISMISS_DIALOG = 1002;
    private Disposable disposable;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_DIALOG:
                    showDialog();
                    break;
                case MSG_DISMISS_DIALOG:
                    dismissDialog();
                    break;
            }
        }
    };
    private Dialog dialog;

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        disposable = d;
        // Queued through the handler because onSubscribe may run off the main thread.
        handler.sendEmptyMessage(MSG_SHOW_DIALOG);
    }

    @Override
    public void onRequestEnd() {
        handler.sendEmptyMessage(MSG_DISMISS_DIALOG);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handler.sendEmptyMessage(MSG_DISMISS_DIALOG);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only a request still running is disposed, and onRequestEnd then queues the dialog's own
        // dismissal; disposable is set only in onSubscribe, so this relies on that having run
        // first.
        if (!disposable.isDisposed()) {
            disposable.dispose();
            onRequestEnd();
        }
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = createDialog();
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so the next showDialog builds a fresh dialog through createDialog.
            dialog = null;
        }
    }

    protected Dialog createDialog() {
        return null;
    }

}
