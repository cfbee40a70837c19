package com.alibaba.alwork.bundle.userconfig;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.aliwork.ui.dialog.LoadingDialog;

/**
 * Confirm handler for the open-in-browser dialog. It holds the raw input text and the intent built
 * from it.
 */
final class OpenUrlClickListener implements View.OnClickListener {
    final UrlInputListener listener;
    final String url;
    final Intent intent;

    OpenUrlClickListener(UrlInputListener listener, String url, Intent intent) {
        this.listener = listener;
        this.url = url;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(url) || (!url.startsWith("https://") && !url.startsWith("http://"))) {
            //非https://或者http://开头的URL不予打开
            LoadingDialog.show(listener.fragment.getActivity(), -1, "URL\u6709\u8bef\uff0c\u9700\u5df2https://\u6216\u8005http://\u4e3a\u5f00\u5934", false);
            return;
        }
        listener.fragment.startActivity(intent);
    }
}
