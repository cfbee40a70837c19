/*
 * Builds and sends the WX share request in the two steps of an AsyncTask. doInBackground assembles
 * a webpage message from the ShareContent off the main thread, since the thumbnail may need a
 * download. onPostExecute then sends it on the main thread. Only after sendReq does onPostExecute
 * hand the callback to WeixinSharePlugin.eventHandler and unregister the api. That static access
 * relies on WeixinSharePlugin.share having called createApi, which creates the handler, before
 * starting this task.
 */
package com.alibaba.aliwork.tools.weixin;

import android.os.AsyncTask;

import com.alibaba.android.shareframework.data.ShareContent;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.util.ImageDataUtil;
import com.pnf.dex2jar0;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

final class WeixinShareTask extends AsyncTask {
    private ShareContent shareEntry;
    private IShareCallback callback;
    private IWXAPI api;

    public WeixinShareTask(ShareContent shareEntry, IWXAPI api, IShareCallback shareCallback) {
        this.shareEntry = shareEntry;
        this.callback = shareCallback;
        this.api = api;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        ShareContent shareContent = this.shareEntry;

        WXWebpageObject webpage = new WXWebpageObject();
        // Null fields of ShareContent are skipped, so the SDK objects keep their own defaults
        // instead of being set to null.
        if (shareContent.url != null) {
            webpage.webpageUrl = shareContent.url;
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (shareContent.title != null) {
            msg.title = shareContent.title;
        }
        if (shareContent.text != null) {
            msg.description = shareContent.text;
        }

        // An in-memory image wins over imageUrl. The URL is fetched only when image is null, and
        // with neither set thumbData stays unset.
        if (shareContent.image != null) {
            msg.thumbData = ImageDataUtil.toPngBytes(shareContent.image);
        } else if (shareContent.imageUrl != null) {
            msg.thumbData = ImageDataUtil.downloadBytes(shareContent.imageUrl);
        }

        Req req = new Req();
        // Appending the current milliseconds tags each request with webpage followed by the
        // timestamp; two requests in the same millisecond would get the same tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;

        String shareType = shareContent.platform;
        // Comparing from the constant side makes a null platform select the session scene instead
        // of throwing. Every value other than TIMELINE_TYPE also goes to the session scene.
        req.scene = ShareContent.TIMELINE_TYPE.equals(shareType) ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;

        return req;
    }

    @Override
    protected final void onPostExecute(Object result) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Req req = (Req) result;
        super.onPostExecute(req);

        // A null result reports "message is empty" through the callback and sends nothing;
        // callback must be non-null for that.
        if (req == null) {
            callback.onError("message is empty");
        } else {
            api.sendReq(req);
            // The callback is assigned after sendReq, so it replaces whatever an earlier
            // unanswered share left on the shared handler.
            WeixinSharePlugin.eventHandler.callback = callback;
            api.unregisterApp();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
