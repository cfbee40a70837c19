/*
 * Handles the page's "alert" call by showing a one-button ConfirmDialog. onPrepare registers the
 * action so the container routes it here, and every other action falls through to the base plugin.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.alibaba.aliwork.h5container.StringIds;
import com.alibaba.aliwork.ui.dialog.ConfirmDialog;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;

public final class AlertPlugin extends H5SimplePlugin {
    /* (non-Javadoc)
     * 处理h5通道的alert事件
     * @see com.alipay.mobile.h5container.api.H5SimplePlugin#interceptEvent(com.alipay.mobile.h5container.api.H5Event, com.alipay.mobile.h5container.api.H5BridgeContext)
     */
    @Override
    public final boolean interceptEvent(final H5Event event, final H5BridgeContext context) {
        boolean ret = true;
        // The event is consumed even when nothing is shown: with a non-FragmentActivity host it
        // still returns true. Because the dialog gets a null listener, the page never receives a
        // bridge result for alert.
        if ("alert".equals(event.getAction())) {
            final Activity ctx = event.getActivity();
            final JSONObject param = event.getParam();
            if (ctx instanceof FragmentActivity) {
                final String msg = H5Utils.getString(param, "message", "");
                // The button label falls back to the localized confirm string when the page omits
                // "button". A missing "message" gives an empty dialog body.
                String btn = H5Utils.getString(param, "button", ctx.getString(StringIds.confirmdialog_confirm));
                ConfirmDialog.show((FragmentActivity) ctx, msg, btn, null);
            }
        } else {
            ret = super.interceptEvent(event, context);
        }
        return ret;
    }

    @Override
    public final void onPrepare(final H5EventFilter filter) {
        filter.addAction("alert");
    }
    
}
