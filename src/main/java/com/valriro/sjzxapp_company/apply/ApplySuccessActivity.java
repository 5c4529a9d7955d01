/*
 * A confirmation screen with a back-arrow title bar and a button that closes it, returning to
 * whichever screen started it.
 */
package com.valriro.sjzxapp_company.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valriro.business.base.TitleBar;
import com.valriro.business.base.TitleBarActivity;
import com.valriro.sjzxapp_company.R;

/**
 * Shown once an agent application has been sent.
 */
public class ApplySuccessActivity extends TitleBarActivity {

    /**
     * Opens the screen from the given context with no extras, since it shows only fixed content.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplySuccessActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        TitleBar titleBar = getTitleBar();
        titleBar.setLeftDrawable(R.drawable.icon_title_bar_back);
        titleBar.setTitleText(R.string.title_apply_success);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes only this screen and leaves the back stack beneath it untouched.
                finish();
            }
        });
    }
}
