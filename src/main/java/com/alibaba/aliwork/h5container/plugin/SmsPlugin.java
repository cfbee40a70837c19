/*
 * Opens the SMS app with a prefilled recipient and body when the page sends sendSMS. The mobile
 * and content parameters go into a SENDTO intent whose smsto: URI carries the number, and the
 * event's activity starts it. No bridge result is sent. The return value only tells the container
 * whether the action was consumed, and other actions go to the base class.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebulacore.env.H5Environment;

public final class SmsPlugin extends H5SimplePlugin {
    public SmsPlugin() {
    }

    private static void sendSms(Activity activity, String mobile, String content) {
        Intent smsMessageIntent = new Intent("android.intent.action.SENDTO");
        // String concatenation turns a null mobile into the text null, so a missing parameter
        // still yields a URI.
        Uri smsToUri = Uri.parse("smsto:" + mobile);
        // The body is passed through the sms_body extra, and content may be null.
        smsMessageIntent.putExtra("sms_body", content);
        smsMessageIntent.setData(smsToUri);
        activity.startActivity(smsMessageIntent);
    }

    @Override
    public final boolean interceptEvent(H5Event event,
            H5BridgeContext bridgeContext) {
        String message = "sendSMS";
        String action = event.getAction();
        boolean result = message.equals(action);

        if (result) {
            JSONObject param = event.getParam();

            // With a null param the action still counts as handled, although no intent is sent.
            if (param != null) {
                String mobile = param.getString("mobile");
                String content = param.getString("content");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(
                            H5Environment.getContext(),
                            "android.permission.SEND_SMS");

                    if (permissionCheck != 0) {
                        sendSms(event.getActivity(), mobile, content);
                    } else {
                        sendSms(event.getActivity(), mobile, content);
                    }
                } else {
                    sendSms(event.getActivity(), mobile, content);
                }

            }

        } else {
            // Every action except sendSMS is delegated, and its result is returned unchanged.
            result = super.interceptEvent(event, bridgeContext);
        }

        return result;
    }

    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("sendSMS");
    }
}
