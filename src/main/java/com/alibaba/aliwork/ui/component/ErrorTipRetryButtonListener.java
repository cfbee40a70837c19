/*
 * Click handler that calls refreshRequest on the stored action and then hides the stored error tip
 * view; both references are fixed at construction.
 */
package com.alibaba.aliwork.ui.component;

import android.view.View;

public final class ErrorTipRetryButtonListener implements View.OnClickListener {

    final ErrorTipView tipView;
    final ErrorTipView.RefreshRequestAction refreshAction;

    public ErrorTipRetryButtonListener(ErrorTipView tipView, ErrorTipView.RefreshRequestAction refreshAction) {
        this.tipView = tipView;
        this.refreshAction = refreshAction;
    }

    @Override
    public final void onClick(View view) {
        refreshAction.refreshRequest();
        tipView.hide();
    }
}
