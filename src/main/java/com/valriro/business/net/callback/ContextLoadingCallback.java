/*
 * Gives LoadingCallback a progress dialog built from a Context held behind a SoftReference, and
 * makes closing that dialog cancel the request.
 */
package com.valriro.business.net.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.valriro.business.R;
import com.valriro.business.dialog.CallbackProgressDialog;
import com.valriro.library.model.BaseModel;
import com.valriro.library.dialog.DismissCallback;

import java.lang.ref.SoftReference;

public abstract class ContextLoadingCallback<T extends BaseModel> extends LoadingCallback<T> implements
        DismissCallback {

    /**
     * The callback can outlive its screen; a soft reference lets the Context be reclaimed, and
     * getContext then returns null.
     */
    private SoftReference<Context> contextRef;

    public ContextLoadingCallback(Context context) {
        super();
        contextRef = new SoftReference<>(context);
    }

    @Override
    protected Dialog createDialog() {
        Context context = getContext();
        // No dialog is made when the Context is gone or its Activity is finishing; showDialog
        // skips a null dialog, so the request still runs without one.
        if (context == null) {
            return null;
        }
        CallbackProgressDialog dialog = new CallbackProgressDialog(context);
        String hint = context.getString(getLoadingTextRes());
        dialog.setMessage(hint);
        dialog.setDismissCallback(this);
        return dialog;
    }

    @Override
    public void onDialogDismiss() {
        // Routes to LoadingCallback.onDismiss, which disposes a still-running request and then
        // calls onRequestEnd.
        onDismiss(null);
    }

    public Context getContext() {
        Context context = contextRef.get();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        return context;
    }

    protected int getLoadingTextRes() {
        return R.string.dialog_loading;
    }

}
