/*
 * Shares a ShareContent through the WX SDK. share creates and registers an IWXAPI through
 * createApi, which also makes sure the static WeixinEventHandler exists. It then rejects requests
 * that cannot be served, and otherwise starts a WeixinShareTask that builds and sends the message.
 * The caller's callback reaches the event handler only later, from that task.
 */
package com.alibaba.aliwork.tools.weixin;

import android.content.Context;

import com.alibaba.aliwork.security.SecurityComponentsHolder;
import com.alibaba.aliwork.security.StaticDataStore;
import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;
import com.alibaba.android.shareframework.plugin.PluginInfo;
import com.alibaba.android.shareframework.data.ShareContent;
import com.pnf.dex2jar0;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeixinSharePlugin implements ISharePlugin {

    public IWXAPI api;
    public static WeixinEventHandler eventHandler;

    public static IWXAPI createApi(Context context) {
        if (eventHandler == null) {
            eventHandler = new WeixinEventHandler();
        }

        StaticDataStore store = SecurityComponentsHolder.getInstance().staticStore;
        // The key is read from the static data store extras under weixinAppKey and used both to
        // create the api and to register it. The application context is passed rather than the
        // caller's context.
        String weixinAppKey = store.getExtra("weixinAppKey");

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), weixinAppKey, true);
        iwxapi.registerApp(weixinAppKey);
        return iwxapi;
    }

    @Override
    public final PluginInfo getSharePluginInfo(IQueryShareEntryService entryService) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        PluginInfo plugin = new PluginInfo();
        plugin.pluginName = "WEIXIN";
        plugin.pluginId = "WEIXIN";
        return plugin;
    }

    @Override
    public final boolean share(ShareContent shareEntry, Context context, IShareCallback shareCallback) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean ret = true;
        api = createApi(context);

        // Timeline sharing needs a newer WeChat API level
        if (shareEntry == null
                || (api == null || (shareEntry.platform != null && shareEntry.platform.equals(ShareContent.TIMELINE_TYPE)
                        && api.getWXAppSupportAPI() < 553779201))) {
            ret = false;
        }

        if (ret) {
            new WeixinShareTask(shareEntry, api, shareCallback).execute();
        } else {
            // The rejection path calls onError with no null check, so callers must pass a non-null
            // shareCallback.
            shareCallback.onError("share type unsupport!");
        }

        // The return value tells the caller whether a task was started; the share's outcome
        // arrives later through the callback.
        return ret;
    }
}
