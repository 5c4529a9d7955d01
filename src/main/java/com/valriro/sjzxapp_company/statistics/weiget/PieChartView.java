/*
 * Draws a two-slice pie chart of a sold value against a stock value, and marks each slice with a
 * dot, a bent leader line and a two-line label at the view's left or right padding edge. onMeasure
 * derives the height from the width, so the circle (40% of the width) has room for a label block
 * above it and one below it. onSizeChanged centres the circle's bounding rectangle in the view.
 * setSalesLabel turns the two values into the sold wedge's sweep angle, and onDraw paints the disc
 * and the wedge, then calls drawHintPoint once per slice, which in turn calls drawHintLine. Until
 * setSalesLabel receives two non-null labels, only the background disc is drawn.
 */
package com.valriro.sjzxapp_company.statistics.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.valriro.sjzxapp_company.R;

/**
 * 测量（自适应）：
 * 1.不需要测量宽
 * 2.高度内容：自适应，需要测量
 * 宽度 -- 100%
 */
public class PieChartView extends View {

    /**
     * In canvas angles 0 degrees points to 3 o'clock and angles grow clockwise, so -90 starts the
     * sold wedge at 12 o'clock.
     */
    private static final int START_ANGLE = -90;

    private TextPaint mTextPaint; // 文本画笔

    /**
     * Gap between the leader line and the text above and below it; onMeasure counts it twice per
     * label block.
     */
    private int mTextPadding = DensityUtil.dp2px(4);

    private Paint mPaint;

    /**
     * Set to 40% of the width in both onMeasure and onSizeChanged.
     */
    private float mCircleSize; // 圆的直径大小
    private RectF mCircleRectF = new RectF();
    private Path mPath = new Path();

    /**
     * Sweep of the sold wedge in degrees, from 0 to 360; only setSalesLabel changes it from its
     * initial 0.
     */
    private float mSalesAngle; // 销售额对应的角度

    private int mTitleTextSize;
    private int mDescTextSize;
    private int mTitleTextColor;
    private int mDescTextColor;
    private int mLeftChartLineColor;
    private int mRightChartLineColor;
    private int mPieChartColor;
    private int mPieChartProgressColor;

    private Label mSalesLabel; // 已售
    private Label mRepertoryLabel; // 库存

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // An attribute missing from the XML yields 0, which means a zero text size or a fully
        // transparent colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PieChartView);
        mTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.PieChartView_title_text_size, 0);
        mDescTextSize = typedArray.getDimensionPixelSize(R.styleable.PieChartView_desc_text_size, 0);
        mTitleTextColor = typedArray.getColor(R.styleable.PieChartView_title_text_color, 0);
        mDescTextColor = typedArray.getColor(R.styleable.PieChartView_desc_text_color, 0);
        mPieChartColor = typedArray.getColor(R.styleable.PieChartView_pie_chart_color, 0);
        mPieChartProgressColor = typedArray.getColor(R.styleable.PieChartView_pie_chart_progress_color, 0);
        typedArray.recycle();

        // The dot and line colours are copied once, here. Later changes to the pie colours (the
        // zero-data case in setSalesLabel) do not reach them, and the pie colours come back from them.
        mLeftChartLineColor = mPieChartColor;
        mRightChartLineColor = mPieChartProgressColor;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
    }

    // 宽高尺寸改变的回调方法
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 得到一个圆的矩形区域
        mCircleSize = w * 0.4f;

        // Bounding box of the disc drawn in onDraw, centred on the same point, so drawArc lines up
        // with it; e.g. w=1000 gives a 400 px circle spanning x 300 to 700.
        mCircleRectF.left = w / 2 - mCircleSize / 2;
        mCircleRectF.top = h / 2 - mCircleSize / 2;
        mCircleRectF.right = w / 2 + mCircleSize / 2;
        mCircleRectF.bottom = h / 2 + mCircleSize / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is used whatever the spec mode, while the height below is always forced to
        // EXACTLY.
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mCircleSize = viewWidth * 0.4f;

        // Label title height + height + padding
        mTextPaint.setTextSize(mTitleTextSize);
        int textTitleHeight = getFontHeight(mTextPaint);
        mTextPaint.setTextSize(mDescTextSize);
        int textDescHeight = getFontHeight(mTextPaint);
        // One label block is title height, two gaps and desc height; e.g. font heights 40 and 30
        // with an 8 px gap give 40+16+30=86.
        int labelHeight = textTitleHeight + mTextPadding * 2 + textDescHeight;

        // Height is a label block above the circle, one below it, the diameter and the vertical
        // padding; e.g. width 1000 with 86 px blocks gives 172+400 plus padding.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (labelHeight * 2 + mCircleSize + getPaddingTop() + getPaddingBottom()), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画背景
        float radius = mCircleSize / 2;
        // FILL is set again on every frame because drawHintLine leaves the shared paint in STROKE.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mPieChartColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mPaint);
        // 画前景 - 扇形
        if (mSalesLabel == null || mRepertoryLabel == null) return;
        mPaint.setColor(mPieChartProgressColor);
        // Wedge runs clockwise from the top, closed to the centre. The dots then sit at the middle
        // of each slice; a 120 degree sweep puts the sold dot at -90+60=-30 and the stock dot at
        // -90+120+120=150.
        canvas.drawArc(mCircleRectF, START_ANGLE, mSalesAngle, true, mPaint);

        // 销售额
        drawHintPoint(canvas, START_ANGLE + (mSalesAngle / 2), 0);
        // 库存
        drawHintPoint(canvas, START_ANGLE + mSalesAngle + ((360 - mSalesAngle) / 2), 1);

    }

    // 0是右边的点（销售已售），1是左边的点（库存）
    private void drawHintPoint(Canvas canvas, float angle, int type) {
        // 1。算出point所在的点的坐标
        float circleSize = mCircleSize;

        // The dot lies on the ray at the given angle, 5 dp plus its own radius beyond the circle's
        // edge.
        float pointRadius = DensityUtil.dp2px(2);
        // 就是我们在angle相应的角度上，圆的半径扩大了 hintLength + pointRadius 这些
        float hintLength = DensityUtil.dp2px(5) + pointRadius;
        double radian; // 这是弧度，我这里储存angle改变后的弧度值
        float x;
        float y;
        float circleRadius = circleSize / 2;
        double temp = circleRadius + hintLength;

        // 运用三角函数，知道斜边和角度，求对应的点的坐标
        radian = (float) Math.toRadians(angle);
        // Coordinates are first relative to the circle's bounding box, hence the added radius;
        // e.g. radius 200 px, offset 14 px, angle -30 gives x=200+214·0.866≈385, y=200-107=93.
        x = (float) (circleRadius + temp * Math.cos(radian));
        y = (float) (circleRadius + temp * Math.sin(radian));

        // 拿到相对位移x，y的距离
        x = x + (getWidth() - circleSize) / 2;
        // The bounding box's offset, (size - diameter)/2, moves the point into view coordinates
        // around the same centre that onDraw uses.
        y = y + (getHeight() - circleSize) / 2;
        if (type == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mRightChartLineColor);
            canvas.drawCircle(x, y, pointRadius, mPaint);
            // Scales the dot angle so 90 degrees becomes 35; -30 becomes about -11.7, so the first
            // segment leans the same way as the dot but flatter.
            drawHintLine(canvas, (angle / 90) * 35, pointRadius * 2, x, y, type);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mLeftChartLineColor);
            canvas.drawCircle(x, y, pointRadius, mPaint);
            // Mirrors the angle for the left side; 150 gives (30/90)·35≈11.7, which drawHintLine
            // turns back into 168.3, pointing left and slightly down.
            drawHintLine(canvas, ((180 - angle) / 90) * 35, pointRadius * 2, x, y, type);
        }
    }

    /**
     * 画线和内容
     */
    private void drawHintLine(Canvas canvas, float angle, float pointDiameter, float xBefore, float yBefore, int type) {
        double radian;
        float x;
        float y;
        float lineLength = DensityUtil.dp2px(10);
        float pointRadius = DensityUtil.dp2px(2);
        float circleRadius = pointDiameter / 2;
        // Distance from the dot centre to the knee of the line, about 10 dp plus two dot radii.
        double temp = circleRadius + lineLength + pointRadius;
        if (type == 1) {
            // Left-hand lines reflect the angle about the vertical so they head leftwards.
            angle = 180 - angle;
        }
        radian = (float) Math.toRadians(angle);
        x = (float) (circleRadius + temp * Math.cos(radian));
        y = (float) (circleRadius + temp * Math.sin(radian));

        // 相对位移x，y的距离
        y = yBefore + y - pointRadius;

        // This style and width stay on the shared paint after drawing, which is why the FILL draws
        // reset the style.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);

        mPath.reset();
        mPath.moveTo(xBefore, yBefore);
        x = x + xBefore - pointRadius;
        mPath.lineTo(x, y); // 横线和竖线的连接点

        if (type == 0) {
            mPaint.setColor(mRightChartLineColor);
            // The horizontal segment runs from the knee to the right padding edge, and both texts
            // are right-aligned to that edge.
            int endLineX = getWidth() - getPaddingRight();
            mPath.lineTo(endLineX, y);
            mTextPaint.setTextSize(mTitleTextSize);

            mTextPaint.setColor(mTitleTextColor);
            float textViewWidth = mTextPaint.measureText(mSalesLabel.title);
            // Subtracting the descent and the gap puts the bottom of the title glyphs one gap
            // above the line.
            canvas.drawText(mSalesLabel.title, endLineX - textViewWidth, y - mTextPaint.descent() - mTextPadding, mTextPaint);

            mTextPaint.setTextSize(mDescTextSize);
            mTextPaint.setColor(mDescTextColor);
            textViewWidth = mTextPaint.measureText(mSalesLabel.desc);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // Adding the absolute font top and the gap puts the top of the description glyphs one
            // gap below the line.
            canvas.drawText(mSalesLabel.desc, endLineX - textViewWidth, y + Math.abs(fontMetrics.top) + mTextPadding, mTextPaint);
        } else {
            mPaint.setColor(mLeftChartLineColor);
            // On the left the segment ends at the left padding, and both texts start there.
            int startLineX = getPaddingLeft();
            mPath.lineTo(startLineX, y);

            mTextPaint.setTextSize(mTitleTextSize);
            // startLineX不用刻意定位，drawText从最小x的位置开始绘制
            mTextPaint.setColor(mTitleTextColor);
            canvas.drawText(mRepertoryLabel.title, startLineX, y - mTextPaint.descent() - mTextPadding, mTextPaint);

            mTextPaint.setTextSize(mDescTextSize);
            mTextPaint.setColor(mDescTextColor);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            canvas.drawText(mRepertoryLabel.desc, startLineX, y + Math.abs(fontMetrics.top) + mTextPadding, mTextPaint);
        }
        // The path takes the colour set in the chosen branch, after both texts are drawn.
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 得到字体高度
     */
    public int getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height, rounded up;
        // onMeasure sizes the label blocks with it.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Title and desc are drawn as text; value is used only in setSalesLabel's angle.
     */
    public static class Label {
        public String title;
        public String desc;
        public int value;

        public Label(String title, String desc, int value) {
            this.title = title;
            this.desc = desc;
            this.value = value;
        }
    }

    /**
     * If either label is null, the angle and colours keep their old values and onDraw draws only
     * the disc. When both values are 0, a fake 90 degree wedge in the same light grey as the disc
     * makes the chart look empty. Otherwise the pie colours are restored from the copies and the
     * angle is sold/total·360; e.g. 30 sold and 90 in stock give 0.25·360=90.
     */
    public void setSalesLabel(Label salesLabel, Label repertoryLabel) {
        mSalesLabel = salesLabel;
        mRepertoryLabel = repertoryLabel;

        if (mSalesLabel != null && mRepertoryLabel != null) {
            if (mSalesLabel.value == 0 && mRepertoryLabel.value == 0) {
                mSalesAngle = 90f; // 假角度
                mPieChartColor = 0xFFF9F9F9;
                mPieChartProgressColor = 0xFFF9F9F9;
            } else {
                mPieChartColor = mLeftChartLineColor;
                mPieChartProgressColor = mRightChartLineColor;
                int total = mSalesLabel.value + mRepertoryLabel.value;
                mSalesAngle = (mSalesLabel.value * 1.0f / total) * 360f;
            }
        }

        // Only a redraw is requested; the measured height does not depend on the labels.
        invalidate();
    }
}
