/*
 * After any edit, asks ThirdpartyBindDeviceActivity to update its bind button, so the activity
 * alone decides the button state. The other two callbacks do nothing.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ThirdpartyBindTextWatcher implements TextWatcher{
	final ThirdpartyBindDeviceActivity activity;
	
	ThirdpartyBindTextWatcher(ThirdpartyBindDeviceActivity thirdpartyBindDeviceActivity){
		this.activity = thirdpartyBindDeviceActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The edited text is not inspected; true is passed for every change, including one that
		// empties a field.
		activity.updateBindButton(true);		
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		
	}
}
