/*
 * Runs the APK download in a started foreground service so that it can go on after the user leaves
 * the app. onStartCommand reads a Version from the intent and starts an ApkDownloadTask. Its
 * listener is a DownloadNotification subclass that also stops the service when the download ends.
 * The static instance is set in onCreate and cleared in onDestroy, which lets isRunning report
 * whether a service object exists.
 */
package com.valriro.business.update;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class UpdateDownloadService extends Service {

    private static final String KEY_VERSION = "version";

    /**
     * volatile so that isRunning sees the latest assignment from whatever thread it is called on.
     */
    private static volatile UpdateDownloadService instance;

    private ApkDownloadTask downloader;

    private Version version;

    public static void start(Context context, Version version) {
        Intent intent = new Intent();
        intent.setClass(context, UpdateDownloadService.class);
        // Version travels as a Serializable extra and is read back with getSerializableExtra.
        intent.putExtra(KEY_VERSION, version);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start request while a download is running is ignored, so repeated requests do not
        // begin a second download; a null intent, as on a system restart, starts nothing.
        if ((downloader == null || !downloader.isDownloading()) && intent != null) {
            version = (Version) intent.getSerializableExtra(KEY_VERSION);
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {
        // Once the download has ended the service stops; the notification stays, to install from
        // or to show the failure.
        DownloadNotification notification = new DownloadNotification(this, version) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                stopService();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                stopService();
            }
        };
        downloader = new ApkDownloadTask(this, version);
        downloader.setListener(notification);
        // Builds the notification now (a later onStart does nothing), so the service is made
        // foreground at once.
        notification.onStart();
        downloader.start();
        Notification down = notification.getNotification();
        if (down != null) {
            startForeground(DownloadNotification.NOTIFICATION_ID, down);
        }
    }

    private void stopService() {
        // Passing false keeps the final notification on screen after the service leaves the
        // foreground.
        stopForeground(false);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        if (downloader != null) {
            // A download still in progress is interrupted when the service goes away.
            downloader.interrupt();
            downloader = null;
        }
    }

    public static boolean isRunning() {
        return instance != null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
