// Stand-in for AndroidSwipeLayout (com.daimajia.swipe): only the members this app calls.
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The first child is the hidden bottom view (e.g. a delete button), the last child the surface.
 * Dragging the surface to the left reveals the bottom view at the right edge; on release it opens
 * if dragged past half the bottom view's width, else it closes.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown, PullOut }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean opened;
    private boolean dragging;
    private float downX, downY, downOffset, lastX;
    private long lastTime;
    private float velocity;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only FrameLayout: unlike the library, which reads settings such as show
     * mode and drag edge from XML, this stub ignores them, so only the right edge swipes and the
     * mode stays PullOut unless setShowMode is called.
     */
    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * True when there is a bottom view to reveal at the right edge.
     */
    public boolean isRightSwipeEnabled() {
        return getChildCount() > 1;
    }

    public void open(boolean smooth) {
        if (!opened && isRightSwipeEnabled()) {
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
            settle(-getBottomView().getWidth(), smooth);
        }
    }

    public void close(boolean smooth) {
        if (opened && isRightSwipeEnabled()) {
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
            settle(0, smooth);
        }
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    private float getOffset() {
        return getSurfaceView().getTranslationX();
    }

    /**
     * Moves the surface to offset (0 closed, minus the bottom width open); in PullOut mode the
     * bottom view moves in beside it, in LayDown mode it waits under it at the right edge.
     */
    private void place(float offset) {
        View bottom = getBottomView();
        getSurfaceView().setTranslationX(offset);
        bottom.setTranslationX(getWidth() - bottom.getRight()
                + (showMode == ShowMode.PullOut ? bottom.getWidth() + offset : 0));
    }

    private void setOffset(float offset) {
        place(offset);
        for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, (int) offset, 0);
    }

    private void settle(final float target, boolean smooth) {
        final boolean open = target != 0;
        Runnable end = new Runnable() {
            @Override
            public void run() {
                setOffset(target);
                opened = open;
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    if (open) l.onOpen(SwipeLayout.this);
                    else l.onClose(SwipeLayout.this);
                }
            }
        };
        if (smooth && getOffset() != target) {
            getSurfaceView().animate().translationX(target).setDuration(200)
                    .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setOffset(getOffset());
                        }
                    }).withEndAction(end);
        } else {
            end.run();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isRightSwipeEnabled()) {
            place(getOffset());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || !isRightSwipeEnabled()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
            downOffset = getOffset();
            lastTime = ev.getEventTime();
            velocity = 0;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                startDrag();
            }
        }
        return dragging;
    }

    private void startDrag() {
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        for (SwipeListener l : new ArrayList<>(listeners)) {
            if (opened) l.onStartClose(this);
            else l.onStartOpen(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || !isRightSwipeEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    long now = ev.getEventTime();
                    if (now > lastTime) velocity = (ev.getX() - lastX) * 1000f / (now - lastTime);
                    lastX = ev.getX();
                    lastTime = now;
                    int width = getBottomView().getWidth();
                    setOffset(Math.max(-width, Math.min(0, downOffset + ev.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(this, velocity, 0);
                    // On release, this stub opens or closes by position alone, at half the bottom
                    // width. The library also weighs fling velocity, which here is only passed on
                    // to onHandRelease.
                    settle(getOffset() < -getBottomView().getWidth() / 2f ? -getBottomView().getWidth() : 0, true);
                }
                return true;
        }
        return true;
    }
}
