/*
 * Opens the page whose URL start passes in the Intent, with JavaScript on. Each title the page
 * reports is mirrored into the title bar.
 */
package com.valriro.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valriro.business.base.TitleBarActivity;

/**
 * Shows a web page; the title bar takes the page's title and its left button goes back.
 */
public class WebViewActivity extends TitleBarActivity {
    /**
     * start writes this key and onCreate reads it, so both must use the same one.
     */
    private static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getTitleBar().setLeftDrawable(R.drawable.icon_title_bar_back);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs each time the page reports a title, so the bar follows navigation.
                getTitleBar().setTitleText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
