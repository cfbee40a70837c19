package com.alibaba.alwork.bundle.userconfig.event;

import java.io.Serializable;

public class PayOrderEventReceiver$PayOrderMsg implements Serializable {
    /**
     * Inner JSON string, parsed again into OrderStatus.
     */
    public String content;
}
