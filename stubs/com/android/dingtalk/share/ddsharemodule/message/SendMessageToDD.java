/*
 * Stand-in for the DingTalk share SDK (not served by any registry): sending a message to DingTalk.
 */
package com.android.dingtalk.share.ddsharemodule.message;

public final class SendMessageToDD {
    private SendMessageToDD() {
    }

    public static class Req extends BaseReq {
        public DDMediaMessage mMediaMessage;
    }

    public static class Resp extends BaseResp {
    }
}
