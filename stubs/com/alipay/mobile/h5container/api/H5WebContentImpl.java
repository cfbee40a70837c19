/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): the default web content: a web view under a thin progress bar (h5Progress).
 */
package com.alipay.mobile.h5container.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alipay.mobile.nebula.view.H5WebContentView;

public class H5WebContentImpl implements H5WebContentView {
    protected final ProgressBar h5Progress;
    private final WebView webView;
    private final FrameLayout contentView;

    public H5WebContentImpl(Context context) {
        contentView = new FrameLayout(context);
        webView = new WebView(context);
        contentView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        h5Progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        h5Progress.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        contentView.addView(h5Progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void setProgress(int progress) {
        h5Progress.setProgress(progress);
        h5Progress.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
