/*
 * Shares a ShareContent as a web-page message through the DDShare SDK. share builds a fresh
 * IDDShareApi with createApi, stores it in the api field and checks that the target app is
 * installed and supports the API. If so, it parks the caller's IShareCallback on the static
 * DingtalkEventHandler and hands a DingtalkShareTask to the app executor. That task calls
 * buildMessage, sends the request through api and unregisters, while the handler reports the
 * response back to the callback. If the app is absent or unsupported, the callback gets an error
 * instead and the api is unregistered at once.
 */
package com.alibaba.aliwork.tools.dingtalk;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.security.SecurityComponentsHolder;
import com.alibaba.aliwork.security.StaticDataStore;
import com.alibaba.aliwork.tools.ResourceIds;
import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;
import com.alibaba.android.shareframework.data.ShareContent;
import com.alibaba.android.shareframework.plugin.PluginInfo;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.pnf.dex2jar0;

public final class DingtalkSharePlugin implements ISharePlugin {
    public IDDShareApi api;
    /**
     * Static and created lazily by createApi, so all plugin instances share one handler and one
     * pending-callback slot. A newer share overwrites the callback of an earlier one that has not
     * yet been answered.
     */
    public static DingtalkEventHandler eventHandler;

    public static IDDShareApi createApi(Context context) {
        if (eventHandler == null) {
            eventHandler = new DingtalkEventHandler();
        }

        StaticDataStore store = SecurityComponentsHolder.getInstance().staticStore;
        String dingtalk_app_id;

        // The app id comes from the static data store extras: devDingtalkAppId in the dev
        // environment, onlineDingtalkAppId otherwise. The same id goes to both the factory and
        // registerApp.
        if (AppContextHolder.isDevEnvironment()) {
            dingtalk_app_id = store.getExtra("devDingtalkAppId");
        } else {
            dingtalk_app_id = store.getExtra("onlineDingtalkAppId");
        }

        IDDShareApi api = DDShareApiFactory.createDDShareApi(context, dingtalk_app_id, false);
        api.registerApp(dingtalk_app_id);
        return api;
    }

    @Override
    public final PluginInfo getSharePluginInfo(IQueryShareEntryService entryService) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        PluginInfo plugin = new PluginInfo();
        plugin.pluginName = "dingding";
        plugin.pluginId = "DINGDING";
        return plugin;
    }

    @Override
    public final boolean share(final ShareContent shareEntry, final Context context, final IShareCallback shareCallback) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // createApi runs on every call and replaces api. DingtalkShareTask reads plugin.api when
        // it runs, not when it is queued, so it uses whatever api the latest share call stored.
        api = createApi(context);
        if (api.isDDAppInstalled() && api.isDDSupportAPI()) {
              // The callback is set before the task is queued, so it is already on the handler
              // when the response arrives.
              eventHandler.callback = shareCallback;
              AppContextHolder.getExecutor().execute(new DingtalkShareTask(this, shareEntry));
        } else {
            if (shareCallback != null) {
                shareCallback.onError(context.getString(ResourceIds.dingtalk_uninstall_or_notsupport));
            }
            api.unregisterApp();
        }
        // true is returned on both branches, including the not-installed case. The failure is
        // reported only through shareCallback.onError, and only when a callback was given.
        return true;
    }

    /**
     * Builds the request without sending it. DingtalkShareTask calls it on the executor, so the
     * bitmap scaling below runs off the caller's thread.
     */
    SendMessageToDD.Req buildMessage(ShareContent shareEntry) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int targetWidth = 150;
        DDWebpageMessage msgObje = new DDWebpageMessage();
        msgObje.mUrl = shareEntry.url;

        DDMediaMessage message = new DDMediaMessage();
        message.mMediaObject = msgObje;
        message.mTitle = shareEntry.title;
        message.mContent = shareEntry.text;

        Bitmap bitmap = shareEntry.image;

        if (shareEntry.image != null) {
            if (shareEntry.image.getWidth() > 150 || shareEntry.image.getHeight() > 150) {
                // Scale the thumbnail so that its longer side is 150 pixels, keeping the aspect ratio
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int targetHeight;
                // Example: a 300x200 image takes the first branch, giving targetHeight 200*150/300
                // = 100 with targetWidth left at 150, so 150x100. A 100x400 image gives
                // targetWidth 100*150/400 = 37.5, truncated to 37, and targetHeight 150. A square
                // 300x300 image takes the else branch and becomes 150x150.
                if (width > height) {
                    targetHeight = (int) (height * 150 * 1.0F / width);
                } else {
                    targetWidth = (int) (width * 150 * 1.0F / height);
                    targetHeight = 150;
                }
                if (bitmap != null) {
                    int currentWidth = bitmap.getWidth();
                    int currentHeight = bitmap.getHeight();
                    if (currentWidth >= 0 && currentHeight >= 0 && targetWidth >= 0 && targetHeight >= 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                    }
                }
            }
            // Images no larger than 150 on both sides reach this line unscaled. A bitmap always
            // wins over imageUrl when both are present.
            message.setThumbImage(bitmap);
        } else {
            // Without a bitmap the thumbnail is left to imageUrl, which is copied even if it is
            // null.
            message.mThumbUrl = shareEntry.imageUrl;
        }

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = message;
        return req;
    }
}
