/*
 * Reacts to a pay-order state event by passing its status to the presenter's view when one is
 * attached, then broadcasting an item-select event carrying the same status.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.aliwork.bundle.home.ItemSelectEvent;
import com.alibaba.alwork.bundle.userconfig.event.PayOrderStateEvent;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.pnf.dex2jar0;

/**
 * 支付订单状态改变事件
 */
final class PayOrderStateEventReceiver implements EventReceiver {
    final UserConfigPresenter owner;

    PayOrderStateEventReceiver(UserConfigPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Event event) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // Any event that is not a PayOrderStateEvent throws ClassCastException here.
        PayOrderStateEvent stateEvent = (PayOrderStateEvent) event;
        if (owner.view != null) {
            owner.view.onPayOrderStateChanged(stateEvent.status);
        }
        // The broadcast is sent even when no view is attached, so other listeners still get the
        // status.
        ItemSelectEvent itemSelectEvent = new ItemSelectEvent(2, stateEvent.status);
        BundleLoader.getBundleContext().sendEvent(itemSelectEvent);
    }
}
