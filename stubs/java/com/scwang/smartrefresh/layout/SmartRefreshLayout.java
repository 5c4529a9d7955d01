// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): only the members this app calls.
// autoRefresh() shows the header and calls the OnRefreshListener synchronously, on the calling
// thread; finishRefresh() hides the header again. A downward pull past the header height, made
// while the content cannot scroll up, refreshes the same way. There is no load-more footer, so
// setEnableLoadMore has nothing to switch (the callers page by scrolling their lists).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts a {@link MaterialHeader} child (hidden until pulled or refreshing) and one content child.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private View header;
    private View content;
    private final int touchSlop;
    private float downX, downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader) {
                header = child;
            } else {
                content = child;
            }
        }
        moveSpinner(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        moveSpinner(header != null ? header.getHeight() : 0);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public void finishRefresh() {
        // Hides the header at once. The library's finishRefresh waits briefly and animates the
        // header back.
        refreshing = false;
        moveSpinner(0);
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        // No load-more footer in this stand-in.
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header's height is known only now.
        moveSpinner(refreshing && header != null ? header.getHeight() : content != null ? content.getTranslationY() : 0);
    }

    /**
     * Pushes the content down by offset pixels and slides the header in above it.
     */
    private void moveSpinner(float offset) {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setVisibility(offset > 0 || refreshing ? VISIBLE : INVISIBLE);
            header.setTranslationY(offset - header.getHeight());
        }
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && content != null) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && dy > Math.abs(ev.getX() - downX) && !canScrollUp(content);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || content == null) {
            return false;
        }
        // The content moves by a fixed half of the finger distance, unlike the library's damped
        // drag.
        float offset = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveSpinner(offset);
                return true;
            case MotionEvent.ACTION_UP:
                if (header != null && offset >= header.getHeight()) {
                    autoRefresh();
                    return true;
                }
                // fall through: a short pull springs back
            case MotionEvent.ACTION_CANCEL:
                moveSpinner(0);
                return true;
        }
        return true;
    }
}
