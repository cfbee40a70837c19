/*
 * Decides what the web view screen's back button does: the global UI monitor is asked first, and
 * otherwise the WebView walks back its history, so the screen closes with USER_CANCEL and an empty
 * Intent only when nothing else takes the click.
 */
package com.alibaba.sdk.android.webview;

import android.content.Intent;
import android.view.View;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.ui.UIContext;

/**
 * 默认的后退按钮点击监听器
 * <ol>
 * <li>检查是否有定制的UI监视器，有的话交给它处理，它返回false时关闭页面</li>
 * <li>如果webview能后退就后退一步，不能后退就关闭页面</li>
 * </ol>
 */
final class WebViewBackClickListener implements View.OnClickListener {

    final BaseWebViewActivity activity;

    WebViewBackClickListener(BaseWebViewActivity baseWebViewActivity) {
        activity = baseWebViewActivity;
    }

    @Override
    public final void onClick(View v) {
        if(UIContext.uiMonitor != null) {
            try {
                boolean handledBack = UIContext.uiMonitor.beforeBack(activity.taeWebView);
                if(!handledBack) {
                    Intent detail = new Intent();
                    activity.setResult(ResultCode.USER_CANCEL.code, detail);
                    activity.finish();
                }
                // Once the monitor has answered, the history logic below is skipped, whatever it
                // returned.
                return;

            } catch (Exception e) {
                // A monitor that throws is only logged, and the click falls through to the history
                // logic.
                AliSDKLogger.e("ui", "fail to go back", e);
            }
        }

        // 如果有前一个页面，就回到前一个页面，否则就关闭窗口
        if (activity.taeWebView.canGoBack()) {
            activity.taeWebView.goBack();
        }
        else {
            Intent detail = new Intent();
            activity.setResult(ResultCode.USER_CANCEL.code, detail);
            activity.finish();
        }
    }
}
