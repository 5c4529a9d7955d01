/*
 * Draws a bar chart: a column of tick labels beside a y axis, an x axis with a band below it for
 * up to two caption lines per bar, and one filled bar per HistogramLabel with its count text above
 * it. onMeasure fixes the view's height from the tick count, divider sizes and x-label font, and
 * records the widest tick label. Both drawing passes read these measured values, so drawing relies
 * on a prior measure. setMaxCount rebuilds the tick labels and the scale that turns each label's
 * value into a bar height, and setLabels supplies the bars.
 */
package com.valriro.sjzxapp_company.statistics.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.valriro.sjzxapp_company.R;

import java.util.ArrayList;
import java.util.List;

public class HistogramView extends View {

    /**
     * Number of tick labels setMaxCount builds; the default array has the same count, so the
     * measured table height is unchanged after the call.
     */
    private static final int MAX_LABEL = 5;

    private int mHistogramNumber;       // 直方图个数
    private int mHistogramWidth;        // 直方图宽度
    private int mHistogramTextSize;        // 直方图文字大小
    private int mHistogramTextColor;       // 直方图文字颜色
    private int mHistogramBackgroundColor;  // 直方图背景颜色

    private int mYLabelTextSize;        // y轴文字大小
    private int mYLabelLeftMargin = DensityUtil.dp2px(0);   // y轴文字左margin
    private int mYLabelRightMargin = DensityUtil.dp2px(5);  // y轴文字右margin
    private int mYLabelTextColor;       // y轴文字颜色
    /**
     * Default ticks, matching the default mMaxCount of 400 in steps of 100.
     */
    private String[] mLabelArrays = {"0", "100", "200", "300", "400"};        // y轴文字字符串数组

    private int mXLabelTextSize;        // x轴文字大小
    private int mXLabelBottomMargin;
    private int mXLabelTextColor;       // x轴文字颜色
    private int mXLabelTopMargin;       // 直方图距离x label的距离

    private int mTableDividerSize;      // 数据表格的分割线宽度
    private int mTableDividerColor;     // 数据表格的分割线的颜色

    private int mTableDividerSpace;      // 数据表格分割线间距

    private RectF mHistogramRectF = new RectF();            // 直方图的矩形
    private Paint mPaint;                                   // 画笔
    private TextPaint mTextPaint;
    /**
     * Starts empty, so only the axes and ticks are drawn until setLabels is called.
     */
    private List<HistogramLabel> mLabels = new ArrayList<>();


    /**
     * Widest tick label in pixels; with both margins it gives the x where the axes start.
     */
    private float mYLabelMaxWidth = 0.0f;

    /**
     * Height of the band below the x axis that holds two lines of bar captions.
     */
    private float mXLabelHeight = 0.0f;

    /**
     * Set in onMeasure to the tick area height, then replaced in drawHistogramAndXLabel by the y
     * of the x axis, which is the bars' bottom.
     */
    private int mTableHeight;

    /**
     * Value that maps to the full bar scale; setMaxCount keeps it a multiple of four.
     */
    private int mMaxCount = 400;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every attribute missing from the XML falls back to 0, so sizes, widths and colors are
        // zero unless set.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.HistogramView);
        mHistogramNumber = typedArray.getInt(R.styleable.HistogramView_hv_histogramNumber, 0);
        mHistogramWidth = (int) typedArray.getDimension(R.styleable.HistogramView_hv_histogramWidth, 0);
        mHistogramTextSize = typedArray.getDimensionPixelSize(R.styleable.HistogramView_hv_histogramTextSize, 0);
        mHistogramTextColor = typedArray.getColor(R.styleable.HistogramView_hv_histogramTextColor, 0);
        mHistogramBackgroundColor =
                typedArray.getColor(R.styleable.HistogramView_hv_histogramBackgroundColor, 0);
        mYLabelTextSize = typedArray.getDimensionPixelSize(R.styleable.HistogramView_hv_yLabelTextSize, 0);
        mYLabelTextColor = typedArray.getColor(R.styleable.HistogramView_hv_yLabelTextColor, 0);
        mXLabelTextSize = typedArray.getDimensionPixelSize(R.styleable.HistogramView_hv_xLabelTextSize, 0);
        mXLabelTextColor = typedArray.getColor(R.styleable.HistogramView_hv_xLabelTextColor, 0);
        mXLabelTopMargin = (int) typedArray.getDimension(R.styleable.HistogramView_hv_xLabelTopMargin, 0);
        mTableDividerSize = (int) typedArray.getDimension(R.styleable.HistogramView_hv_tableDividerSize, 0);
        mTableDividerColor = typedArray.getColor(R.styleable.HistogramView_hv_tableDividerColor, 0);
        mTableDividerSpace =
                (int) typedArray.getDimension(R.styleable.HistogramView_hv_tableDividerSpace, 0);

        // The TypedArray is recycled only after all reads; it must not be read afterwards.
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTextPaint.setTextSize(mXLabelTextSize);
        // Two caption lines plus margins: a 14 px font, a 6 px top margin and a zero bottom margin
        // give 28 + 6 = 34 px.
        mXLabelHeight = getFontHeight(mTextPaint) * 2 + mXLabelTopMargin + mXLabelBottomMargin;
        // Five ticks, a 20 px gap and 1 px dividers give 4.5 × 20 = 90 plus 5 = 95 px; the top
        // tick sits 84 px up, leaving room above it for the y-axis arrow.
        int tableSpaceHeight = (int) ((mLabelArrays.length - 0.5) * mTableDividerSpace);
        int tableDividerHeight = mLabelArrays.length * mTableDividerSize;
        mTableHeight = tableSpaceHeight + tableDividerHeight;
        int tableHeight = (int) (tableSpaceHeight + tableDividerHeight + mXLabelHeight);
        // The height is forced to the table plus the caption band whatever the parent allows; only
        // the width follows the parent's spec.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(tableHeight, MeasureSpec.EXACTLY));

        mTextPaint.setTextSize(mYLabelTextSize);
        for (String label :
                mLabelArrays) {
            float x = mTextPaint.measureText(label);
            // Math.max with the previous value means this width only grows across measures, even
            // when narrower labels replace wider ones.
            mYLabelMaxWidth = Math.max(mYLabelMaxWidth, x);
        }
    }

    public int getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Full line height from ascent to descent, rounded up.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Axes go down first so bars and their text paint over them.
        drawTable(canvas);
        drawHistogramAndXLabel(canvas);
    }

    /**
     * The list is kept as given, not copied, so later changes to it show on the next draw; a null
     * list makes the draw throw at size().
     */
    public void setLabels(List<HistogramLabel> labels) {
        mLabels = labels;
        invalidate();
    }

    private void drawTable(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mTableDividerSize);
        mPaint.setColor(mTableDividerColor);
        // The axes start to the right of the tick-label column.
        float startX = mYLabelLeftMargin + mYLabelMaxWidth + mYLabelRightMargin;
        float startY = getHeight() - mXLabelHeight;
        float endX = getWidth();
        float endY = startY;
        // x 轴及箭头
        canvas.drawLine(startX, startY, endX, endY, mPaint);
        // Two 10 px strokes meeting at the right edge form the x-axis arrowhead; the y axis is
        // offset 20 px so the tick marks fit between the label column and the axis.
        canvas.drawLine(getWidth() - 10, startY + 5, getWidth(), startY, mPaint);
        canvas.drawLine(getWidth() - 10, startY - 5, getWidth(), startY, mPaint);
        // y 轴及箭头
        canvas.drawLine(startX + 20, startY, startX + 20, 0, mPaint);
        canvas.drawLine(startX + 20 - 5, 10, startX + 20, 0, mPaint);
        canvas.drawLine(startX + 20 + 5, 10, startX + 20, 0, mPaint);
        for (int i = 0; i < mLabelArrays.length; i++) {
            String text = mLabelArrays[i];
            // Each tick is a 20 px stroke from the label column to the y axis.
            canvas.drawLine(startX, startY, startX + 20, startY, mPaint);
            mTextPaint.setTextSize(mYLabelTextSize);
            mTextPaint.setColor(mYLabelTextColor);
            // Placing the baseline a third of the font height below the tick makes the text sit
            // roughly centred on it.
            int y = (int) (startY + getFontHeight(mTextPaint) / 3);
            // Right-aligns each label against the column's right edge.
            int x = (int) (mYLabelLeftMargin + mYLabelMaxWidth - mTextPaint.measureText(text));
            canvas.drawText(text, x, y, mTextPaint);
            // Ticks climb one gap plus one divider per label, so the fifth sits 4 × (space +
            // divider) above the x axis.
            startY -= (mTableDividerSpace + mTableDividerSize);
        }
    }

    private void drawHistogramAndXLabel(Canvas canvas) {
        mTableHeight = (int) (getHeight() - mXLabelHeight);
        float startX = mYLabelLeftMargin + mYLabelMaxWidth + mYLabelRightMargin;
        // The plot width is always split into six slots, whatever the number of labels, so a
        // seventh label or more lands past the right edge; a 620 px view with startX 20 gives 100
        // px slots.
        float width = (getWidth() - startX) / 6.0f;

        for (int i = 0; i < mLabels.size(); i++) {
            // Style and color are reset on each pass because the separator below leaves the paint
            // in stroke mode with a grey color.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mHistogramBackgroundColor);
            // Centres the bar in its slot: a 100 px slot and a 40 px bar put it 30 px in.
            float startH = startX + (width - mHistogramWidth) / 2f;
            HistogramView.HistogramLabel label = mLabels.get(i);
            int length = mLabelArrays.length;
            int tableHeight = (length - 1) * mTableDividerSpace + length * mTableDividerSize;
            // Scales the value linearly against mMaxCount and truncates: a 20 px gap and 1 px
            // dividers give 85 px, so a value of 200 out of 400 gives 42 px.
            int value = (int) (tableHeight * 1.0f / mMaxCount * label.value);
            mHistogramRectF.left = startH;
            mHistogramRectF.bottom = mTableHeight;
            mHistogramRectF.right = mHistogramRectF.left + mHistogramWidth;
            // The bar grows upward from the x axis; a value above mMaxCount makes it taller than
            // the tick range.
            mHistogramRectF.top = mHistogramRectF.bottom - value;
            canvas.drawRect(mHistogramRectF, mPaint);

            mTextPaint.setTextSize(mHistogramTextSize);
            mTextPaint.setColor(mHistogramTextColor);
            // count is a String field, so a null count draws the text "null".
            String count = String.valueOf(label.count);
            float textWidth = mTextPaint.measureText(count);
            // The text is centred over the bar with its baseline one descent above the bar's top,
            // so descenders do not overlap it.
            canvas.drawText(count, startH + (mHistogramWidth - textWidth) / 2f,
                    mHistogramRectF.top - mTextPaint.descent(), mTextPaint);

            mTextPaint.setTextSize(mXLabelTextSize);
            mTextPaint.setColor(mXLabelTextColor);
            // Without a first line no caption or separator is drawn for this bar, though its slot
            // is still used.
            if (!TextUtils.isEmpty(label.firstLine)) {
                if (i != 0) {
                    HistogramLabel lastLabel = mLabels.get(i - 1);

                    // A grey line at the slot's left edge, through the caption band, separates two
                    // neighbouring bars that both carry a second line.
                    if (!TextUtils.isEmpty(lastLabel.secondLine) && !TextUtils.isEmpty(label.secondLine)) {
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeWidth(mTableDividerSize);
                        mPaint.setColor(0xFFDCDCDC);
                        canvas.drawLine(startX, getHeight() - mXLabelHeight, startX,
                                getHeight(), mPaint);
                    }
                }
                float firstLineX = (mHistogramWidth - mTextPaint.measureText(label.firstLine)) / 2f;
                // The first caption's baseline is one font height below the x axis and the second
                // sits one more font height down, matching the two lines reserved in onMeasure.
                float firstLineY = getHeight() - mXLabelHeight + getFontHeight(mTextPaint);
                canvas.drawText(label.firstLine, startH + firstLineX, firstLineY, mTextPaint);
                if (!TextUtils.isEmpty(label.secondLine)) {
                    float secondLineY = getFontHeight(mTextPaint) + firstLineY;
                    float secondLineX = (mHistogramWidth - mTextPaint.measureText(label.secondLine)) / 2f;
                    canvas.drawText(label.secondLine, startH + secondLineX, secondLineY, mTextPaint);
                }

            }
            // Advances to the next slot; the separator test above draws at this slot's left edge.
            startX += width;


        }
    }

    /**
     * These color setters only store the value; it applies on the next draw, which they do not
     * request.
     */
    public void setHistogramBackgroundColor(int histogramBackgroundColor) {
        mHistogramBackgroundColor = histogramBackgroundColor;
    }

    public void setHistogramTextColor(int histogramTextColor) {
        mHistogramTextColor = histogramTextColor;
    }

    public void setTableDividerColor(int tableDividerColor) {
        mTableDividerColor = tableDividerColor;
    }

    public void setMaxCount(int maxCount) {
        // A non-positive max falls back to 40. The max is rounded up to four whole steps: max 10
        // gives step 3 and labels 0 to 12, and value 12 reaches the top tick.
        mMaxCount = maxCount > 0 ? maxCount : 40;
        // divide is max / 4 rounded up, the step between ticks.
        int divide = (mMaxCount + 3) / 4;
        mMaxCount = divide * 4;
        // The labels' width is measured again, so a wider top label stays inside the view.
        mLabelArrays = new String[MAX_LABEL];
        // Labels run 0, divide, up to 4 × divide, so the top tick equals the rounded mMaxCount.
        for (int i = 0; i < MAX_LABEL; i++) {
            mLabelArrays[i] = String.valueOf(i * divide);
        }
        requestLayout();
        invalidate();
    }

    /**
     * One bar: value sets its height, count is the text above it, and firstLine and secondLine are
     * the captions below, in that order, even though the constructor takes secondLine first.
     */
    public static class HistogramLabel {
        public String secondLine;
        public String firstLine;
        public String count;
        public int value;

        public HistogramLabel(String secondLine, String firstLine, String count, int value) {
            this.secondLine = secondLine;
            this.firstLine = firstLine;
            this.count = count;
            this.value = value;
        }
    }
}
