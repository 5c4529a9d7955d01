/*
 * A Robolectric test that drives GridLayout through its attributes, an adapter, measure and
 * layout, a click and a data change. The adapter returns a fresh 40 px TextView for every
 * position. The grid is measured 320 px wide with unbounded height.
 */
package com.drarivel.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridLayoutTest {

    @Test
    public void readsPinnedAttributesLaysOutCellsAndRebuildsOnChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets three columns, 10 px between columns and 5 px between rows. verticalStartEndSpace
        // also adds the row gap above the first row and below the last.
        GridLayout grid = new GridLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.numColumns, "3")
                .addAttribute(R.attr.horizontalSpace, "10px")
                .addAttribute(R.attr.verticalSpace, "5px")
                .addAttribute(R.attr.verticalStartEndSpace, "true")
                .build());
        // A mutable copy, so the test can add an item later.
        List<String> items = new ArrayList<>(List.of("a", "b", "c", "d"));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = new TextView(getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return view;
            }
        };
        grid.setAdapter(adapter);
        // An array lets the lambda write back the clicked position.
        final int[] clicked = {-1};
        grid.setOnItemClickListener((view, position) -> clicked[0] = position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 320, grid.getMeasuredHeight());

        // two rows of 40px, a 5px gap between them and 5px above and below
        assertEquals(4, grid.getChildCount());
        // 2 × 40 px of rows plus 3 × 5 px of gaps gives 95.
        assertEquals(95, grid.getMeasuredHeight());
        View fourth = grid.getChildAt(3);
        assertEquals(0, fourth.getLeft());
        // The fourth item starts row two at column 0, at 5 + 40 + 5 = 50.
        assertEquals(50, fourth.getTop());
        // Cell width is (320 − 2 × 10) / 3 = 100.
        assertEquals(100, grid.getChildAt(1).getWidth());
        // The second column starts one cell plus one gap in: 100 + 10 = 110.
        assertEquals(110, grid.getChildAt(1).getLeft());

        fourth.performClick();
        assertEquals(3, clicked[0]);

        items.add("e");
        adapter.notifyDataSetChanged();
        // After notifyDataSetChanged the grid rebuilds its children, one per item.
        assertEquals(5, grid.getChildCount());
    }
}
