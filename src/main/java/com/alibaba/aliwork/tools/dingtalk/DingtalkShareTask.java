/*
 * Runs on the executor that DingtalkSharePlugin.share submits to. It builds the request from the
 * captured ShareContent with plugin.buildMessage, sends it through plugin.api, then unregisters
 * that api.
 */
package com.alibaba.aliwork.tools.dingtalk;

import com.alibaba.android.shareframework.data.ShareContent;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.pnf.dex2jar0;

final class DingtalkShareTask implements Runnable {
    final ShareContent shareEntry;
    final DingtalkSharePlugin plugin;

    DingtalkShareTask(DingtalkSharePlugin plugin, ShareContent shareEntry) {
        this.plugin = plugin;
        this.shareEntry = shareEntry;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        SendMessageToDD.Req req = plugin.buildMessage(shareEntry);
        // sendReq must come before unregisterApp, since the request goes out through the same
        // registered api instance.
        plugin.api.sendReq(req);
        plugin.api.unregisterApp();
    }
}
