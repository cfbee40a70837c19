/*
 * Dismiss listener for the confirm dialog; answers the pending confirm call with "ok": false.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class ConfirmDismissListener implements View.OnClickListener {
    final ConfirmPlugin owner;
    final H5BridgeContext context;

    ConfirmDismissListener(ConfirmPlugin _owner, H5BridgeContext context) {
        owner = _owner;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Because this reply matches ConfirmCancelListener's, closing the dialog by dismissal
        // reads to the page as a cancel.
        final JSONObject result = new JSONObject();
        result.put("ok", false);
        context.sendBridgeResult(result);
    }
}
