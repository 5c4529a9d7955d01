/*
 * A progress dialog that cannot be closed by back press or by an outside touch, and that reports
 * each dismissal to an optional callback.
 */
package com.valriro.business.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.valriro.library.dialog.DismissCallback;

/**
 * A ProgressDialog that accepts a callback when dismissed.
 */
public class CallbackProgressDialog extends ProgressDialog {

    public CallbackProgressDialog(Context context) {
        super(context);
    }

    public CallbackProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Modal dialog
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        // The parent dismissal runs first and the callback follows it, once for every dismiss call
        // while a callback is set.
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.onDialogDismiss();
        }
    }

    /**
     * Stays null until setDismissCallback is called; while it is null, dismiss only closes the
     * dialog.
     */
    private DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
}
