/*
 * Subclasses the platform NumberPicker so that value-change and formatter callbacks use this
 * module's interfaces. Each setter wraps the given callback in a platform one that forwards the
 * call, passing this subclass as the picker.
 */
package com.valriro.business.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 系统NumberPicker，监听和格式化回调传入的是本类
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        // Each call replaces the previous wrapper, so only the latest listener receives changes.
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    public void setFormatter(final Formatter formatter) {
        super.setFormatter(new android.widget.NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // The picker shows whatever text this returns for each value.
                return formatter.format(value);
            }
        });
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public interface Formatter {
        String format(int value);
    }
}
