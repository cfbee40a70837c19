/*
 * Title-bar listener for SmsLoginActivity. Actions 1 and 4 both go through the activity's normal
 * back handling, and other action codes are ignored.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar.OnActionListener;

final class SmsLoginActionListener implements OnActionListener{
	
	final SmsLoginActivity activity;
	
	SmsLoginActionListener(SmsLoginActivity smsLoginActivity){
		this.activity = smsLoginActivity;
	}

	@Override
	public void onActionClicked(View view, int action) {
		if((action == 1) || (action == 4))
			this.activity.onBackPressed();		
	}

}
