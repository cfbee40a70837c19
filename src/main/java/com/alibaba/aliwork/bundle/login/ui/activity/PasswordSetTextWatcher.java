/*
 * Decides, after each edit, whether PasswordSetActivity's confirm button is enabled, using the
 * fields that the current workType relies on. PASSWORD_RESET and LOGIN_PASSWORD_SET need only the
 * new password, ACCOUNT_UPDATE needs the phone and the code, and CHANGE_PASSWORD needs the old and
 * the new password.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PasswordSetTextWatcher implements TextWatcher{
	
	final PasswordSetActivity activity;
	
	PasswordSetTextWatcher(PasswordSetActivity passwordSetActivity){
		this.activity = passwordSetActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		 // All workType comparisons ignore case. A work type outside the four named ones leaves
		 // the button state untouched.
		 if ((!activity.workType.equalsIgnoreCase("PASSWORD_RESET")) && (!activity.workType.equalsIgnoreCase("LOGIN_PASSWORD_SET")))
		 {
			 if (activity.workType.equalsIgnoreCase("ACCOUNT_UPDATE")){
				 String newPhone = activity.changeAccountPhoneEdit.getText().toString();
				 String verifyCode = activity.changeAccountCodeEdit.getText().toString();
				 // If either field is empty the button stays off. For example, phone "138" with an
				 // empty code disables confirm.
				 if (TextUtils.isEmpty(newPhone) || TextUtils.isEmpty(verifyCode))
				 activity.setConfirmEnabled(false);
				 else
				 activity.setConfirmEnabled(true);
			}else{
				if (activity.workType.equalsIgnoreCase("CHANGE_PASSWORD")) {
					String oldPwd = activity.changePasswordOldEdit.getText().toString();
					String newPwd = activity.changePasswordNewEdit.getText().toString();
					boolean bool = false;
					// Both must be non-empty. For example, old "abc" with an empty new password
					// leaves bool false, so confirm stays disabled.
					if ((!TextUtils.isEmpty(newPwd)) && (!TextUtils.isEmpty(oldPwd))) {
					    bool = true;
					}
					activity.setConfirmEnabled(bool);
				}
			}
		 }else{
				String pwd = activity.setPasswordEdit.getText().toString();
				activity.setConfirmEnabled(!TextUtils.isEmpty(pwd));
		 	}			
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		
	}

}
