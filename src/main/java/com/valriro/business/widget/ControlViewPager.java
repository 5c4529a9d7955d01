/*
 * ViewPager whose swiping can be switched off. While scrollDisabled is set, both touch hooks
 * return false, so the pager neither intercepts nor consumes touches and they stay with its
 * children. Swiping starts disabled, and both constructors turn off the overscroll effect.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Description:控制ViewPager滑动
 */
public class ControlViewPager extends ViewPager {

    /**
     * 为true时忽略触摸事件，禁止滑动
     */
    private boolean scrollDisabled = true;

    public ControlViewPager(Context context) {
        super(context);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public ControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 设置是否禁止滑动
     *
     * @param disabled 为true时禁止滑动
     */
    public void setScrollDisabled(boolean disabled) {
        this.scrollDisabled = disabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves every touch to the children; pages can still be changed from
        // code.
        if (scrollDisabled) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollDisabled) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
