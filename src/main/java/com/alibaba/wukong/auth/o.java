/*
 * Wraps the three SyncIService calls. Each method makes a new proxy client through ServiceFactory,
 * sends the given state as the only body argument, and wraps the caller's Callback in a
 * RequestCallback.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.sync.client.SyncIService;
import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;
import com.alibaba.wukong.rpc.RequestCallback;
import com.selrovel.idl.client.ServiceFactory;

/**
 * The sync calls: a gets the next package after a state, b the server's state, c acknowledges a
 * state.
 */
public final class o {

    public void a(n syncInfo, Callback<SyncPushPackageModel> callback) {
        // The empty braces create an anonymous subclass whose generic superclass records
        // SyncPushPackageModel, so reflection such as AbstractCallback.getType can read the result
        // type at runtime.
        ServiceFactory.get(SyncIService.class).getDiff(syncInfo, new RequestCallback<SyncPushPackageModel>(callback) {
        });
    }

    public void b(n syncInfo, Callback<n> callback) {
        ServiceFactory.get(SyncIService.class).getState(syncInfo, new RequestCallback<n>(callback) {
        });
    }

    public void c(n syncInfo, Callback<Void> callback) {
        // With Void as the type, the codec's cast returns null without reading the body, so the
        // handler is handed a null result.
        ServiceFactory.get(SyncIService.class).ackDiff(syncInfo, new RequestCallback<Void>(callback) {
        });
    }
}
