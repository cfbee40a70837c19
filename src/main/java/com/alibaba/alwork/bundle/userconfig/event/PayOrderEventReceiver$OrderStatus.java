package com.alibaba.alwork.bundle.userconfig.event;

import java.io.Serializable;

public class PayOrderEventReceiver$OrderStatus implements Serializable {
    /**
     * Stays false when the inner JSON has no status.
     */
    public boolean status = false;
}
