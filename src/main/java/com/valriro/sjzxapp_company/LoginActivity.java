/*
 * Login screen that validates a mobile number and password and sends them through UserApi.login
 * with a LoginCallback bound to this activity. onCreate wires the views, the show-password toggle,
 * the submit and apply buttons and the keyboard listener. It jumps straight to MainActivity when
 * AccountStore already reports a login. The KeyboardLayout callbacks scroll the whole layout so
 * the submit button stays above the soft keyboard, and they hide the icon while the keyboard is
 * open. Back moves the task to the background instead of finishing the activity.
 */
package com.valriro.sjzxapp_company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.valriro.business.api2.UserApi;
import com.valriro.business.support.AccountStore;
import com.valriro.business.widget.PasswordEditText;
import com.valriro.library.base.BaseActivity;
import com.valriro.library.utils.ScreenUtils;
import com.valriro.library.utils.StatusBarUtils;
import com.valriro.library.utils.ViewUtils;
import com.valriro.library.widget.KeyboardLayout;
import com.valriro.sjzxapp_company.apply.AgentApplyActivity;
import com.valriro.sjzxapp_company.callback.LoginCallback;

public class LoginActivity extends BaseActivity implements View.OnClickListener, KeyboardLayout.KeyboardStateListener {
    public EditText mobileEditText;
    public PasswordEditText passwordEditText;
    public KeyboardLayout keyboardLayout;
    public Button submitButton;
    public ImageView iconImage;
    public CheckBox showPasswordCheckBox;

    /**
     * Starts this screen with a bare explicit intent that carries no extras or flags.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        StatusBarUtils.setTranslucentWithLightGrayTint(this);
        StatusBarUtils.setStatusBarDarkModeByVersion(this, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobileEditText = (EditText) findViewById(R.id.et_login_mobile);
        passwordEditText = (PasswordEditText) findViewById(R.id.et_login_pwd);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboard_layout);
        submitButton = (Button) findViewById(R.id.btn_login_submit);
        iconImage = (ImageView) findViewById(R.id.iv_login_icon);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.cb_show_password);
        // Both branches swap the transformation method and then put the cursor at the end of the
        // text, so toggling visibility leaves the caret after the last character.
        showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //光标移动到文字末尾
                    passwordEditText.setSelection(passwordEditText.getText().toString().length());
                } else {
                    //隐藏密码
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //光标移动到文字末尾
                    passwordEditText.setSelection(passwordEditText.getText().toString().length());
                }
            }
        });
        keyboardLayout.setKeyboardStateListener(this);
        // Submit clicks go to this activity's onClick, which dispatches on the view id.
        findViewById(R.id.btn_login_submit).setOnClickListener(this);

        // finish() does not return from onCreate, so the apply-button listener below is still set
        // before the activity closes.
        if (AccountStore.isLoggedIn()) {
            MainActivity.start(this);
            finish();
        }

        findViewById(R.id.btn_apply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentApplyActivity.start(getActivity());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the submit button id is handled, and clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.btn_login_submit:
                login();
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // 校验手机号
        String mobile = mobileEditText.getText().toString().trim();
        // The number is trimmed first, so input made only of spaces counts as empty. No format
        // check is made here.
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.input_mobile_hint);
            return;
        }
        // 校验密码
        if (!passwordEditText.checkLoginPassword()) {
            // When the check fails, login stops without a toast of its own and sends no request.
            // The password sent below is trimmed as well.
            return;
        }
        // Loading is shown only once both checks pass (LoginCallback shows it while the request
        // runs), so an early return never leaves it on screen.
        UserApi.login(mobile, passwordEditText.getText().toString().trim(), new LoginCallback(this));
    }

    @Override
    public void onKeyboardOpened(int height) {
        // 登录按钮与键盘的距离
        int margin = ViewUtils.getViewBottom(submitButton) + ScreenUtils.dpToPx(this, 10.0F);
        // The margin is the button's bottom plus 10 dp. Example: content height 1800 px and margin
        // 1530 px leave 270 px below it. An 800 px keyboard gives value 800 - 270 = 530, which
        // scrolls the layout up 530 px. A 200 px keyboard gives -70, which resets the scroll to 0.
        int contentHeight = keyboardLayout.getMeasuredHeight();
        // INVISIBLE rather than GONE keeps the icon's space, so the button does not move and the
        // margin just computed stays valid.
        iconImage.setVisibility(View.INVISIBLE);
        int value = height - (contentHeight- margin);
        if (value > 0) {
            keyboardLayout.scrollTo(0, value);
        } else {
            keyboardLayout.scrollTo(0, 0);
        }
    }

    @Override
    public void onKeyboardClosed() {
        // Undoes onKeyboardOpened by showing the icon again and resetting the scroll to the top.
        iconImage.setVisibility(View.VISIBLE);
        keyboardLayout.scrollTo(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is consumed. moveTaskToBack(true) backgrounds the task even
        // when this activity is not its root, so the screen is kept. Repeated key events fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
