/*
 * Turns push messages about order payment into PayOrderStateEvent broadcasts on the bundle
 * context. The push content is JSON whose content field holds a second JSON string, so it is
 * parsed twice: first into PayOrderMsg, then that content into OrderStatus.
 */
package com.alibaba.alwork.bundle.userconfig.event;

import com.alibaba.aliwork.bundle.push.PushEvent;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.fastjson.JSON;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.pnf.dex2jar0;
import java.io.Serializable;

/**
 * 接受订单状态改变事件
 */
public final class PayOrderEventReceiver implements EventReceiver {

    @Override
    public void onEvent(Event event) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        PushEvent pushEvent = (PushEvent) event;
        // Only push type 30000 is handled; every other push returns before anything is logged.
        if(pushEvent.type != 30000)return;
        Logger.debug("PayOrderEventReceiver", "Push message,type:" + pushEvent.type + " content:" + pushEvent.content);

        PayOrderMsg payoderStaus = JSON.parseObject(pushEvent.content, PayOrderMsg.class);

        if(null == payoderStaus)return;
        OrderStatus orderStatus = JSON.parseObject(payoderStaus.content, OrderStatus.class);

        // A missing status body sends nothing, while a body without a status field yields false,
        // the field's default.
        if(orderStatus != null){
            PayOrderStateEvent payOrderStateEvent = new PayOrderStateEvent(orderStatus.status);
            BundleLoader.getBundleContext().sendEvent(payOrderStateEvent);
        }

    }

    public static class OrderStatus implements Serializable {
        public boolean status = false;
    }

    public static class PayOrderMsg implements Serializable {
        public String content;
    }
}
