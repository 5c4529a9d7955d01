/*
 * Measures where a view sits within its window.
 */
package com.valriro.library.utils;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The y of the view's bottom edge in its window.
     */
    public static int getViewBottom(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // location[1] is the top edge's y. A top of 200 plus a height of 50 gives 250.
        return location[1] + view.getHeight();
    }
}
