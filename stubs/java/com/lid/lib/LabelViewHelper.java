// Stand-in for LabelView (com.lid.lib): only the members this app calls.
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a diagonal label band with text across one corner of a view. No attributes are read:
 * every value starts at the defaults below and is changed through the setters. Sizes are in
 * pixels; orientation 1 left-top, 2 right-top, 3 left-bottom, 4 right-bottom; text style as
 * Typeface (0 normal, 1 bold, 2 italic, 3 bold italic).
 */
public class LabelViewHelper {

    private int labelHeight;
    private int labelDistance;
    private boolean labelVisual = true;
    private int labelOrientation = 2;
    private int labelTextColor = 0xFFFFFFFF;
    private int labelBackgroundColor = 0xFFE53935;
    private int labelBackgroundAlpha = 255;
    private String labelText = "";
    private int labelTextSize;
    private int labelTextStyle = Typeface.NORMAL;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * attrs and defStyleAttr are ignored, so label attributes set in XML have no effect here. The
     * library's helper reads them from the view's styled attributes. Only the setters below change
     * these values.
     */
    public LabelViewHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        labelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        labelDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        labelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, metrics);
    }

    public void onDraw(Canvas canvas, int width, int height) {
        if (!labelVisual) {
            return;
        }
        boolean left = labelOrientation == 1 || labelOrientation == 3;
        boolean top = labelOrientation == 1 || labelOrientation == 2;
        float cx = left ? 0 : width, cy = top ? 0 : height;
        int sx = left ? 1 : -1, sy = top ? 1 : -1;
        float near = labelDistance, far = labelDistance + labelHeight;
        // The band lies between two lines cut across the corner at distance and distance + height.
        path.reset();
        path.moveTo(cx, cy + sy * near);
        path.lineTo(cx + sx * near, cy);
        path.lineTo(cx + sx * far, cy);
        path.lineTo(cx, cy + sy * far);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(labelBackgroundColor);
        paint.setAlpha(labelBackgroundAlpha);
        canvas.drawPath(path, paint);

        float mid = (near + far) / 2;
        float mx = cx + sx * mid / 2, my = cy + sy * mid / 2;
        paint.setColor(labelTextColor);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.defaultFromStyle(labelTextStyle));
        canvas.save();
        canvas.rotate(sx * sy > 0 ? -45 : 45, mx, my);
        canvas.drawText(labelText, mx, my - (paint.ascent() + paint.descent()) / 2, paint);
        canvas.restore();
    }

    public int getLabelHeight() {
        return labelHeight;
    }

    public void setLabelHeight(View view, int height) {
        labelHeight = height;
        view.invalidate();
    }

    public int getLabelDistance() {
        return labelDistance;
    }

    public void setLabelDistance(View view, int distance) {
        labelDistance = distance;
        view.invalidate();
    }

    public boolean isLabelVisual() {
        return labelVisual;
    }

    public void setLabelVisual(View view, boolean visual) {
        labelVisual = visual;
        view.invalidate();
    }

    public int getLabelOrientation() {
        return labelOrientation;
    }

    public void setLabelOrientation(View view, int orientation) {
        labelOrientation = orientation;
        view.invalidate();
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    public void setLabelTextColor(View view, int textColor) {
        labelTextColor = textColor;
        view.invalidate();
    }

    public int getLabelBackgroundColor() {
        return labelBackgroundColor;
    }

    public void setLabelBackgroundColor(View view, int backgroundColor) {
        labelBackgroundColor = backgroundColor;
        view.invalidate();
    }

    public void setLabelBackgroundAlpha(View view, int alpha) {
        labelBackgroundAlpha = alpha;
        view.invalidate();
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(View view, String text) {
        labelText = text == null ? "" : text;
        view.invalidate();
    }

    public int getLabelTextSize() {
        return labelTextSize;
    }

    public void setLabelTextSize(View view, int textSize) {
        labelTextSize = textSize;
        view.invalidate();
    }

    public int getLabelTextStyle() {
        return labelTextStyle;
    }

    public void setLabelTextStyle(View view, int textStyle) {
        labelTextStyle = textStyle;
        view.invalidate();
    }
}
