/*
 * Checks that PriceTextView accepts null through both setPriceAndUnit and setPrice, and then
 * measures to zero width as empty text would. measure(0, 0) passes UNSPECIFIED specs, because a
 * MeasureSpec of 0 is UNSPECIFIED with size 0, so the width comes from the text alone.
 */
package com.valriro.business.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PriceTextViewTest {

    @Test
    public void aNullPriceOrUnitMeasuresAsEmptyText() {
        PriceTextView view = new PriceTextView(RuntimeEnvironment.getApplication());
        view.setPriceAndUnit(null, null);
        view.setPrice(null);
        view.measure(0, 0);
        assertEquals(0, view.getMeasuredWidth());
    }
}
