/*
 * Checks that a subclass's onInitTitleBarContent can change TitleBarActivity's title bar defaults.
 * RedTitleActivity sets the title color to opaque red, ARGB 0xFFFF0000, in that hook. After setup
 * runs the lifecycle, the test reads the color back from the titlebar_title view, so the default
 * color must not be applied after the hook.
 */
package com.valriro.business.base;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valriro.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarActivityTest {

    public static class RedTitleActivity extends TitleBarActivity {
        @Override
        protected void onInitTitleBarContent() {
            titleBar.setTitleTextColor(0xFFFF0000);
        }
    }

    @Test
    public void theTitleBarHookChangesTheDefaults() {
        TitleBarActivity activity = Robolectric.buildActivity(RedTitleActivity.class).setup().get();
        TextView title = activity.titleBar.findViewById(R.id.titlebar_title);
        assertEquals(0xFFFF0000, title.getCurrentTextColor());
    }
}
