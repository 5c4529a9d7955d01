/*
 * Shows a title bar with a back arrow and fills the version text from this package's versionName.
 * start() opens it from a given context.
 */
package com.valriro.sjzxapp_company;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.valriro.business.base.TitleBar;
import com.valriro.business.base.TitleBarActivity;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutUsActivity extends TitleBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TitleBar titleBar = getTitleBar();
        titleBar.setLeftDrawable(R.drawable.icon_title_bar_back);
        titleBar.setTitleText(R.string.title_about_us);
        String versionName;
        try {
            // A failed lookup leaves the version empty, so the formatted text still shows with a
            // blank where the version goes.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.format_version, versionName));
    }
}
