/*
 * A LinearLayout that can draw divider lines between children, and optionally before the first and
 * after the last. It reserves room for each divider by writing child margins just before
 * measuring, then paints rectangles into those margin gaps in onDraw. Divider color, size, mode,
 * insets and header/footer flags come from XML and can be changed later. Dividers only appear in
 * MIDDLE mode. hasDividerBeforeChildAt decides, for each child, whether a divider comes before it,
 * for both the margin and the drawing steps.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.valriro.business.R;

/**
 * 自定义线性布局
 */
public class ILinearLayout extends LinearLayout {

    //布局间隔线颜色
    private @ColorInt int mDividerColor;

    //布局间隔线尺寸
    private int mDividerSize;
    /**
     * Only MIDDLE produces dividers; NONE skips both the margin step and the drawing step.
     */
    private Mode mDividerMode;
    /**
     * These insets shorten each divider across the layout's axis. Top and bottom apply to a
     * horizontal layout, and left and right to a vertical one.
     */
    private int mDividerMarginTop;
    private int mDividerMarginBottom;
    private int mDividerMarginLeft;
    private int mDividerMarginRight;

    /**
     * The header flag also decides the divider before the first visible child when only GONE
     * children come before it.
     */
    private boolean mHeaderDividersEnabled;
    private boolean mFooterDividersEnabled;

    private Paint mPaint;

    public ILinearLayout(Context context) {
        this(context, null);
    }

    public ILinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ILinearLayout);
        mDividerColor = typedArray.getColor(R.styleable.ILinearLayout_dividerColor, 0);
        mDividerSize = (int) typedArray.getDimension(R.styleable.ILinearLayout_dividerSize, 0);
        // The XML default 1 maps to MIDDLE; any integer with no matching mode maps to NONE.
        mDividerMode = Mode.toMode(typedArray.getInt(R.styleable.ILinearLayout_dividerMode, 1));
        mDividerMarginTop = (int) typedArray.getDimension(R.styleable.ILinearLayout_marginTop, 0);
        mDividerMarginLeft = (int) typedArray.getDimension(R.styleable.ILinearLayout_marginLeft, 0);
        mDividerMarginRight = (int) typedArray.getDimension(R.styleable.ILinearLayout_marginRight, 0);
        mDividerMarginBottom = (int) typedArray.getDimension(R.styleable.ILinearLayout_marginBottom, 0);
        mHeaderDividersEnabled = typedArray.getBoolean(R.styleable.ILinearLayout_dividerHeader, false);
        mFooterDividersEnabled = typedArray.getBoolean(R.styleable.ILinearLayout_dividerFooter, false);
        typedArray.recycle();

        // With no size given, the divider is 0.5dp in pixels, rounded. For example, at density 3
        // that is 1.5, which rounds to 2, and at density 2 it is 1. The outer PX conversion leaves
        // the value unchanged.
        if (mDividerSize == 0) mDividerSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()),
                getResources().getDisplayMetrics()));
        // A LinearLayout with no background does not call onDraw; giving it a transparent
        // background makes onDraw run, so the dividers get drawn.
        if (getBackground() == null) setBackgroundColor(Color.TRANSPARENT);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mDividerColor);
    }

    /**
     * The mode controls the margins written in onMeasure, so a new layout pass is requested.
     */
    public void setDividerMode(Mode mode) {
        this.mDividerMode = mode;
        requestLayout();
    }

    /**
     * The color is only used when painting, so redrawing is enough.
     */
    public void setDividerColor(int color) {
        this.mDividerColor = color;
        mPaint.setColor(this.mDividerColor);
        invalidate();
    }

    /**
     * The size is stored only; it takes effect in the next measure and draw.
     */
    public void setDividerSize(int size) {
        this.mDividerSize = size;
    }

    public void setDividerFooter(boolean divider) {
        this.mFooterDividersEnabled = divider;
    }

    public void setDividerHeader(boolean divider) {
        this.mHeaderDividersEnabled = divider;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The margins must be written before super.onMeasure so LinearLayout reserves space for
        // the dividers.
        setChildrenDivider();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void setChildrenDivider() {
        switch (mDividerMode) {
            case MIDDLE:
                setChildrenSpaceBetween();
                break;
        }
    }

    /**
     * 设置间隔线
     */
    private void setChildrenSpaceBetween() {
        // Overwrites the child's own top or left margin (for the divider before it) and, on the
        // last child, its bottom or right margin, with the divider size. GONE children also
        // receive margins, but LinearLayout does not lay them out.
        int orientation = getOrientation();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
            if (hasDividerBeforeChildAt(i)){
                if (orientation == LinearLayout.VERTICAL){
                    params.topMargin = mDividerSize;
                }else {
                    params.leftMargin = mDividerSize;
                }
            }
            if (i == count - 1 && mFooterDividersEnabled){
                if (orientation == LinearLayout.VERTICAL){
                    params.bottomMargin = mDividerSize;
                }else {
                    params.rightMargin = mDividerSize;
                }
            }
        }
    }

    /**
     * Divider rectangles are computed from the laid-out child positions, so they depend on the
     * margins set during measuring.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Dividers are drawn before super.onDraw, into the margin gaps reserved in onMeasure.
        // Children are drawn after this by dispatchDraw. Like onMeasure, only MIDDLE has dividers.
        if (mDividerMode == Mode.MIDDLE) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                drawDividersVertical(canvas);
            } else {
                drawDividersHorizontal(canvas);
            }
        }

        super.onDraw(canvas);
    }

    /**
     * 水平方向绘制间隔线
     */
    private void drawDividersHorizontal(Canvas canvas) {
        // Each divider fills the gap to the child's left. For example, a child whose left is 50
        // with leftMargin 2 gets a rectangle from x 48 to 50, inset vertically by the top and
        // bottom insets.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) continue;

            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childTop = child.getTop() + mDividerMarginTop;
            int childBottom = child.getBottom() - mDividerMarginBottom;
            int left = child.getLeft() - params.leftMargin;
            int right = left + params.leftMargin;
            if (hasDividerBeforeChildAt(i)) {
                canvas.drawRect(left, childTop, right, childBottom, mPaint);
            }

            // The footer divider fills the last child's right margin, starting at its right edge.
            if (i == count - 1 && mFooterDividersEnabled) {
                left = child.getRight();
                right = left + params.rightMargin;
                canvas.drawRect(left, childTop, right, childBottom, mPaint);
            }
        }
    }

    /**
     * 竖直方向绘制间隔线
     */
    private void drawDividersVertical(Canvas canvas) {
        // Vertical version: each divider fills the child's topMargin gap, inset horizontally by
        // the left and right insets.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) continue;
            LayoutParams params = (LayoutParams) child.getLayoutParams();

            int childLeft = child.getLeft() + mDividerMarginLeft;
            int childRight = child.getRight() - mDividerMarginRight;
            int top = child.getTop() - params.topMargin;
            int bottom = top + params.topMargin;

            if (hasDividerBeforeChildAt(i)) {
                canvas.drawRect(childLeft, top, childRight, bottom, mPaint);
            }

            // The footer divider sits in the last child's bottom margin, just below it.
            if (i == count - 1 && mFooterDividersEnabled) {
                top = child.getBottom();
                bottom = top + params.bottomMargin;
                canvas.drawRect(childLeft, top, childRight, bottom, mPaint);
            }
        }
    }

    /**
     * Index 0 uses the header flag. For a later child, any earlier child that is not GONE gives a
     * divider; if every earlier child is GONE, the header flag decides. For example, with [GONE,
     * VISIBLE], index 1 follows the header flag.
     */
    public boolean hasDividerBeforeChildAt(int childIndex) {
        if (childIndex == 0) return mHeaderDividersEnabled;

        boolean hasVisibleViewBefore = false;
        for (int i = childIndex - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() != GONE) {
                hasVisibleViewBefore = true;
                break;
            }
        }
        return hasVisibleViewBefore ? hasVisibleViewBefore : mHeaderDividersEnabled;
    }


    /**
     * 线的显示模式
     */
    public enum Mode {
        /**
         * The ints match the dividerMode XML attribute values read through toMode.
         */
        NONE(0), MIDDLE(1);

        Mode(int i) {
            this.value = i;
        }

        private int value;

        public int getValue() {
            return value;
        }

        public static Mode toMode(int value) {
            for (Mode mode : Mode.values()) {
                if (value == mode.getValue()) {
                    return mode;
                }
            }
            return NONE;
        }
    }
}
