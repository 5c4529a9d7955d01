/*
 * Checks MainActivity's bottom navigation once the first load has put the seeded customer's name
 * in the title. Every tab label must be shown. Each tab click must set the title and move the
 * ControlViewPager to that tab's page, and the loop ends on home, where the title returns to the
 * customer name.
 */
package com.valriro.sjzxapp_company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valriro.business.widget.ControlViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchPagesAndTitlesAndHomeShowsTheCustomer() throws Exception {
        Backend.start();
        Backend.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = main.findViewById(R.id.titlebar_title);
        ControlViewPager pager = main.findViewById(R.id.view_pager);
        // The customer name comes from the server on another thread, so the test waits for it
        // before touching the tabs.
        Backend.await(() -> "华东经销商".contentEquals(title.getText()));

        for (String label : new String[]{"首页", "订单", "统计", "我的"}) {
            assertTrue(label, shows(main.findViewById(R.id.bottom_navigation_view), label));
        }

        int[] tabs = {R.id.navigation_order, R.id.navigation_statistics, R.id.navigation_me, R.id.navigation_home};
        String[] titles = {"订单", "统计", "我的", "华东经销商"};
        // tabs, titles and pages are parallel arrays indexed together. Home comes last so the loop
        // also checks that the title goes back to the name instead of keeping a fixed label.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(titles[i], title.getText().toString());
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    /**
     * Depth-first search for a TextView with exactly this text. isShown() also requires every
     * ancestor to be visible, so a label on a hidden branch does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
