/*
 * Stand-in for the DingTalk share SDK (not served by any registry): an answer of the DingTalk app.
 */
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseResp {
    public int mErrCode;
    public String mErrStr;
}
