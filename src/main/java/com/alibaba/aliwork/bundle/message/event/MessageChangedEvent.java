/*
 * Marker event that carries no data and only signals a change; its thread mode is fixed at 2.
 */
package com.alibaba.aliwork.bundle.message.event;

import com.alibaba.footstone.framework.Event;

/**
 * Sent when a pushed message arrives, so that the message views reload.
 */
public class MessageChangedEvent implements Event {

    @Override
    public int getThreadMode() {
        return 2;
    }
}
