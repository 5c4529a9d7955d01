/*
 * Draws a unit string followed by a price string on one baseline, each with its own colour and
 * size, separated by a fixed gap and optionally struck through. onMeasure measures both strings
 * and takes the font metrics at the larger size, and onDraw reuses those results, so drawing
 * depends on a measure pass having run first. The setters change the strings and request both a
 * new layout and a redraw.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.valriro.business.R;

/**
 * Notes:
 * PriceTextView
 */

public class PriceTextView extends View {

    private Paint mPaint;
    private String mPrice;
    private String mUnit;
    private int mPriceTextColor;
    private int mUnitTextColor;
    private int mPriceTextSize;
    private int mUnitTextSize;
    private int mSpacePadding;
    private boolean mStrikeText;
    private Paint.FontMetrics mMetrics;
    private float mPriceLength;
    private float mUnitLength;

    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView);
        // Unset colours default to 0, which is fully transparent, so text stays invisible unless a
        // colour is given.
        mPriceTextColor = ta.getColor(R.styleable.PriceTextView_priceTextColor, 0);
        mUnitTextColor = ta.getColor(R.styleable.PriceTextView_unitTextColor, 0);
        mPriceTextSize = (int) ta.getDimension(R.styleable.PriceTextView_priceTextSize, 0f);
        mUnitTextSize = (int) ta.getDimension(R.styleable.PriceTextView_unitTextSize, 0f);
        mSpacePadding = (int) ta.getDimension(R.styleable.PriceTextView_spacePadding, 0f);
        mPrice = ta.getString(R.styleable.PriceTextView_price);
        mUnit = ta.getString(R.styleable.PriceTextView_unit);
        mStrikeText = ta.getBoolean(R.styleable.PriceTextView_strikeText, false);
        ta.recycle();

        // Empty strings stand in for missing attributes, so measureText and drawText never get
        // null.
        mPrice = mPrice == null ? "" : mPrice;
        mUnit = mUnit == null ? "" : mUnit;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mPriceTextSize);
        mPriceLength = mPaint.measureText(mPrice);

        mPaint.setTextSize(mUnitTextSize);
        mUnitLength = mPaint.measureText(mUnit);

        // Width ignores the parent's MeasureSpec; for example, price 60 px wide, gap 8 and unit 20
        // px give 88 px.
        int width = (int) (mPriceLength + mSpacePadding + mUnitLength);
        int height = Math.max(mPriceTextSize,mUnitTextSize);

        // Height comes from the font metrics at the larger text size, so both strings fit between
        // top and bottom; with sizes 40 and 20, the metrics are taken at 40.
        mPaint.setTextSize(height);
        mMetrics = mPaint.getFontMetrics();
        height = (int) Math.ceil(mMetrics.bottom - mMetrics.top);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(mUnitTextSize);
        mPaint.setColor(mUnitTextColor);
        // Both strings share a baseline at the absolute value of top for the larger font, which
        // puts its ascent at y 0; the unit starts at x 0, and the price starts after the unit's
        // width plus the gap.
        canvas.drawText(mUnit, 0, Math.abs(mMetrics.top), mPaint);

        mPaint.setTextSize(mPriceTextSize);
        mPaint.setColor(mPriceTextColor);
        canvas.drawText(mPrice, mUnitLength + mSpacePadding, Math.abs(mMetrics.top), mPaint);

        if (mStrikeText) {
            // The strike line runs across the whole view at half its height.
            mPaint.setColor(0xFF999999);
            canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, mPaint);
        }
    }

    /**
     * Width depends on both strings, so layout is requested as well as a redraw. Null reads as
     * empty text, as in the constructor.
     */
    public void setPriceAndUnit(String price, String  unit) {
        this.mPrice = price == null ? "" : price;
        this.mUnit = unit == null ? "" : unit;
        requestLayout();
        invalidate();
    }

    public void setPrice(String price) {
        this.mPrice = price == null ? "" : price;
        requestLayout();
        invalidate();
    }

}
