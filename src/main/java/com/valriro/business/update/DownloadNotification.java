/*
 * Shows an APK download in the status bar as a DownloadListener. onStart builds one notification
 * with a 0 to 100 progress bar, onProgress redraws it, and onSuccess or onFailure turns it into a
 * final message the user can dismiss. The builder field is the shared state: it is made only once,
 * and until onStart has run every other callback does nothing. All updates reuse NOTIFICATION_ID,
 * so they replace the same entry rather than stacking.
 */
package com.valriro.business.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.valriro.business.R;

import java.io.File;

public class DownloadNotification implements DownloadListener {

    /**
     * Public so that the owning service can pass the same id to startForeground, making the
     * foreground notification and the updated one a single entry.
     */
    public static final int NOTIFICATION_ID = 1000;
    private static final String CHANNEL_ID = "1000";
    private static final String CHANNEL_NAME = "acme";

    private Context context;

    private Version version;

    private NotificationCompat.Builder builder;

    private NotificationManagerCompat notificationManager;

    private Notification notification;

    DownloadNotification(Context mContext, Version version) {
        this.context = mContext;
        this.version = version;
        notificationManager = NotificationManagerCompat.from(context);
    }

    @Override
    public void onStart() {
        if (builder == null) {
            // Android 8.0 and later drop notifications posted to a channel that does not exist, so
            // the channel is created first; creating an existing one again does no harm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
            }
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setSmallIcon(context.getApplicationInfo().icon);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(context.getString(R.string.downloading));
            builder.setWhen(System.currentTimeMillis());
            Intent intent = new Intent();
            PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            builder.setContentIntent(pIntent);
            builder.setOngoing(true);
            // Each progress update re-notifies; only the first one may sound or vibrate.
            builder.setOnlyAlertOnce(true);
            builder.setProgress(100, 0, false);
            // Kept as the first built notification for getNotification; later updates build fresh
            // instances and leave this field as it is.
            notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onProgress(int percent) {
        if (builder != null) {
            // percent is measured against a maximum of 100, so a value of 45 fills 45% of the bar.
            builder.setProgress(100, percent, false);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    public void onSuccess() {
        if (builder != null) {
            // The installer is opened at once and is also attached to the notification, so a user
            // who leaves the installer can tap the notification to open it again.
            File file = ApkFileUtils.getApkFile(context, version);
            Intent install = ApkFileUtils.buildInstallIntent(context, file);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, install, 0);
            builder.setContentText(context.getString(R.string.complete_download));
            builder.setProgress(0, 0, true);
            // Once it is no longer ongoing and set to auto-cancel, the user can swipe the entry
            // away, and tapping it removes it.
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
            context.startActivity(install);
        }
    }

    @Override
    public void onFailure() {
        if (builder != null) {
            // Unlike success, the bar and the earlier content intent stay as they were; only the
            // text changes, and the entry becomes dismissable.
            builder.setOngoing(false);
            builder.setContentText(context.getString(R.string.download_failed));
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    /**
     * Null until onStart has run.
     */
    public Notification getNotification() {
        return notification;
    }
}
