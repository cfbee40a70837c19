/*
 * Keeps one process-wide set of network choices in four plain, unsynchronized, package-visible
 * fields. init stores the core's engine as primary. setThirdNetwork stores the host's engine
 * together with its chooser, and setNetworkDelegate stores the hook.
 */
package com.uc.webview.network;

import android.content.Context;

import com.uc.webview.export.internal.interfaces.INetwork;
import com.uc.webview.export.internal.interfaces.INetworkDecider;
import com.uc.webview.export.internal.interfaces.InvokeObject;

/**
 * Which network engine serves a request: the core's own (primary), one the host sets (secondary)
 * and the host's chooser between them, plus the host's hook that may rewrite requests (call 1)
 * and responses (call 3).
 */
public final class NetworkRouter {
    /**
     * Created eagerly, so getInstance never returns null and needs no lock.
     */
    private static final NetworkRouter INSTANCE = new NetworkRouter();

    INetwork primary;
    INetwork secondary;
    INetworkDecider networkChooser;
    InvokeObject hook;

    private NetworkRouter() {
    }

    public static NetworkRouter getInstance() {
        return INSTANCE;
    }

    /** Makes the core's own engine the primary one. */
    public final void init(Context context) {
        this.primary = NetworkManager.getInstance(context);
    }

    /**
     * The engine and its chooser are always replaced together; passing nulls clears both.
     */
    public final void setThirdNetwork(INetwork network, INetworkDecider decider) {
        this.secondary = network;
        this.networkChooser = decider;
    }

    public final void setNetworkDelegate(InvokeObject delegate) {
        this.hook = delegate;
    }
}
