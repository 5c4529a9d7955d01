/*
 * Starts the account store on each call and, once per process, subscribes a single instance to the
 * default EventBus, so that any posted Caption ends the session and returns to login.
 */
package com.valriro.business;

import android.app.Application;

import com.valriro.business.bean.Caption;
import com.valriro.business.router.Router;
import com.valriro.business.router2.RouteNavigator;
import com.valriro.business.support.AccountStore;
import com.valriro.library.ActivityStack;
import com.valriro.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Business start-up, run from the app's Application: the account store, and the handling of an
 * expired login (BaseCallback posts a Caption for code 40001), which ends the session and opens
 * the login screen.
 */
public class DefaultAppInitializer {

    private static DefaultAppInitializer instance;

    private Application application;

    public static void init(Application application) {
        AccountStore.initialize(application);
        // Later init calls reinitialise the store and swap in the new Application, but never
        // register a second subscriber.
        if (instance == null) {
            instance = new DefaultAppInitializer();
            EventBus.getDefault().register(instance);
        }
        instance.application = application;
    }

    /**
     * Ends the session: the stored user and token are dropped.
     */
    public static void release() {
        AccountStore.logout();
    }

    /**
     * Delivered on the main thread, which the toast and the activity calls need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginExpired(Caption caption) {
        ToastUtils.showText(application, caption.caption);
        release();
        // Finishing every screen before login starts leaves the new login activity as the only
        // one, because finishAll iterates over a copy of the list taken at this moment.
        ActivityStack.getInstance().finishAll();
        new Router(application).create(RouteNavigator.class).openLogin();
    }
}
