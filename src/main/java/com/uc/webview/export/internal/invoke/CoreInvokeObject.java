/*
 * Forwards numbered calls to the core: invoke wraps the id in a new CoreInvokeObject, hands it to
 * UCMobileWebKit's notifyCoreEvent, and returns whatever the core answers.
 */
package com.uc.webview.export.internal.invoke;

import com.uc.webkit.UCMobileWebKit;
import com.uc.webview.export.internal.interfaces.InvokeObject;

/**
 * A core event by id (0 clears the DNS caches, 1 asks for the HTTP cache's size). invoke sends an
 * event of the given id to the core and returns the core's answer.
 */
public class CoreInvokeObject implements InvokeObject {
    /**
     * Fixed at construction; getCallId exposes it.
     */
    private final int callId;

    public CoreInvokeObject(int callId) {
        this.callId = callId;
    }

    public final int getCallId() {
        return this.callId;
    }

    @Override
    public Object invoke(int id, Object[] args) {
        // The event carries only id; this object's own callId plays no part here.
        return UCMobileWebKit.getInstance().notifyCoreEvent(new CoreInvokeObject(id));
    }
}
