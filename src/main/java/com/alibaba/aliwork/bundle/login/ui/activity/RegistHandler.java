/*
 * Forwards message 1 to RegistActivity.onCountdownTick with the activity that WeakHandler resolves
 * as target. Every other message code does nothing.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.os.Message;

import com.alibaba.aliwork.handler.WeakHandler;

final class RegistHandler extends WeakHandler{
	
	RegistHandler(RegistActivity registActivity){
        super(registActivity);
	}

	@Override
	public final void onMessage(Message message, Object target) {
		// The cast relies on the constructor accepting only a RegistActivity.
		RegistActivity regist = (RegistActivity)target;
		switch(message.what){
		case 1:
			RegistActivity.onCountdownTick(regist);
			break;
			default:
			break;
		}
	}

}
