/*
 * Shows download progress in a modal, non-cancelable horizontal ProgressDialog, acting as a
 * DownloadListener for a download watched from an Activity. onStart creates the dialog and
 * onProgress moves its bar. Success or failure dismisses the dialog and clears the field, which
 * turns later calls into no-ops.
 */
package com.valriro.business.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.valriro.business.R;

public class UpdateProgressDialog implements DownloadListener {

    private ProgressDialog progressDialog;

    private Context context;

    UpdateProgressDialog(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void onStart() {

        // On a finishing Activity no dialog is created, and every later callback then skips the
        // null field.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(context.getString(R.string.downloading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onProgress(int percent) {
        if (progressDialog != null) {
            // The default maximum of a ProgressDialog is 100, so percent maps straight onto the
            // bar.
            progressDialog.setProgress(percent);
        }

    }

    @Override
    public void onSuccess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onFailure() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
