/*
 * Edit text that shows its right compound drawable as a clear icon only while it has focus and
 * non-empty text, and empties the text when the icon is tapped. Focus changes and text changes
 * both drive setClearIconVisible, and the focused flag keeps text changes from showing the icon
 * while the field is unfocused.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable mClearDrawable;
    private boolean focused;

    public ClearEditText(Context context) {
        super(context);
        initClearDrawable();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearDrawable();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearDrawable();
    }

    private void initClearDrawable() {
        // Index 2 is the right drawable from the layout; if none is set, no listeners are attached
        // and the view acts as a plain edit text.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable != null) {
            setClearIconVisible(false);
            // The view registers itself as the focus listener, so a later setOnFocusChangeListener
            // call from outside would replace it.
            setOnFocusChangeListener(this);
            addTextChangedListener(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area is the band between the text area's right edge and the right
                // padding. Example: width 500, total right padding 80 and right padding 20 clear
                // on release at x between 420 and 480.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing fires onTextChanged with length 0, which hides the icon; the event
                    // still goes to super so normal touch handling continues.
                    setText(null);
                }
            }
        }

        return super.onTouchEvent(event);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

    }


    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }


    @Override
    public void afterTextChanged(Editable s) {
    }


}
