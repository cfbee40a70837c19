/*
 * Title-bar listener for ThirdpartyBindDeviceActivity. Action codes 4 and 1 both trigger the
 * activity's back handling, and every other code does nothing.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.view.View;

import com.alibaba.aliwork.ui.widget.StandardTitleBar.OnActionListener;

final class ThirdpartyBindActionListener implements OnActionListener{
	final ThirdpartyBindDeviceActivity activity;
	
	ThirdpartyBindActionListener(ThirdpartyBindDeviceActivity thirdpartyBindDeviceActivity){
		this.activity = thirdpartyBindDeviceActivity;
	}

	@Override
	public void onActionClicked(View view, int action) {
		if((action == 4) || (action == 1)){
			activity.onBackPressed();
		}
	}
}
