/*
 * Sends push-message acks. A success ack becomes the failure "not login" when the user is not
 * logged in, and null callbacks are ignored.
 */
package com.alibaba.wukong.base;

import com.alibaba.wukong.auth.AuthService;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

/**
 * The type Ack utils.
 * <p>
 */
public class AckUtils {
    public static void ackSuccess(ReceiverMessageHandler.AckCallback callback) {
        if (callback != null) {
            // Throws IllegalStateException when AuthService has not been initialized.
            if (AuthService.getInstance().isLogin()) {
                callback.success();
            } else {
                callback.failed("not login");
            }
        }
    }

    public static void ackFailed(ReceiverMessageHandler.AckCallback callback, String msg) {
        if (callback != null) {
            callback.failed(msg);
        }
    }
}
