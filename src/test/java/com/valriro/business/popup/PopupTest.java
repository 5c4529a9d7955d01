/*
 * Exercises PopupController and BasePopup against a real activity's decor view. One test checks
 * that dismiss calls the listener once, one that a popup without dimming can show a view made from
 * the application context, and one that a BasePopup shown twice displays the view its latest
 * initView received. Each test gets a fresh instance, so the dismissed and bound fields start as 0
 * and null.
 */
package com.valriro.business.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valriro.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final View decor = activity.getWindow().getDecorView();
    /**
     * Must be exactly 1 after one show and one dismiss.
     */
    private int dismissed;
    /**
     * The last contentView passed to initView.
     */
    private View bound;

    @Test
    public void dismissRunsTheListenerOnce() {
        PopupController popup = new PopupController.Builder(activity)
                .setContentView(new TextView(activity))
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        dismissed++;
                    }
                }).build();
        popup.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
        popup.dismiss();
        assertEquals(1, dismissed);
    }

    @Test
    public void anUndimmedPopupShowsAViewOfAnyContext() {
        PopupController popup = new PopupController.Builder(activity)
                .setContentView(new TextView(activity.getApplication())).build();
        popup.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
        assertTrue(popup.isShowing());
    }

    @Test
    public void aSecondShowDisplaysTheViewItsInitViewBound() {
        BasePopup popup = new BasePopup() {
            @Override
            protected void initView(View contentView) {
                bound = contentView;
            }

            @Override
            protected int getLayoutId() {
                return R.layout.item_text2;
            }
        };
        // This first call only builds and never shows. The second call builds again and shows, and
        // bound must then be in the shown popup's hierarchy (it has a parent), not left over from
        // the first build.
        popup.show(activity).build();
        popup.show(activity).build().showAtLocation(decor, Gravity.BOTTOM, 0, 0);
        assertNotNull(bound.getParent());
    }
}
