/*
 * Shows a short message through LoadingDialog when the page sends toast. The type picks the icon:
 * success, fail, or no icon for anything else. The duration only decides the last boolean
 * argument, which is true exactly when duration is 3500. Empty text shows nothing, but the action
 * is still consumed.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.aliwork.R;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;

public final class ToastPlugin extends H5SimplePlugin {
    public ToastPlugin() {
    }

    @Override
    public final boolean interceptEvent(H5Event event,
            H5BridgeContext bridgeContext) {
        String message = "toast";
        String action = event.getAction();
        boolean result = message.equals(action);

        if (result) {
            Activity activity = event.getActivity();

            JSONObject param = event.getParam();
            // The defaults are type info, empty text and duration 2000. A call with only text
            // therefore shows a message with no icon and the boolean false.
            String type = H5Utils.getString(param, "type", "info");
            String text = H5Utils.getString(param, "text", "");
            int duration = H5Utils.getInt(param, "duration", 2000);

            if (!TextUtils.isEmpty(text)) {
                if ("success".equals(type))
                    LoadingDialog.show(activity,
                            R.drawable.ic_toast_success, text,
                            duration == 3500);
                else if ("fail".equals(type))
                    LoadingDialog.show(activity, R.drawable.ic_toast_error,
                            text, duration == 3500);
                else {
                    // -1 is passed instead of a drawable id for every other type, including the
                    // default info.
                    LoadingDialog.show(activity, -1, text, duration == 3500);
                }
            }
        } else {
            result = super.interceptEvent(event, bridgeContext);
        }

        return result;
    }

    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("toast");
    }
}
