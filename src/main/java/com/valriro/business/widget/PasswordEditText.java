/*
 * Password input built on ClearEditText that blocks text selection and pasting through menus and
 * checks for an empty entry. Each constructor ends with obtainStyledAttributes. That method loads
 * the two hint strings and falls back to string resources when the XML gives none. It also
 * switches off long-press and the selection action mode, and onTextContextMenuItem refuses paste
 * on top of that.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.valriro.business.R;
import com.valriro.library.utils.ToastUtils;

/**
 * PasswordEditText
 */

public class PasswordEditText extends ClearEditText {

    private String mErrorHintText;
    private String mEmptyHintText;

    public PasswordEditText(Context context) {
        super(context);
        obtainStyledAttributes(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs);
    }

    private void obtainStyledAttributes(Context context, AttributeSet attrs) {
        // attrs is null for the one-argument constructor; the strings then read as null and the
        // resource fallbacks apply.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        mErrorHintText = ta.getString(R.styleable.PasswordEditText_errorHintText);
        mEmptyHintText = ta.getString(R.styleable.PasswordEditText_emptyHintText);
        ta.recycle();
        if (TextUtils.isEmpty(mErrorHintText)) {
            mErrorHintText = context.getString(R.string.error_password_format);
        }
        if (TextUtils.isEmpty(mEmptyHintText)) {
            mEmptyHintText = context.getString(R.string.input_password_hint);
        }

        setLongClickable(false);
        setTextIsSelectable(false);
        // Returning false from onCreateActionMode cancels the selection action mode, so no cut,
        // copy or paste toolbar appears.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    public String getPassword() {
        // The text is trimmed, so input made only of spaces reads as empty; for example, "  abc "
        // gives "abc". The result is null only when getText() is null.
        return getText() == null ? null : getText().toString().trim();
    }

    /**
     * Both check methods toast the empty hint and return false for empty or all-space input, and
     * return true otherwise; neither checks the format.
     */
    public boolean checkPassword() {
        if (TextUtils.isEmpty(getPassword())) {
            ToastUtils.showText(getContext(), mEmptyHintText);
            return false;
        }
        return true;
    }

    public boolean checkLoginPassword() {
        if (TextUtils.isEmpty(getPassword())) {
            ToastUtils.showText(getContext(), mEmptyHintText);
            return false;
        }
        return true;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        /* Disable paste function */
        if (id == android.R.id.paste) return false;
        return super.onTextContextMenuItem(id);
    }

}
