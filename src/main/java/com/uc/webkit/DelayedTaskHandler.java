/*
 * Runs the owner's delayed task on the looper passed to the constructor when a message with what 1
 * arrives; any other message code throws IllegalStateException.
 */
package com.uc.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pnf.dex2jar0;

final class DelayedTaskHandler extends Handler {
    final WebViewEx owner;

    public DelayedTaskHandler(WebViewEx owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (msg.what) {
        case 1:
            owner.handleDelayedTask();
            return;
        default:
            throw new IllegalStateException("Unknown message type: "
                    + msg.what);
        }
    }
}
