/*
 * A FrameLayout that draws a corner label through a LabelViewHelper, which reads its own
 * attributes from the same AttributeSet. The label is painted after the children in dispatchDraw
 * so it appears above them. The public getters and setters forward to the helper, which holds all
 * label state.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lid.lib.LabelViewHelper;

public class LabelFrameLayout extends FrameLayout {
    /**
     * Holds every label setting; this view stores none itself.
     */
    LabelViewHelper utils;

    public LabelFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public LabelFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created after super so it can read the same attributes and defStyleAttr as the layout.
        utils = new LabelViewHelper(context, attrs, defStyleAttr);
    }

    /**
     * Drawing the label after super.dispatchDraw places it on top of all children.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        utils.onDraw(canvas, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * When onDraw runs, for example when a background is set, the label is also painted here,
     * under the children, before dispatchDraw paints it again on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        utils.onDraw(canvas, getMeasuredWidth(), getMeasuredHeight());
    }

    //以下内容均从LabelViewHelper中取出------------------------->

    /**
     * 设置标签高度
     */
    public void setLabelHeight(int height){
        // Each setter passes this view along with the value; each getter returns the helper's
        // current value.
        utils.setLabelHeight(this, height);
    }
    public int getLabelHeight(){
        return utils.getLabelHeight();
    }

    public void setLabelDistance(int distance){
        utils.setLabelDistance(this, distance);
    }
    public int getLabelDistance(){
        return utils.getLabelDistance();
    }

    public boolean isLabelVisual() {
        return utils.isLabelVisual();
    }

    public void setLabelVisual(boolean labelVisual) {
        utils.setLabelVisual(this, labelVisual);
    }

    public int getLabelOrientation() {
        return utils.getLabelOrientation();
    }

    public void setLabelOrientation(int orientation) {
        utils.setLabelOrientation(this, orientation);
    }

    public int getLabelTextColor() {
        return utils.getLabelTextColor();
    }

    public void setLabelTextColor(int textColor) {
        utils.setLabelTextColor(this, textColor);
    }

    public int getLabelBackgroundColor() {
        return utils.getLabelBackgroundColor();
    }

    public void setLabelBackgroundColor(int labelBackground) {
        utils.setLabelBackgroundColor(this, labelBackground);
    }

    /**
     * Alpha can be set but has no getter here.
     */
    public void setLabelBackgroundAlpha(int alpha){
        utils.setLabelBackgroundAlpha(this, alpha);
    }

    public String getLabelText() {
        return utils.getLabelText();
    }

    public void setLabelText(String labelText) {
        utils.setLabelText(this, labelText);
    }

    public int getLabelTextSize() {
        return utils.getLabelTextSize();
    }

    public void setLabelTextSize(int labelTextSize) {
        utils.setLabelTextSize(this, labelTextSize);
    }

    public int getLabelTextStyle() {
        return utils.getLabelTextStyle();
    }

    public void setLabelTextStyle(int labelTextStyle) {
        utils.setLabelTextStyle(this, labelTextStyle);
    }
}
