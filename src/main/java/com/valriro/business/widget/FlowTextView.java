/*
 * Draws a large value string followed by a smaller unit string on one shared baseline, each with
 * its own color and size from XML. The view is sized to fit exactly the two texts plus a gap. One
 * Paint is reused, and both onMeasure and onDraw set its size and color before each measurement or
 * draw. setFlowAndUnit changes the texts at runtime and triggers a new measure and draw.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.valriro.business.R;

public class FlowTextView extends View {

    /**
     * A single Paint shared by measuring and drawing; its text size is changed several times per
     * pass, so every use sets the size it needs first.
     */
    private Paint mPaint;
    // 大单位字体颜色
    private @ColorInt
    int mFlowTextColor;
    // 小单位字体颜色
    private @ColorInt
    int mUnitTextColor;
    // 大单位字体大小
    private int mFlowTextSize;
    // 小单位字体大小
    private int mUnitTextSize;
    // 大小单位文字间距
    private int mSpacePadding;
    // 大单位
    private String mFlow;
    // 小单位
    private String mUnit;

    public FlowTextView(Context context) {
        this(context, null);
    }

    public FlowTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowTextView);
        mFlowTextColor = typedArray.getColor(R.styleable.FlowTextView_flowTextColor, 0);
        mUnitTextColor = typedArray.getColor(R.styleable.FlowTextView_unitTextColor, 0);
        // getDimension returns float pixels, and the cast truncates; 13.7px becomes 13.
        mFlowTextSize = (int) typedArray.getDimension(R.styleable.FlowTextView_flowTextSize, 0);
        mUnitTextSize = (int) typedArray.getDimension(R.styleable.FlowTextView_unitTextSize, 0);
        mSpacePadding = (int) typedArray.getDimension(R.styleable.FlowTextView_spacePadding, 0);
        mFlow = typedArray.getString(R.styleable.FlowTextView_flow);
        mUnit = typedArray.getString(R.styleable.FlowTextView_unit);
        typedArray.recycle();
        // Missing string attributes become empty strings so measureText and drawText are never
        // given null from XML.
        mFlow = mFlow == null ? "" : mFlow;
        mUnit = mUnit == null ? "" : mUnit;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算view宽度
        mPaint.setTextSize(mFlowTextSize);
        // Width is the sum of both text widths plus the gap; for example 60px + 4px + 20px gives
        // 84. The measure specs from the parent are not consulted.
        float flowTextWidth = mPaint.measureText(mFlow);
        mPaint.setTextSize(mUnitTextSize);
        float unitTextWidth = mPaint.measureText(mUnit);
        int width = (int) (flowTextWidth + mSpacePadding + unitTextWidth);
        // 计算view高度
        int height = Math.max(mFlowTextSize, mUnitTextSize);
        mPaint.setTextSize(height);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        height = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setTextSize(mFlowTextSize);
        mPaint.setColor(mFlowTextColor);
        float flowTextWidth = mPaint.measureText(mFlow);
        // The font metrics are taken at the flow text size, and both strings use |top| as their
        // baseline, so the top of the larger flow text touches the view's top edge.
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        canvas.drawText(mFlow, 0, Math.abs(fontMetrics.top), mPaint);
        mPaint.setTextSize(mUnitTextSize);
        mPaint.setColor(mUnitTextColor);
        // The unit starts right after the measured flow width plus the gap, matching the width
        // computed in onMeasure.
        canvas.drawText(mUnit, flowTextWidth + mSpacePadding, Math.abs(fontMetrics.top), mPaint);
    }


    /**
     * requestLayout is needed because the width depends on the text; invalidate makes sure the new
     * text is drawn.
     */
    public void setFlowAndUnit(String flow, String unit) {
        this.mFlow = flow;
        this.mUnit = unit;
        requestLayout();
        invalidate();
    }
}
