/*
 * Handles message 1 by calling the target activity's countdownTick. The target is the activity
 * that WeakHandler resolves, and all other message codes are ignored.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.os.Message;

import com.alibaba.aliwork.handler.WeakHandler;

final class PasswordSetHandler extends WeakHandler{
	
	PasswordSetHandler(PasswordSetActivity passwordSetActivity){
        super(passwordSetActivity);
	}

	@Override
	public final void onMessage(Message message, Object target) {
		// The unchecked cast holds because the constructor only accepts a PasswordSetActivity.
		PasswordSetActivity passwordSet = (PasswordSetActivity)target;
		switch(message.what){
		case 1:
			passwordSet.countdownTick();
			break;
			default:
			break;
		}
	}

}
