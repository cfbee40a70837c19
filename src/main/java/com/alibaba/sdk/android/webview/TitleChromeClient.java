/*
 * Copies each page title the WebView reports into the activity's title text, but only while the
 * activity's canReceiveTitle flag is set; other titles are ignored.
 */
package com.alibaba.sdk.android.webview;

import android.webkit.WebView;

/**
 * 监听页面标题变化并自动修改TitleBar上面的标题内容
 *
 */
final class TitleChromeClient extends BridgeWebChromeClient {

    final BaseWebViewActivity activity;

    TitleChromeClient(BaseWebViewActivity baseWebViewActivity) {
        activity = baseWebViewActivity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        if (activity.canReceiveTitle) {
            activity.titleText.setText(title);
        }
    }
}
