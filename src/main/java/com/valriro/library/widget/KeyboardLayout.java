/*
 * Checks every global layout pass while attached to a window. It compares the visible display
 * frame with the root view's height and tells the listener only when the keyboard's state flips.
 * The layout registers itself on attach and removes itself on detach, so nothing is reported while
 * detached.
 */
package com.valriro.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A FrameLayout that tells when the soft keyboard opens or closes, from how much of the window it
 * covers.
 */
public class KeyboardLayout extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private KeyboardStateListener keyboardStateListener;
    /**
     * The last state reported. It starts false, so a keyboard already open at the first layout
     * pass is reported once.
     */
    private boolean keyboardOpened;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardStateListener(KeyboardStateListener listener) {
        this.keyboardStateListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        // The height hidden below the visible frame. A root of 2000 with a visible bottom of 1200
        // gives 800.
        int keyboardHeight = screenHeight - visible.bottom;
        // Less than a quarter of the screen is taken as the navigation bar, not a keyboard.
        boolean opened = keyboardHeight > screenHeight / 4;
        // Without a listener the state is not recorded, so a listener set later hears the current
        // state on the next layout pass.
        if (opened == keyboardOpened || keyboardStateListener == null) {
            return;
        }
        keyboardOpened = opened;
        if (opened) {
            keyboardStateListener.onKeyboardOpened(keyboardHeight);
        } else {
            keyboardStateListener.onKeyboardClosed();
        }
    }

    public interface KeyboardStateListener {
        void onKeyboardOpened(int keyboardHeight);

        void onKeyboardClosed();
    }
}
