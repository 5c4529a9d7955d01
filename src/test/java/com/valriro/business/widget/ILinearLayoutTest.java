/*
 * Checks that ILinearLayout in Mode.NONE draws no dividers, even with a divider color set and gaps
 * between children. The test calls onDraw directly with a Canvas whose drawRect only counts calls.
 * The rects field then holds the number of divider rectangles drawn, and it must stay 0.
 */
package com.valriro.business.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ILinearLayoutTest {

    private int rects;

    @Test
    public void modeNoneDrawsNoDividers() {
        Context context = RuntimeEnvironment.getApplication();
        ILinearLayout layout = new ILinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setDividerColor(0xFFFF0000);
        layout.setDividerMode(ILinearLayout.Mode.NONE);
        for (int i = 0; i < 2; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 20);
            // A 5 px top margin on each 20 px child leaves gaps where a divider could be drawn.
            params.topMargin = 5;
            layout.addView(new View(context), params);
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        // Only the float drawRect overload is overridden, so only rectangles drawn through it are
        // counted.
        layout.onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                rects++;
            }
        });
        assertEquals(0, rects);
    }
}
