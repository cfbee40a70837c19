/*
 * Carries a single boolean pay-order status from the push receiver to listeners on the bundle's
 * event bus, defaulting to false.
 */
package com.alibaba.alwork.bundle.userconfig.event;

import com.alibaba.footstone.framework.Event;

/**
 * 支付订单状态改变事件。
 */
public class PayOrderStateEvent implements Event {

    public boolean status = false;

    public PayOrderStateEvent(boolean status) {
        this.status = status;
    }

    @Override
    public int getThreadMode() {
        return 2;
    }
}
