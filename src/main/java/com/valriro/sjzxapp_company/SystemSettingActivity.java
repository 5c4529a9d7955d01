/*
 * Offers a version check and logout on a screen with a title bar, and both buttons route to
 * onClick by view id. Logout calls the server. When that request ends, whatever the result, it
 * releases the business state, opens the login screen and finishes every activity in the stack.
 */
package com.valriro.sjzxapp_company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valriro.business.DefaultAppInitializer;
import com.valriro.business.api2.UserApi;
import com.valriro.business.base.TitleBar;
import com.valriro.business.base.TitleBarActivity;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.update.UpdateConfig;
import com.valriro.library.ActivityStack;
import com.valriro.library.model.BaseModel;

/**
 * 系统设置: check for a newer version, and log out.
 */
public class SystemSettingActivity extends TitleBarActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        TitleBar titleBar = getTitleBar();
        titleBar.setLeftDrawable(R.drawable.icon_title_bar_back);
        titleBar.setTitleText(R.string.title_system_setting);
        findViewById(R.id.check_update_layout).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Switching on R ids works because this app module's ids are compile-time constants; a
        // library module's would not be.
        switch (v.getId()) {
            case R.id.check_update_layout:
                // A check asked for by hand also tells when the app is already up to date.
                UpdateConfig.create(this).forceUpdate(true).build().start();
                break;
            case R.id.btn_logout:
                UserApi.logoutUser(new BaseCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                    }

                    @Override
                    public void onRequestEnd() {
                        // The base callback's own end handling runs before the screen is torn
                        // down.
                        super.onRequestEnd();
                        // Success or failure, the user is let out.
                        DefaultAppInitializer.release();
                        // Launching login before clearing the stack leaves a screen to land on
                        // once every current activity finishes.
                        LoginActivity.start(SystemSettingActivity.this);
                        ActivityStack.getInstance().finishAll();
                    }
                });
                break;
        }
    }
}
