/*
 * On any received event, asks the server whether the presenter's account has an unpaid trade
 * order. The request is built here and sent through the config service's request executor; the
 * response passes through the service's pay-order callback wrapper to PayOrderMessageCallback,
 * which updates the view and broadcasts the status.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.alwork.bundle.userconfig.service.GetPayOrderMessageCallback;
import com.alibaba.alwork.bundle.userconfig.service.Interfaces;
import com.alibaba.alwork.bundle.userconfig.service.SysConfigService;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.pnf.dex2jar0;

/**
 * 订单支付状态查询。
 */
final class TradeOrderQueryEventReceiver implements EventReceiver {
    final UserConfigPresenter owner;

    TradeOrderQueryEventReceiver(UserConfigPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Event event) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        SysConfigService SysConfigService = owner.userConfigService;
        // A new callback per event links the response back to this receiver and through it to the
        // presenter.
        Interfaces.IGetPayOrderMessage callback = new PayOrderMessageCallback(this);
        // The same account id is sent as both the target and the requesting account.
        String accountId = String.valueOf(owner.accountId);
        RequestExecutor feedbackService = SysConfigService.requestExecutor;
        NetworkRequest request = new NetworkRequest();
        request.path = "/open/oc/isDebtTradeOrder.json";
        request.method = NetworkRequest.Method.POST;
        request.putParam("targetAccountId", accountId)
                .putParam("accountId", accountId)
                .putParam("type", "t").version = "1.0";
        feedbackService.execute(request, new GetPayOrderMessageCallback(SysConfigService, callback));
    }

}
