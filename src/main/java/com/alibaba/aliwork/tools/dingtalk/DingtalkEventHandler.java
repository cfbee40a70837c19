/*
 * Receives DDShare callbacks and turns the first response after a share into one onShareFinish
 * call, on the IShareCallback that DingtalkSharePlugin.share stored in callback.
 */
package com.alibaba.aliwork.tools.dingtalk;

import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public final class DingtalkEventHandler implements IDDAPIEventHandler{

	IShareCallback callback = null;
	@Override
	public final void onReq(BaseReq baseReq) {
	}

	@Override
	public final void onResp(BaseResp baseResp) {
		// The outcome in baseResp is not examined, so success, failure and cancel all report
		// finish. Nulling callback keeps a later response from reporting the same share twice.
		if(callback != null){
			callback.onShareFinish();
			callback = null;
		}
	}
}
