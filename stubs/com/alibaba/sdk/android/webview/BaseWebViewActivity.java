/*
 * Stand-in for the OneSDK (the maker's SDK, not served by any registry): the SDK's web screen: a title bar with back and close, and a web view whose title it shows.
 */
package com.alibaba.sdk.android.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its screen in code: a bar holding "<", the title and "X" sits above a web view that fills
 * the rest of the screen and loads the intent's "url" extra when one is given.
 */
public class BaseWebViewActivity extends Activity {
    protected boolean canReceiveTitle = true;
    protected TextView titleText;
    protected WebView taeWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView back = new TextView(this);
        back.setText("<");
        back.setOnClickListener(new WebViewBackClickListener(this));
        titleText = new TextView(this);
        titleText.setGravity(Gravity.CENTER);
        TextView close = new TextView(this);
        close.setText("X");
        close.setOnClickListener(new CloseClickListener(this));
        bar.addView(back);
        bar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(close);
        root.addView(bar);
        taeWebView = new WebView(this);
        taeWebView.setWebChromeClient(new TitleChromeClient(this));
        root.addView(taeWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            taeWebView.loadUrl(url);
        }
    }
}
