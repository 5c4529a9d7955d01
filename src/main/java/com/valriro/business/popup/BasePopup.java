package com.valriro.business.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;

/**
 * Subclasses supply the layout and bind its views. show() returns a preconfigured builder that the
 * caller may adjust and must build().
 */
public abstract class BasePopup {

    private PopupController.Builder builder;
    private Activity activity;

    protected abstract void initView(View contentView);
    protected abstract int getLayoutId();

    public PopupController.Builder show(Activity activity) {
        this.activity = new SoftReference<>(activity).get();
        // 设置contentView
        View contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // initView runs on every call with a freshly inflated view, and that view goes to the
        // builder, so the popup shows what initView bound.
        initView(contentView);
        // Builder defaults are focusable, dismiss on touch, 0.8 dim and wrap-content size.
        if (builder == null) {
            builder = new PopupController.Builder(activity);
            builder.setFocusable(true)
                    .setClippingEnabled(true)
                    .setDismissOnTouch(true)
                    .setDimAlpha(.8f)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setDimBackground(true);
        }
        builder.setContentView(contentView);
        return builder;
    }

}
