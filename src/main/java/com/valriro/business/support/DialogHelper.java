/*
 * Builds and shows alert dialogs in one call. The short form fills in a default title and button
 * texts and hands off to the full form.
 */
package com.valriro.business.support;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.valriro.business.R;

/**
 * Confirm dialogs: a message with a negative and a positive button.
 */
public class DialogHelper {

    /**
     * "cancel" closes the dialog, "confirm" runs the listener.
     */
    public static void showConfirmDialog(Context context, int messageRes, DialogInterface.OnClickListener positive) {
        // The null negative listener means that button only dismisses the dialog.
        showConfirmDialog(context, R.string.prompt, messageRes, R.string.cancel, R.string.confirm, null, positive);
    }

    public static void showConfirmDialog(Context context, int titleRes, int messageRes, int negativeTextRes, int positiveTextRes,
                                         DialogInterface.OnClickListener negative, DialogInterface.OnClickListener positive) {
        // The dialog is shown at once and not returned, so callers cannot dismiss or update it
        // later.
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setNegativeButton(negativeTextRes, negative)
                .setPositiveButton(positiveTextRes, positive)
                .show();
    }
}
