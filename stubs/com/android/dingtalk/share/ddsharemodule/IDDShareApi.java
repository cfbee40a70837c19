/*
 * Stub: stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule, not served on Maven Central): the share API the DingTalk share plugin calls.
 */
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

public interface IDDShareApi {
    boolean registerApp(String appId);

    void unregisterApp();

    boolean isDDAppInstalled();

    boolean isDDSupportAPI();

    boolean sendReq(BaseReq req);
}
