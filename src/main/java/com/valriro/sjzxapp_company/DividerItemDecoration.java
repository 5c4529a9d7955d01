/*
 * Reserves dividerHeight pixels under each eligible row in getItemOffsets and paints a rectangle
 * into that space in onDraw, inside the list's horizontal padding. Both passes ask hasDivider, so
 * the reserved space and the painted line always match.
 */
package com.valriro.sjzxapp_company;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line below each row of a vertical list, except below the rows whose positions, counted from
 * the end (0 is the last row), are excluded.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Defaults to 1 px. The Paint uses its default colour until setDividerColor is called.
     */
    private int dividerHeight = 1;
    private List<Integer> excludedFromEnd = new ArrayList<>();

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setExcludedFromEnd(List<Integer> excludedFromEnd) {
        // The list is kept by reference, so later changes to it take effect at the next layout.
        this.excludedFromEnd = excludedFromEnd;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Positions become distances from the end. With 5 rows, position 4 gives 0 and position 3
        // gives 1, so excluding [0] removes only the last row's line. A row being removed reports
        // NO_POSITION and gets no line.
        return position != RecyclerView.NO_POSITION && !excludedFromEnd.contains(count - 1 - position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? dividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The line starts at the child's bottom, which is the top of the space
                // getItemOffsets reserved.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + dividerHeight, paint);
            }
        }
    }
}
