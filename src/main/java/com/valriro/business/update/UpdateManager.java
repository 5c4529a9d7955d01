/*
 * Runs an app update check: it requests the latest Version and shows an UpdateDialog when that
 * version code is newer than the installed one. A version marked forced downloads in-process
 * through ApkDownloadTask, with UpdateProgressDialog showing progress. On success the installer is
 * launched; on failure the update dialog is shown again. Any other version is handed to
 * UpdateDownloadService. Either path may first ask for confirmation when mobile-data warnings are
 * on and Wi-Fi is off. The version and dialog fields are shared by these callbacks and by cancel()
 * and isRunning().
 */
package com.valriro.business.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.valriro.business.R;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.api2.ApiRequests;
import com.valriro.library.model.BaseModel;
import com.valriro.library.utils.AppUtils;
import com.valriro.library.utils.NetworkUtils;
import com.valriro.library.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class UpdateManager implements UpdateTask {
    private Context context;
    /**
     * Handle of the in-flight version request, kept so start() and cancel() can abandon it.
     */
    private Disposable disposable;
    private boolean warnOnMobileData;
    private boolean showResultHint;
    private UpdateProgressDialog prompt;
    /**
     * Whichever of the update dialog or the mobile-data confirmation was shown last; cancel() and
     * isRunning() look only at this one.
     */
    private Dialog dialog;
    /**
     * The last newer version given to showUpdateDialog; the download listener and the update
     * dialog's callbacks read this field rather than their own copy.
     */
    private Version version;

    /**
     * Used only for in-process downloads; its callbacks arrive on the main thread because
     * ApkDownloadTask posts through a main-looper Handler.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart() {
            prompt.onStart();
        }

        @Override
        public void onProgress(int progress) {
            prompt.onProgress(progress);
        }

        @Override
        public void onSuccess() {
            prompt.onSuccess();
            installApk(version);
        }

        @Override
        public void onFailure() {
            prompt.onFailure();
            showUpdateDialog(version);
        }
    };

    UpdateManager(UpdateConfig config) {
        context = config.getContext();
        warnOnMobileData = config.isCancelable();
        showResultHint = config.isForceUpdate();
        prompt = new UpdateProgressDialog(context);
    }

    @Override
    public void start() {
        // Abandons any earlier check so that only the newest one delivers a result.
        disposeRequest();
        ApiRequests.checkVersion(new BaseCallback<BaseModel<Version>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposable = d;
            }

            @Override
            public void onSuccess(BaseModel<Version> model) {
                showUpdateDialog(model.data);
            }

            @Override
            public void showError(int code, String error) {
                super.showError(code, error);
                if (showResultHint) {
                    ToastUtils.showTextRes(context, R.string.check_update_error_hint);
                }
            }
        });
    }

    @Override
    public boolean isRunning() {
        // Counts as running while either dialog is on screen or the download service reports that
        // it is running.
        return (dialog != null && dialog.isShowing())
                || (prompt != null && prompt.isShowing())
                || UpdateDownloadService.isRunning();
    }

    @Override
    public void cancel() {
        // A download thread or service already started keeps going; only the request and the
        // dialogs are dropped.
        disposeRequest();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (prompt != null) {
            prompt.dismissIfShowing();
        }
    }

    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void showUpdateDialog(final Version version) {
        if (version == null) {
            // 静默检查更新时不提示
            if (showResultHint) {
                ToastUtils.showTextRes(context, R.string.check_update_hint);
            }
            return;
        }
        this.version = version;
        int versionCode = AppUtils.getVersionCode(context);
        // Example: installed 12 and remote 12 ends here, with a toast or silently; remote 13 goes
        // on to the dialog.
        if (versionCode >= version.version_code) {
            // 已是最新版本，仅在需要时提示
            if (showResultHint) {
                ToastUtils.showTextRes(context, R.string.check_update_hint);
            }
            return;
        }
        // No dialog is attached to an Activity that is already going away; the result is dropped
        // without a hint.
        if (context instanceof Activity) {
            boolean finishing = ((Activity) context).isFinishing();
            if (finishing) {
                return;
            }
        }
        UpdateDialog updateDialog = new UpdateDialog(context);
        updateDialog.setVersion(version);
        updateDialog.setOnUpdateListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate() {
                startDownload(UpdateManager.this.version, UpdateManager.this.version.isForce());
            }

            @Override
            public void onInstall() {
                installApk(UpdateManager.this.version);
            }
        });
        dialog = updateDialog;
        dialog.show();
    }

    private void startDownload(final Version target, boolean forced) {
        // forced comes from the version's own flag, not from the config.
        if (forced) {
            if (warnOnMobileData && !NetworkUtils.isWifiConnected(context)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.prompt);
                builder.setMessage(R.string.network_hint_content);
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining mobile data on a forced update returns to the update dialog
                        // instead of leaving it closed.
                        showUpdateDialog(target);
                    }
                });
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApkDownloadTask task = new ApkDownloadTask(context, target);
                        task.setListener(downloadListener);
                        task.start();
                    }
                });
                dialog = builder.create();
                // Back and outside touches are ignored, so one of the two buttons must be chosen.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                ApkDownloadTask task = new ApkDownloadTask(context, target);
                task.setListener(downloadListener);
                task.start();
            }
        } else {
            if (warnOnMobileData && !NetworkUtils.isWifiConnected(context)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.prompt);
                builder.setMessage(R.string.network_hint_content);
                // For a non-forced update, cancel only closes the prompt and the update is
                // skipped.
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Non-forced downloads run in UpdateDownloadService rather than in this
                        // object, so no UpdateProgressDialog is shown for them here.
                        UpdateDownloadService.start(context, target);
                    }
                });
                dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                UpdateDownloadService.start(context, target);
            }
        }
    }

    private void installApk(Version version) {
        // Rebuilds the same per-version path the download task wrote, so the installer opens the
        // file that was just downloaded.
        File file = ApkFileUtils.getApkFile(context, version);
        Intent intent = ApkFileUtils.buildInstallIntent(context, file);
        context.startActivity(intent);
    }
}
