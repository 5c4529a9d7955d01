/*
 * Wraps an Android PopupWindow. A nested Builder writes options straight into one controller's
 * fields, and build() turns them into a PopupWindow from the given content view or layout id. The
 * show methods dim the host Activity window by lowering its alpha before displaying, and dismiss()
 * puts the alpha back to 1 and forwards to the caller's dismiss listener. The controller registers
 * itself as both the window's dismiss listener and the content view's touch listener, so a manual
 * dismiss, a system dismiss and a touch-to-dismiss all end in the same dismiss() path. build()
 * must run before any show method, which otherwise do nothing.
 */
package com.valriro.business.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow弹框控制器
 */
public class PopupController implements View.OnTouchListener, PopupWindow.OnDismissListener {

    /** 上下文对象 */
    private Context context;
    /** 自定义布局id */
    private int layoutId;
    /** 自定义布局view */
    private View contentView;
    /** 布局宽度 */
    private int width;
    /** 布局高度 */
    private int height;
    /** 是否获取焦点 */
    private boolean focusable;
    /** 设置动画 */
    private int animationStyle;
    /** 是否触摸外部取消 */
    private boolean outsideTouchable;
    /** 设置背景 */
    private Drawable background;
    /** 是否裁剪屏幕 */
    private boolean clippingEnabled;
    /** 是否拦截脸颊和耳朵触摸事件 */
    private boolean ignoreCheekPress;
    /** 输入法的显示模式 */
    private int inputMethodMode;
    /** 设置软输入的模式 */
    private int softInputMode;
    /** 是否可触摸 */
    private boolean touchable;
    /** 是否暗化窗口背后的区域 */
    private boolean dimBackground;
    /** 被暗化的Activity窗口 */
    private Window window;
    /** 暗化值 */
    private static final float DEFAULT_DIM_ALPHA = .7f;
    /**
     * Only values strictly between 0 and 1 are used; the default 0, or anything outside that
     * range, falls back to DEFAULT_DIM_ALPHA when dimming.
     */
    private float dimAlpha;
    /** 是否触摸任意位置关闭窗口 */
    private boolean dismissOnTouch;
    /** window取消监听器 */
    private PopupWindow.OnDismissListener dismissListener;
    /** 触摸事件监听 */
    private View.OnTouchListener touchListener;
    /** PopupWindow类 */
    private PopupWindow popupWindow;

    /**
     * A value of -1 marks layoutId, animationStyle, inputMethodMode and softInputMode as unset, so
     * buildPopup and applyConfig leave the PopupWindow's own setting in place; width and height
     * stay 0 until setSize is called or buildPopup measures the content.
     */
    private PopupController(Context context) {
        this.context = context;
        focusable = true;
        outsideTouchable = true;
        layoutId = -1;
        animationStyle = -1;
        clippingEnabled = true;
        ignoreCheekPress = false;
        inputMethodMode = -1;
        softInputMode = -1;
        touchable = true;
        dimBackground = false;
        dimAlpha = 0.f;
        dismissOnTouch = false;
    }

    /**
     * Returns the size given to setSize, or the measured content size when either dimension was 0
     * at build time; layout constants such as WRAP_CONTENT (-2) are returned as given.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     *  相对某个控件的位置（比如正好在某个控件的下面），带偏移
     *
     * @param anchor
     * @return PopupController
     */
    public PopupController showAsDropDownOffset(View anchor, int xOff,int yOff) {
        // Does nothing until build() has created the window; dimming runs before showing so the
        // host window is already darkened when the popup appears.
        if (popupWindow != null) {
            dimBackground();
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    /**
     *  相对某个控件的位置（比如正好在某个控件的下面）
     *
     * @param anchor
     * @return PopupController
     */
    public PopupController showAsDropDown(View anchor) {
        if (popupWindow != null) {
            dimBackground();
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    /**
     *  相对某个控件的位置和GRAVITY
     *
     * @param anchor 所依附的View
     * @param xoff
     * @param yoff
     * @param gravity
     * @return PopupController
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public PopupController showAsDropDownWithGravity(View anchor, int xoff, int yoff, int gravity) {
        if (popupWindow != null) {
            dimBackground();
            popupWindow.showAsDropDown(anchor,xoff, yoff, gravity);
        }
        return this;
    }



    /**
     *
     * @param parent
     * @param gravity  位于指定控件上的某个位置
     *        @see android.view.Gravity#NO_GRAVITY
     *        @see android.view.Gravity#CENTER_HORIZONTAL
     *        @see android.view.Gravity#CENTER_VERTICAL
     *        @see android.view.Gravity#CENTER
     *        @see android.view.Gravity#LEFT
     *        @see android.view.Gravity#TOP
     *        @see android.view.Gravity#RIGHT
     *        @see android.view.Gravity#BOTTOM
     *        @see android.view.Gravity#START
     *        @see android.view.Gravity#END
     *        @see android.view.Gravity#FILL_VERTICAL
     *        @see android.view.Gravity#FILL_HORIZONTAL
     *        @see android.view.Gravity#FILL
     *        @see android.view.Gravity#DISPLAY_CLIP_VERTICAL
     *        @see android.view.Gravity#DISPLAY_CLIP_HORIZONTAL
     * @param x
     * @param y 位置
     * @return PopupController
     */
    public PopupController showAtLocation(View parent, int gravity, int x, int y) {
        // As with the drop-down variants, a call before build() is ignored but still returns this
        // for chaining.
        if (popupWindow != null) {
            dimBackground();
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /**
     * 弹窗背景变暗，Alpha暗化
     */
    public void dimBackground() {
        if (contentView != null && dimBackground) {
            // When dimming, the content view's context must be an Activity, otherwise this cast
            // throws ClassCastException.
            Activity activity = (Activity)contentView.getContext();
            if (activity != null) {
                // Example: setDimAlpha(.8f) gives 0.8, while setDimAlpha(1f) or the default 0
                // gives 0.7, since both bounds are excluded.
                float alpha =(dimAlpha > 0.f && dimAlpha < 1.f) ? dimAlpha : DEFAULT_DIM_ALPHA;//默认模糊
                // Kept in a field so dismiss() can later restore this window's alpha to 1.
                window = activity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = alpha;
                window.setAttributes(lp);
            }
        }
    }


    /**
     * 将PopupWindow的各项配置，设置给当前弹框实例（一般用于创建PopupWindow实例时使用）
     *
     * @param popwindow
     */
    private void applyConfig(PopupWindow popwindow) {
        popwindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popwindow.setIgnoreCheekPress();
        }

        // -1 means not configured, so the PopupWindow keeps its own default.
        if (inputMethodMode != -1) {
            popwindow.setInputMethodMode(inputMethodMode);
        }

        if (softInputMode != -1) {
            popwindow.setSoftInputMode(softInputMode);
        }

        // Overwritten at the end of buildPopup by the controller itself; the caller's listener
        // still runs, but from dismiss().
        if (dismissListener != null) {
            popwindow.setOnDismissListener(dismissListener);
        }

        if (touchListener != null) {
            popwindow.setTouchInterceptor(touchListener);
        }
        popwindow.setTouchable(touchable);
    }

    /**
     * 创建PopupWindow实例
     */
    private PopupWindow buildPopup() {
        // Requires setContentView or setLayoutId to have been called; a builder-supplied
        // contentView is used as is, because setLayoutId clears it and setContentView resets
        // layoutId to -1.
        if (contentView == null) {
            contentView = LayoutInflater.from(this.context).inflate(layoutId,null);
        }

        // Both sizes must be nonzero to be used. MATCH_PARENT (-1) and WRAP_CONTENT (-2) count as
        // nonzero, so setSize with them passes straight through, while a zero in either dimension
        // falls back to wrap content.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        applyConfig(popupWindow);
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        if (background != null) {
            popupWindow.setBackgroundDrawable(background);
        }

        // With a zero size, the content is measured without constraints so getWidth and getHeight
        // report its natural size; for example, a layout measuring 300 by 120 pixels stores width
        // 300 and height 120.
        if (width == 0 ||height == 0) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            this.width = popupWindow.getContentView().getMeasuredWidth();//测量PopupWindow宽
            this.height = popupWindow.getContentView().getMeasuredHeight();//测量PopupWindow高
        }
        // Registered last so it replaces any listener set in applyConfig; every dismissal then
        // passes through onDismiss and dismiss().
        popupWindow.setOnDismissListener(this);
        // Lets onTouch close the popup when dismissOnTouch is set.
        contentView.setOnTouchListener(this);
        popupWindow.update();
        return popupWindow;
    }


    @Override
    public void onDismiss() {
        // Runs after the PopupWindow has closed, so dismiss() finds it not showing and goes on to
        // notify the listener and undo the dimming.
        dismiss();
    }

    /**
     * PopupWindow消失
     */
    public void dismiss() {
        // A showing window is dismissed first; it calls back onDismiss, which runs the rest once.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // Reached once per dismissal through onDismiss, or directly when dismiss() is called while
        // nothing is showing, in which case the listener still fires.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // window is only set once dimBackground has run with dimming enabled; alpha 1 undoes the
        // darkening.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1.f;
            window.setAttributes(params);
        }
    }

    /**
     * 判断window是否可见
     */
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (dismissOnTouch) {
            dismiss();
        }
        // Returning false lets the content view handle the touch as usual after the popup starts
        // closing.
        return false;
    }

    /**
     * 设置PopupWindow背景透明
     */
    public void setTransparentBackground(boolean flag) {
        // Acts only when flag is true, and writes to the PopupWindow created by build(), so it
        // belongs after build().
        if (flag)
            popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Every setter writes straight into the single controller created here. build() may be called
     * more than once, each time creating a new PopupWindow from the current fields. Options read
     * at show or touch time (dimming, dimAlpha, dismissOnTouch) still apply after build; the rest
     * take effect only on the next build.
     */
    public static class Builder {
        private PopupController controller;

        public Builder(Context context) {
            controller = new PopupController(context);
        }

        /**
         * 设置PopupWindow宽高
         */
        public PopupController.Builder setSize(int width, int height) {
            controller.width = width;
            controller.height = height;
            return this;
        }

        /**
         * 设置是否获取焦点
         */
        public PopupController.Builder setFocusable(boolean focusable) {
            controller.focusable = focusable;
            return this;
        }

        /**
         * 设置自定义View的布局ID，会清除已设置的contentView
         */
        public PopupController.Builder setLayoutId(int layoutId) {
            // setLayoutId and setContentView exclude each other, so whichever is called last
            // decides the content.
            controller.layoutId = layoutId;
            controller.contentView = null;
            return this;
        }

        /**
         * 设置PopupWindow显示的布局
         */
        public PopupController.Builder setContentView(View contentView) {
            controller.contentView = contentView;
            controller.layoutId = -1;
            return this;
        }

        /**
         * 设置是否触摸外部取消
         */
        public PopupController.Builder setOutsideTouchable(boolean outsideTouchable) {
            controller.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * 设置PopupWindow背景
         */
        public PopupController.Builder setBackground(BitmapDrawable backgroundDrawable) {
            controller.background = backgroundDrawable;
            return this;
        }

        /**
         * 设置PopupWindow动画
         */
        public PopupController.Builder setAnimationStyle(int animationStyle) {
            controller.animationStyle = animationStyle;
            return this;
        }

        /**
         * 设置是否可以剪接到屏幕外
         */
        public PopupController.Builder setClippingEnabled(boolean enabled) {
            controller.clippingEnabled = enabled;
            return this;
        }

        /**
         * 设置是否拦截脸颊和耳朵触摸事件
         */
        public PopupController.Builder setIgnoreCheekPress(boolean IgnoreCheekPress) {
            controller.ignoreCheekPress = IgnoreCheekPress;
            return this;
        }

        /**
         * 设置输入法的显示模式
         */
        public PopupController.Builder setInputMethodMode(int mode) {
            controller.inputMethodMode = mode;
            return this;
        }

        /**
         * 设置window的消失监听器
         */
        public PopupController.Builder setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
            controller.dismissListener = dismissListener;
            return this;
        }

        /**
         * 设置软输入的模式,比如显示输入法时,SOFT_INPUT_ADJUST_RESIZE弹框可被压缩;
         * SOFT_INPUT_ADJUST_PAN时,弹框大小不变但弹框相对的偏移变化
         */
        public PopupController.Builder setSoftInputMode(int mode) {
            controller.softInputMode = mode;
            return this;
        }


        /**
         * 设置窗口是否可触摸
         */
        public PopupController.Builder setTouchable(boolean touchable) {
            controller.touchable = touchable;
            return this;
        }

        /**
         * 设置拦截触摸事件
         */
        public PopupController.Builder setTouchInterceptor(View.OnTouchListener touchInterceptor) {
            controller.touchListener = touchInterceptor;
            return this;
        }

        /**
         * 设置屏幕是否变暗
         */
        public PopupController.Builder setDimBackground(boolean dimEnable) {
            controller.dimBackground = dimEnable;
            return this;
        }

        /**
         * 设置屏幕透明度[0.0-1.0]
         */
        public PopupController.Builder setDimAlpha(float dimAlpha) {
            controller.dimAlpha = dimAlpha;
            return this;
        }

        /**
         * 设置触摸PopupWindow内容时是否关闭，默认是false
         */
        public PopupController.Builder setDismissOnTouch(boolean dismissOnTouch) {
            controller.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public PopupController build() {
            controller.buildPopup();
            return controller;
        }
    }
}
