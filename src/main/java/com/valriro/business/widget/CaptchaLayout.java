/*
 * Phone-code input row: an edit text for the code and a send button. sendCaptcha disables the
 * button, shows a per-second countdown on it and sends the SMS request in parallel. The countdown
 * is an Rx interval on the main thread held in mDisposable. It stops itself through onDestroy when
 * the remaining time reaches zero, and the host can call onDestroy earlier. checkCaptcha validates
 * the trimmed input before it is used.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valriro.business.R;
import com.valriro.business.api2.ApiRequests;
import com.valriro.business.constant.SmsConstants;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.library.model.BaseModel;
import com.valriro.library.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CaptchaLayout extends LinearLayout {
    /**
     * Countdown subscription; null until the first sendCaptcha, and ticks stop only when it is
     * disposed.
     */
    private Disposable mDisposable;
    public EditText mEditText;
    public Button   mButton;

    public CaptchaLayout(@NonNull Context context) {
        this(context, null);
    }

    public CaptchaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptchaLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_captcha_input, this);
        mEditText = findViewById(R.id.captcha_editText);
        mButton = findViewById(R.id.captcha_button);
    }

    public void setSendClickListener(View.OnClickListener listener) {
        mButton.setOnClickListener(listener);
    }

    public String getCaptcha() {
        return mEditText.getText().toString().trim();
    }

    /**
     * Returns true only for a trimmed code of exactly four characters; otherwise it shows a toast
     * and returns false, so callers need no message of their own. Example: " 123 " trims to "123",
     * length 3, which gives the incomplete-code toast.
     */
    public boolean checkCaptcha() {
        String code = getCaptcha();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showTextRes(getContext(), R.string.input_code_hint);
            return false;
        } else if (code.length() != 4) {
            ToastUtils.showTextRes(getContext(), R.string.input_full_code_hint);
            return false;
        } else {
            return true;
        }
    }

    public void sendCaptcha(String type, String phone) {
        mButton.setEnabled(false);
        // With an initial delay of 0, tick 0 fires at once, so the label changes immediately;
        // ticks arrive on the main thread, where the button updates must run.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object tick) throws Exception {
                // Example: with codeIntervalSeconds = N, tick 0 shows N, tick N-1 shows 1, and
                // tick N gives 0, which ends the countdown.
                Long remaining = SmsConstants.codeIntervalSeconds - (Long) tick;
                if (remaining <= 0) {
                    CaptchaLayout.this.onDestroy();
                    mButton.setTextColor(0xFF429FD7);
                    mButton.setText(R.string.get_captcha);
                    mButton.setEnabled(true);
                } else {
                    mButton.setTextColor(0xFFD6D6D6);
                    mButton.setText(getContext().getString(R.string.refresh_captcha, remaining));
                }
            }
        });
        // The request runs independently of the countdown; success or error only shows the server
        // message, and neither changes the button state.
        ApiRequests.sendSms(phone, type, new BaseCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                ToastUtils.showText(getContext(), model.msg);
            }

            @Override
            public void showError(int errorNo, String strMsg) {
                ToastUtils.showText(getContext(), strMsg);
            }
        });
    }

    public void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
    }

    public EditText getEditText() {
        return mEditText;
    }
}
