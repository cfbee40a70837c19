/*
 * Click handler for a retry control: it first triggers the stored refresh action, then hides the
 * error tip view it was built with.
 */
package com.alibaba.aliwork.ui.component;

import android.view.View;

/**
 * 错误提示重试点击监听
 *
 */
public final class ErrorTipRetryListener implements View.OnClickListener {

    final ErrorTipView tipView;
    final ErrorTipView.RefreshRequestAction refreshAction;

    public ErrorTipRetryListener(ErrorTipView tipView, ErrorTipView.RefreshRequestAction refreshAction) {
        this.tipView = tipView;
        this.refreshAction = refreshAction;
    }

    @Override
    public final void onClick(View view) {
        refreshAction.refreshRequest();
        tipView.hide();
    }
}
