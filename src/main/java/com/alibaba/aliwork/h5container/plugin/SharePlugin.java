/*
 * Shares text by opening an SMS composer. On sendShare, the content parameter becomes the sms_body
 * extra of a VIEW intent that names no recipient, and the event's activity starts it. Other
 * actions fall through to the base class.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

public final class SharePlugin extends H5SimplePlugin {
    public SharePlugin() {
    }

    @Override
    public final boolean interceptEvent(H5Event event,
            H5BridgeContext bridgeContext) {
        String message = "sendShare";
        String action = event.getAction();
        boolean result = message.equals(action);

        // result stays true for sendShare even when param is null and nothing is launched, so the
        // event is still consumed.
        if (result) {
            Activity activity = event.getActivity();
            JSONObject param = event.getParam();

            if (param != null) {
                param.getString("title");
                String content = param.getString("content");
                Uri smsToUri = Uri.parse("smsto:");
                Intent smsMessageIntent = new Intent("android.intent.action.VIEW",
                        smsToUri);
                smsMessageIntent.putExtra("sms_body", content);
                // Intent.setType clears any data set earlier, so the intent is matched by this
                // MIME type rather than by the smsto: URI.
                smsMessageIntent.setType("vnd.android-dir/mms-sms");
                // startActivity throws ActivityNotFoundException if no app handles the intent, and
                // nothing here catches it.
                activity.startActivity(smsMessageIntent);
            }
        } else {
            result = super.interceptEvent(event, bridgeContext);
        }

        return result;
    }

    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("sendShare");
    }
}
