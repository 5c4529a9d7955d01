/*
 * Reserves a strip after each RecyclerView item and paints it in one colour. getItemOffsets and
 * onDraw use the same orientation test and dividerSize, so the painted strip covers exactly the
 * reserved space.
 */
package com.valriro.business;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：VERTICAL(1)画在每个item下方，HORIZONTAL(0)画在每个item右侧，默认透明
 */
public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint();
    /**
     * Starts at 0, so no space is reserved until setDividerSize is called.
     */
    private int dividerSize;

    public ListDividerItemDecoration(int orientation) {
        this.orientation = orientation;
        // Space set aside keeps this default colour, so it stays invisible until setDividerColor
        // is called.
        paint.setColor(Color.TRANSPARENT);
    }

    public void setDividerSize(int px) {
        this.dividerSize = px;
    }

    public void setDividerColor(int argb) {
        paint.setColor(argb);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL takes the horizontal branch.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The last visible item gets a divider too, because nothing here skips it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerSize, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerSize, child.getBottom(), paint);
            }
        }
    }
}
