/*
 * Stub: stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule, not served on Maven Central): the request that sends a message.
 */
package com.android.dingtalk.share.ddsharemodule.message;

public final class SendMessageToDD {
    public static class Req extends BaseReq {
        public DDMediaMessage mMediaMessage;
    }
}
