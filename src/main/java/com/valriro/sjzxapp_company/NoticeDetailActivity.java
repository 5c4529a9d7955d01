/*
 * Shows a notice passed in through two intent extras. start() writes them and onCreate reads them
 * back under the same keys. A missing extra reads as null, which leaves its text view empty.
 */
package com.valriro.sjzxapp_company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valriro.business.base.TitleBar;
import com.valriro.business.base.TitleBarActivity;

/**
 * 公告详情: the title and content handed over by the notice list.
 */
public class NoticeDetailActivity extends TitleBarActivity {
    /**
     * These keys are shared by start() and onCreate, so renaming one must change both uses.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";

    public static void start(Context context, int id, String title, String content) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the title and content views.
        setContentView(R.layout.activity_notice_detail);
        TitleBar titleBar = getTitleBar();
        titleBar.setLeftDrawable(R.drawable.icon_title_bar_back);
        titleBar.setTitleText(R.string.title_notice_detail);
        ((TextView) findViewById(R.id.tv_notice_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.tv_notice_content)).setText(getIntent().getStringExtra(EXTRA_CONTENT));
    }
}
