/*
 * Carries the payment service's result string back to the page, wrapping it unchanged under the
 * "result" key of a single bridge reply.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.aliwork.tools.alipay.AlipayService.AlipayCallBack;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class AlipayResultCallback implements AlipayCallBack {
    final TradePayPlugin owner;
    final H5BridgeContext context;

    AlipayResultCallback(TradePayPlugin _owner, H5BridgeContext context) {
        this.owner = _owner;
        this.context = context;
    }

    /**
     * Whatever string the payment layer hands over is forwarded without parsing or checks.
     */
    @Override
    public final void onResult(String result) {
        final JSONObject ret = new JSONObject();
        ret.put("result", result);
        context.sendBridgeResult(ret);
    }
}
