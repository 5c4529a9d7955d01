/*
 * Downloads the update APK for one Version on a background thread into the per-version cache file
 * from ApkFileUtils, and reports start, progress, success or failure to a DownloadListener. The
 * worker thread never calls the listener directly. Every status is posted as a Message to a
 * Handler bound to the main looper, so callbacks run on the UI thread in the order they were
 * posted. start() posts the start message itself. run() then streams the body to disk, posts
 * progress in steps of 5, and ends with one success or failure message.
 */
package com.valriro.business.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.valriro.library.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 程序下载线程，下载完整的安装包，并通过 Handler 在主线程回调下载状态
 */
public class ApkDownloadTask extends Thread {

    private static final int MSG_PROGRESS = 0x64;
    private static final int MSG_SUCCESS = 0x65;
    private static final int MSG_FAILURE = 0x66;
    private static final int MSG_START = 0x67;

    /**
     * The listener is read when each message is handled, not when it was sent; with no listener
     * set, the message is dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PROGRESS:
                    // Progress messages carry a boxed Integer in obj, and only this case reads it.
                    listener.onProgress((int) msg.obj);
                    break;
                case MSG_SUCCESS:
                    listener.onSuccess();
                    break;
                case MSG_FAILURE:
                    listener.onFailure();
                    break;
                case MSG_START:
                    listener.onStart();
                    break;
            }
        }
    };

    private Context context;

    /**
     * 程序更新对象
     */
    private Version version;

    /**
     * 是否正在下载
     */
    private boolean downloading;

    private DownloadListener listener;

    ApkDownloadTask(Context context, Version version) {
        this.context = context;
        this.version = version;
    }

    void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void start() {
        // Queued before the thread runs, so the start always reaches the listener before any
        // progress or result.
        sendStatusMessage(MSG_START);
        super.start();
    }

    @Override
    public void run() {
        // Set on the worker thread and cleared in finally, so isDownloading() reports true only
        // while run() is active.
        downloading = true;
        HttpURLConnection conn = null;
        InputStream input = null;
        FileOutputStream output = null;
        // A null file (no context or version) makes the FileOutputStream constructor below throw,
        // and the catch turns that into a failure.
        File file = ApkFileUtils.getApkFile(context, version);
        try {
            conn = (HttpURLConnection) new URL(version.downloadurl).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            // Asks for an unencoded body so the reported content length matches the bytes actually
            // read, which the percentage below relies on.
            conn.setRequestProperty("Accept-Encoding", "identity");
            int length = conn.getContentLength();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                input = conn.getInputStream();
                output = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int temp;
                int progress = 0;
                long current = 0;
                while ((temp = input.read(buffer)) != -1) {
                    if (temp == Integer.MIN_VALUE) {
                        return;
                    }
                    output.write(buffer, 0, temp);
                    current += temp;
                    // 每增长 5% 回调一次进度
                    if (progress == 0 || current * 100 / length - 5 >= progress) {
                        progress += 5;
                        sendProgressMessage(MSG_PROGRESS, progress);
                    }
                }
                // Posted only after the stream reaches end of data; the handler ignores the 100 in
                // obj for this message.
                sendProgressMessage(MSG_SUCCESS, 100);
            } else {
                // Any status other than 200 ends as failure without writing the file.
                sendStatusMessage(MSG_FAILURE);
            }
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
            sendStatusMessage(MSG_FAILURE);
        } finally {
            downloading = false;
            if (conn != null) {
                conn.disconnect();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    private void sendProgressMessage(int type, int progress) {
        Message msg = handler.obtainMessage();
        msg.what = type;
        msg.obj = progress;
        msg.sendToTarget();
    }

    private void sendStatusMessage(int type) {
        handler.sendEmptyMessage(type);
    }
}
