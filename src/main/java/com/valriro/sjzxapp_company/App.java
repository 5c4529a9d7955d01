/*
 * The Application subclass that orders the work done at start-up.
 */
package com.valriro.sjzxapp_company;

import com.valriro.business.DefaultAppInitializer;
import com.valriro.library.base.BaseApplication;

/**
 * The app's Application, named in the manifest: the library set-up, then the business one
 * (account store, login-expired handling), before the first screen opens.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        // Runs before the business init, keeping the library set-up ahead of it.
        super.onCreate();
        DefaultAppInitializer.init(this);
    }
}
