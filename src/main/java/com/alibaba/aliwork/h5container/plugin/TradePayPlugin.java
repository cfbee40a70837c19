/*
 * Starts a payment for the page's "tradePay" call. The "orderStr" parameter goes to an
 * AlipayPayTask run on the shared executor, and AlipayResultCallback later sends the raw payment
 * result back.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.tools.alipay.AlipayPayTask;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;

/**
 * 支付动作
 */
public final class TradePayPlugin extends H5SimplePlugin {

    @Override
    public final boolean handleEvent(H5Event event, H5BridgeContext context) {
        // Starts as false, so every action other than tradePay is reported unhandled without
        // calling the base plugin.
        boolean ret = false;
        if ("tradePay".equals(event.getAction())) {
            final Activity ctx = event.getActivity();
            final JSONObject param = event.getParam();
            // A missing orderStr becomes "" and is still submitted to the payment task.
            final String orderInfo = H5Utils.getString(param, "orderStr", "");
            AlipayResultCallback callBack = new AlipayResultCallback(this, context);
            AlipayPayTask task = new AlipayPayTask(ctx, orderInfo, callBack);
            AppContextHolder.getExecutor().execute(task);
            ret = true;
        }
        return ret;
    }

    @Override
    public final void onPrepare(final H5EventFilter filter) {
        filter.addAction("tradePay");
    }

}
