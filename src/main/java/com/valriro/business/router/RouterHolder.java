/*
 * Lazily creates one shared RouteNavigator proxy bound to the application context, using
 * double-checked locking on a volatile field so that concurrent first calls build it only once.
 */
package com.valriro.business.router;

import com.valriro.business.router2.RouteNavigator;
import com.valriro.library.base.BaseApplication;

public class RouterHolder {

    private static volatile RouteNavigator instance;

    public static RouteNavigator get() {
        if (instance == null) {
            synchronized (RouterHolder.class) {
                if (instance == null) {
                    instance = new Router(BaseApplication.getInstance()).create(RouteNavigator.class);
                }
            }
        }
        return instance;
    }
}
