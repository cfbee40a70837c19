/*
 * Passes the system's bind callbacks on to MessageAgent.connect, so the agent learns when the
 * service arrives and when it leaves.
 */
package com.selrovel.protocol.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selrovel.protocol.IAidlService;

/**
 * Hands the bound connection service to the ReceiveService's agent.
 */
final class BindConnection implements ServiceConnection {
    final ReceiveService owner;

    BindConnection(ReceiveService owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A binder that does not implement IAidlService is ignored, so the agent stays unbound and
        // its messages stay queued.
        if (binder instanceof IAidlService) {
            // The ReceiveService's own extension wins, and the static one set through
            // LWP.initWithExtension is the fallback.
            owner.agent.connect((IAidlService) binder, owner.extension != null ? owner.extension : LWP.extension);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A null extension leaves the agent's current one in place, so only the service is cleared
        // and later writes queue until the next bind.
        owner.agent.connect(null, null);
    }
}
