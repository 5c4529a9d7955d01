/*
 * Frame whose width or height is derived from the other dimension by a factor read from XML.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valriro.business.R;

/**
 * Notes:
 * 可根据比例自动调整宽高的FrameLayout
 */

public class ScaleFrameLayout extends FrameLayout {

    private float mWidthScale;
    private float mHeightScale;

    public ScaleFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ScaleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleFrameLayout);
        // A factor of 0, the default, turns that rule off.
        mWidthScale = ta.getFloat(R.styleable.ScaleFrameLayout_widthScale, 0);
        mHeightScale = ta.getFloat(R.styleable.ScaleFrameLayout_heightScale, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width becomes height times widthScale when the height is bounded; for example, height
        // 200 with widthScale 1.5 forces an exact width of 300.
        if (mWidthScale != 0 && (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY)) {
            // The cast truncates, so 199.9 becomes 199.
            int newWidth = (int) (heightSize * mWidthScale);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
        }
        // Height likewise becomes width times heightScale. Both rules use the sizes as first
        // passed in, and a dimension the parent gives as UNSPECIFIED leaves the other one
        // unchanged.
        if (mHeightScale != 0 && (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY)) {
            int newHeight = (int) (widthSize * mHeightScale);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
