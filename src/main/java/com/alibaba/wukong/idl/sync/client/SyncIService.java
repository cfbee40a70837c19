package com.alibaba.wukong.idl.sync.client;

import com.alibaba.wukong.auth.n;
import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;
import com.selrovel.idl.client.RequestHandler;

/**
 * The sync service; a client comes from ServiceFactory. Each call sends the client's sync state.
 */
public interface SyncIService {
    /** The server's current state. */
    void getState(n syncInfo, RequestHandler<n> handler);

    /** The next package after the client's state. */
    void getDiff(n syncInfo, RequestHandler<SyncPushPackageModel> handler);

    /** The client holds everything up to its state. */
    void ackDiff(n syncInfo, RequestHandler<Void> handler);
}
