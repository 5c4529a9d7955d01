/*
 * Installs one process-wide handler that keeps the previously installed default and forwards to it
 * after logging.
 */
package com.valriro.library;

import android.content.Context;
import android.util.Log;

import com.valriro.library.utils.LogUtils;

/**
 * Logs an uncaught exception, then hands it on to the handler that was set before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();

    /**
     * Holds whatever was the default before the first init, or null when none was set.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // A second init must not wrap this handler around itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The thread name and full stack trace go to the log before anything else runs.
        LogUtils.error("crash in " + thread.getName() + ": " + Log.getStackTraceString(e));
        // With no earlier handler, the exception is only logged and nothing more happens here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
