/*
 * Routes sync packages pushed on topic "/s/sync" to the shared SyncService once an instance is
 * created.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;
import com.alibaba.wukong.sync.SyncService;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

/**
 * Joins the services that follow sign-in to the link: sync packages the server pushes go to the
 * SyncService.
 */
final class AuthInitializer {
    static final String SYNC_PUSH_TOPIC = "/s/sync";

    AuthInitializer() {
        new ReceiverMessageHandler<SyncPushPackageModel>(SYNC_PUSH_TOPIC, SyncPushPackageModel.class) {
            @Override
            public void onReceived(SyncPushPackageModel message, AckCallback callback) {
                // The ack callback is passed along, so acknowledging the push is left to
                // SyncService.
                SyncService.getInstance().processPackage(message, callback);
            }
        };
    }
}
