/*
 * Application entry point that stores itself as a static singleton, then sets up the leak watcher,
 * the image loader, the crash handler and Stetho, in that order.
 */
package com.valriro.library.base;

import android.app.Application;

import com.facebook.stetho.Stetho;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.valriro.library.CrashHandler;
import com.valriro.library.image.ImageLoader;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance already works for anything the following init calls reach.
        instance = this;
        refWatcher = setupLeakCanary();
        // Must run before any ImageLoader request-control call, which throws otherwise.
        ImageLoader.init(this);
        CrashHandler.getInstance().init(this);
        Stetho.initializeWithDefaults(this);
    }

    private RefWatcher setupLeakCanary(){
        // The result of the analyzer-process check is ignored; the method returns
        // RefWatcher.DISABLED in every case.
        LeakCanary.isInAnalyzerProcess(this);
        return RefWatcher.DISABLED;
    }

    public static RefWatcher getRefWatcher() {
        return getInstance().refWatcher;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
