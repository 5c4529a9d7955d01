/*
 * Change-password screen with three PasswordEditText fields for the old, new and repeated new
 * password. Three text watchers enable the title bar's right item, and darken its text from
 * 0xffe0e0e0 to 0xff666666, only while all three fields are non-empty. The submit button validates
 * the old and new passwords with checkPassword, requires the repeat to equal the new one, and
 * sends all three through UserApi.modifyPassword. On success, modifyCallback shows the server
 * message, calls DefaultAppInitializer.release, opens LoginActivity and finishes the activities
 * tracked by ActivityStack.
 */
package com.valriro.sjzxapp_company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valriro.business.DefaultAppInitializer;
import com.valriro.business.api2.UserApi;
import com.valriro.business.base.TitleBarActivity;
import com.valriro.business.net.callback.ContextLoadingCallback;
import com.valriro.business.widget.PasswordEditText;
import com.valriro.library.ActivityStack;
import com.valriro.library.model.BaseModel;

/**
 * 修改密码界面
 */
public class ModifyPwdActivity extends TitleBarActivity {
    public PasswordEditText oldPwdEditText;
    public PasswordEditText newPwdEditText;
    public PasswordEditText againPwdEditText;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);

        oldPwdEditText = (PasswordEditText) findViewById(R.id.et_modify_old_pwd);
        newPwdEditText = (PasswordEditText) findViewById(R.id.et_modify_new_pwd);
        againPwdEditText = (PasswordEditText) findViewById(R.id.et_modify_again_new_pwd);

        titleBar.setLeftDrawable(R.drawable.icon_title_bar_back);
        titleBar.setTitleText(R.string.title_modify_pwd);
        // The right item starts gray and disabled, because all three fields start empty.
        titleBar.setRightTextColor(0xffe0e0e0);
        titleBar.getTitleBarRight().setEnabled(false);
        // Submission runs from this button, not from the title bar's right item.
        findViewById(R.id.btn_modify_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Each field needs its own watcher because a change in any one of them can flip the
        // all-filled condition. Each watcher reads its own text from s and the other two through
        // getPassword. Example: old "a", new "b" and an empty repeat keep the item disabled;
        // typing into the repeat field enables it, and clearing any field disables it again.
        oldPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPwd = newPwdEditText.getPassword();
                String againPwd = againPwdEditText.getPassword();
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(againPwd)) {
                    titleBar.setRightTextColor(0xff666666);
                    titleBar.getTitleBarRight().setEnabled(true);
                } else {
                    titleBar.setRightTextColor(0xffe0e0e0);
                    titleBar.getTitleBarRight().setEnabled(false);
                }
            }
        });
        newPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldPwd = oldPwdEditText.getPassword();
                String againPwd = againPwdEditText.getPassword();
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(againPwd)) {
                    titleBar.setRightTextColor(0xff666666);
                    titleBar.getTitleBarRight().setEnabled(true);
                } else {
                    titleBar.setRightTextColor(0xffe0e0e0);
                    titleBar.getTitleBarRight().setEnabled(false);
                }
            }
        });
        againPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldPwd = oldPwdEditText.getPassword();
                String newPwd = newPwdEditText.getPassword();
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd)) {
                    titleBar.setRightTextColor(0xff666666);
                    titleBar.getTitleBarRight().setEnabled(true);
                } else {
                    titleBar.setRightTextColor(0xffe0e0e0);
                    titleBar.getTitleBarRight().setEnabled(false);
                }
            }
        });
    }

    /**
     * Checks run in the order old, new, then match, and stop at the first failure.
     */
    private void submit() {
        // 验证旧密码
        if (!oldPwdEditText.checkPassword()) {
            return;
        }
        // 验证新密码
        if (!newPwdEditText.checkPassword()) {
            // The repeat field gets no checkPassword of its own, since it must equal the new
            // password, which has just passed.
            return;
        }

        String oldPwd = oldPwdEditText.getPassword();
        String newPwd = newPwdEditText.getPassword();
        String newPwdConfirm = againPwdEditText.getPassword();

        // The comparison is exact and case-sensitive: "abc123" against "abc1234" or "ABC123" shows
        // the mismatch toast and sends nothing.
        if (!newPwdConfirm.equals(newPwd)) {
            showToast(R.string.hint_input_new_password_differ);
            return;
        }
        // The confirmation is sent as a separate argument alongside the new password.
        UserApi.modifyPassword(oldPwd, newPwd, newPwdConfirm, modifyCallback);
    }

    /**
     * Initialized during construction with the activity as its context, so it exists before
     * onCreate and before any submit.
     */
    private ContextLoadingCallback<BaseModel> modifyCallback = new ContextLoadingCallback<BaseModel>(this) {

        @Override
        public void onSuccess(BaseModel model) {
            // The outer instance is named because this code runs inside the anonymous callback.
            ModifyPwdActivity.this.showToast(model.msg);
            // release runs before LoginActivity starts, so whatever it clears is gone by the time
            // LoginActivity's onCreate checks AccountStore.isLoggedIn.
            DefaultAppInitializer.release();
            LoginActivity.start(ModifyPwdActivity.this.getActivity());
            // startActivity only queues the launch, so the login screen is created after finishAll
            // has closed the activities already tracked.
            ActivityStack.getInstance().finishAll();
        }

        @Override
        public void showError(int code, String error) {
            // The base handling runs first, and then the error text is shown as a toast.
            super.showError(code, error);
            ModifyPwdActivity.this.showToast(error);
        }
    };
}
