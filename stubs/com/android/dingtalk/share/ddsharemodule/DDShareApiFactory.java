/*
 * Stub: stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule, not served on Maven Central). The API it makes hands a share to the DingTalk app, when installed, as a plain
 * ACTION_SEND of the page's title and address; there is no DingTalk app to answer here.
 */
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public final class DDShareApiFactory {
    /** The DingTalk app's package. */
    public static final String DD_PACKAGE = "com.alibaba.android.rimet";

    public static IDDShareApi createDDShareApi(final Context context, final String appId, final boolean autoRegister) {
        final Context app = context.getApplicationContext();
        IDDShareApi api = new IDDShareApi() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return id != null && isDDAppInstalled();
            }

            @Override
            public void unregisterApp() {
                registered = null;
            }

            @Override
            public boolean isDDAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo(DD_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isDDSupportAPI() {
                return isDDAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (registered == null || !(req instanceof SendMessageToDD.Req) || !isDDAppInstalled()) {
                    return false;
                }
                SendMessageToDD.Req send = (SendMessageToDD.Req) req;
                // Only a webpage object's url is sent here; the DingTalk SDK also carries text and
                // image messages, plus a message's description and thumbnail.
                String url = send.mMediaMessage != null && send.mMediaMessage.mMediaObject instanceof DDWebpageMessage
                        ? ((DDWebpageMessage) send.mMediaMessage.mMediaObject).mUrl : null;
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(DD_PACKAGE).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, send.mMediaMessage == null ? null : send.mMediaMessage.mTitle)
                        .putExtra(Intent.EXTRA_TEXT, url)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    app.startActivity(intent);
                    return true;
                } catch (RuntimeException e) {
                    return false;
                }
            }
        };
        if (autoRegister) {
            api.registerApp(appId);
        }
        return api;
    }
}
