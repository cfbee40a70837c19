/*
 * Receives WX SDK callbacks and forwards the first response after a share to the IShareCallback
 * that WeixinShareTask stored, as a single onShareFinish call.
 */
package com.alibaba.aliwork.tools.weixin;

import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public final class WeixinEventHandler implements IWXAPIEventHandler {

    IShareCallback callback = null;

    /**
     * Package-private, so instances can only come from this package; WeixinSharePlugin.createApi
     * creates the single static one.
     */
    WeixinEventHandler() {
    }

    @Override
    public final void onReq(BaseReq req) {
        switch (req.getType()) {// 获取 req 类型
        }
    }

    @Override
    public final void onResp(BaseResp resp) {
        // 分享结果回调
        if (callback != null) {
            // resp is not examined, so every outcome counts as finished. Clearing callback makes
            // later responses do nothing until another share sets it again.
            callback.onShareFinish();
            callback = null;
        }
    }
}
