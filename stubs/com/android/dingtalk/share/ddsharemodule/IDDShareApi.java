/*
 * Stand-in for the DingTalk share SDK (not served by any registry): the link to the DingTalk app.
 */
package com.android.dingtalk.share.ddsharemodule;

import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

public interface IDDShareApi {
    boolean registerApp(String appId);

    void unregisterApp();

    boolean isDDAppInstalled();

    boolean isDDSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IDDAPIEventHandler handler);
}
