/*
 * Frame that clips its children to a rectangle whose corner radii come from XML or from setRadius.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valriro.business.R;

/**
 * Notes:
 * RoundFrameLayout
 */

public class RoundFrameLayout extends FrameLayout {

    /**
     * Eight values as x/y pairs in Path.addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    private float[] mRadius = {0, 0, 0, 0, 0, 0, 0, 0};

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
        int leftTop = (int) ta.getDimension(R.styleable.RoundFrameLayout_leftTopRadius, 0);
        int rightTop = (int) ta.getDimension(R.styleable.RoundFrameLayout_rightTopRadius, 0);
        int leftBottom = (int) ta.getDimension(R.styleable.RoundFrameLayout_leftBottomRadius, 0);
        int rightBottom = (int) ta.getDimension(R.styleable.RoundFrameLayout_rightBottomRadius, 0);
        ta.recycle();

        // Each corner gets the same x and y radius, so the corners are circular.
        mRadius[0] = mRadius[1] = leftTop;
        mRadius[2] = mRadius[3] = rightTop;
        mRadius[4] = mRadius[5] = rightBottom;
        mRadius[6] = mRadius[7] = leftBottom;
    }

    /**
     * The array is kept by reference and must hold at least eight values; no redraw is requested,
     * so the change appears on the next draw.
     */
    public void setRadius(float[] radius) {
        this.mRadius = radius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                mRadius, Path.Direction.CW);
        // Clipping in dispatchDraw affects only the children; the background is drawn before this
        // and keeps square corners.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.dispatchDraw(canvas);
    }

}
