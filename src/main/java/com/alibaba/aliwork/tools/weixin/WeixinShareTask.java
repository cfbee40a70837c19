package com.alibaba.aliwork.tools.weixin;

import android.os.AsyncTask;

import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.pnf.dex2jar0;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * doInBackground builds the request, including the thumbnail bytes. onPostExecute sends it on the
 * main thread and hands the callback to the shared handler.
 */
final class WeixinShareTask extends AsyncTask {
    private com.alibaba.android.shareframework.a.a shareEntry;
    private IShareCallback callback;
    private IWXAPI api;

    public WeixinShareTask(com.alibaba.android.shareframework.a.a shareEntry, IWXAPI api, IShareCallback shareCallback) {
        this.shareEntry = shareEntry;
        this.callback = shareCallback;
        this.api = api;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        com.alibaba.android.shareframework.a.a shareContent = this.shareEntry;

        WXWebpageObject webpage = new WXWebpageObject();
        // Null entry values leave the WXWebpageObject and WXMediaMessage fields at their defaults.
        if (shareContent.f != null) {
            webpage.webpageUrl = shareContent.f;
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (shareContent.d != null) {
            msg.title = shareContent.d;
        }
        if (shareContent.e != null) {
            msg.description = shareContent.e;
        }

        // h takes precedence over g for the thumbnail. Both go through the same conversion to
        // bytes.
        if (shareContent.h != null) {
            msg.thumbData = com.alibaba.android.shareframework.util.a.a(shareContent.h);
        } else if (shareContent.g != null) {
            msg.thumbData = com.alibaba.android.shareframework.util.a.a(shareContent.g);
        }

        Req req = new Req();
        // Each request is tagged with "webpage" followed by the current time in milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;

        String shareType = shareContent.c;
        // Only the type equal to a.b goes to the timeline. Any other value, including null, goes
        // to a chat session.
        req.scene = com.alibaba.android.shareframework.a.a.b.equals(shareType) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;

        return req;
    }

    @Override
    protected final void onPostExecute(Object result) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Req req = (Req) result;
        super.onPostExecute(req);

        if (req == null) {
            callback.onError("message is empty");
        } else {
            api.sendReq(req);
            // The callback is stored on the shared static handler so that onResp can report the
            // finish.
            WeixinSharePlugin.eventHandler.callback = callback;
            // Unregisters immediately after sending, because createApi registers a new API for
            // every share.
            api.unregisterApp();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
