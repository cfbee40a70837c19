/*
 * Ends the hosting web view activity on any click by calling finish, without setting a result as
 * the back listener does.
 */
package com.alibaba.sdk.android.webview;

import android.view.View;

/**
 * 默认关闭按钮点击监听器
 * 点击后关闭WebView界面
 *
 */
final class CloseClickListener implements View.OnClickListener {

    final BaseWebViewActivity activity;

    CloseClickListener(BaseWebViewActivity baseWebViewActivity) {
        activity = baseWebViewActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
