// Stand-in for SmartRefreshHeader (com.scwang.smartrefresh.header): only the members this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Refresh header: a spinning arc, 56dp high, cycling through the scheme colours. SmartRefreshLayout
 * shows it while pulling and refreshing.
 */
public class MaterialHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {0xFF2196F3};

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dp2px(3));
    }

    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(DensityUtil.dp2px(56), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long time = SystemClock.uptimeMillis();
        // One turn per second; the colour changes every turn.
        paint.setColor(colors[(int) (time / 1000 % colors.length)]);
        float r = DensityUtil.dp2px(12);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The arc turns with the clock from the first frame, whatever the pull distance. The
        // library's header follows the pull and spins only once refreshing.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, time % 1000 * 0.36f, 270, false, paint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
