/*
 * Calls SmsLoginActivity.onCountdownTick for message 1, passing the activity that WeakHandler
 * resolves. Every other message code is ignored.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.os.Message;

import com.alibaba.aliwork.handler.WeakHandler;

final class SmsLoginHandler extends WeakHandler{
	
	SmsLoginHandler(SmsLoginActivity smsLoginActivity){
        super(smsLoginActivity);
	}

	@Override
	public final void onMessage(Message message, Object target) {
		// The cast is valid because the constructor takes only a SmsLoginActivity.
		SmsLoginActivity smsLogin = (SmsLoginActivity)target;
		switch(message.what){
		case 1:
			SmsLoginActivity.onCountdownTick(smsLogin);
			break;
			default:
			break;
		}
	}

}
