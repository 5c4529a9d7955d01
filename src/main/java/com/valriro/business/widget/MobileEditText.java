/*
 * An input field for a phone number that returns the trimmed text and checks it, showing a toast
 * message when the check fails.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.valriro.business.R;
import com.valriro.business.util.RegexUtils;
import com.valriro.library.utils.ToastUtils;

/**
 * 输入手机号的输入框，并能检查输入的手机号
 */
public class MobileEditText extends ClearEditText {
    public MobileEditText(Context context) {
        super(context);
    }

    public MobileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取手机号
     */
    public String getMobile() {
        // getText is checked for null so that null, not an exception, is returned.
        if (getText() == null) {
            return null;
        }
        // Trimming means input made only of spaces counts as empty in checkMobile.
        return getText().toString().trim();
    }


    /**
     * 检查手机号
     */
    public boolean checkMobile() {
        // Checks run in order: empty input shows the input hint; otherwise the number must match
        // RegexUtils.isMobile, or a format error is shown. Only the first failing check shows a
        // message.
        String mobile = getMobile();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showTextRes(getContext(), R.string.input_mobile_hint2);
            return false;
        }
        if (!RegexUtils.isMobile(mobile)) {
            ToastUtils.showTextRes(getContext(), R.string.error_mobile_format);
            return false;
        }
        return true;
    }


}
