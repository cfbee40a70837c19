/*
 * Routes message 1 to ThirdpartyBindDeviceActivity.onCountdownTick, using the activity that
 * WeakHandler resolves as target. All other message codes fall through with no effect.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.os.Message;

import com.alibaba.aliwork.handler.WeakHandler;

final class ThirdpartyBindHandler extends WeakHandler{
	
	ThirdpartyBindHandler(ThirdpartyBindDeviceActivity thirdpartyBindDeviceActivity){
        super(thirdpartyBindDeviceActivity);
	}

	@Override
	public final void onMessage(Message message, Object target) {
		// The cast is sound because the constructor only takes a ThirdpartyBindDeviceActivity.
		ThirdpartyBindDeviceActivity thirdpartyBind = (ThirdpartyBindDeviceActivity)target;
		switch(message.what){
		case 1:
			ThirdpartyBindDeviceActivity.onCountdownTick(thirdpartyBind);
			break;
			default:
			break;
		}
	}

}
