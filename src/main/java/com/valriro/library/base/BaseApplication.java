package com.valriro.library.base;

import android.app.Application;
import android.content.Context;

import com.facebook.stetho.Stetho;
import com.valriro.library.CrashHandler;
import com.valriro.library.image.ImageLoader2;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    private com.squareup.leakcanary.b refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other init calls, so getInstance() works while they run.
        instance = this;
        refWatcher = setupLeakCanary();
        // Must run before any ImageLoader2 request-control call, which throws otherwise.
        ImageLoader2.init(this);
        CrashHandler.getInstance().init(this);
        Stetho.initializeWithDefaults(this);
    }

    private com.squareup.leakcanary.b setupLeakCanary(){
        com.squareup.leakcanary.a.a((Context) this);
        return com.squareup.leakcanary.b.a;
    }

    public static com.squareup.leakcanary.b getRefWatcher() {
        // Requires onCreate to have run. Before that, getInstance() returns null.
        return getInstance().refWatcher;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
