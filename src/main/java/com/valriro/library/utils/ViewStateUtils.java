/*
 * Hides or restores the status and navigation bars by adding or removing the same three system UI
 * flags. Any other flags on the view stay as they were.
 */
package com.valriro.library.utils;

import android.view.View;

public final class ViewStateUtils {

    private static final int FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private ViewStateUtils() {
    }

    public static void enterFullScreen(View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() | FULL_SCREEN_FLAGS);
    }

    public static void exitFullScreen(View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~FULL_SCREEN_FLAGS);
    }
}
