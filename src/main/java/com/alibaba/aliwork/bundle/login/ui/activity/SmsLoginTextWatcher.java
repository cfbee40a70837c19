/*
 * Gates SmsLoginActivity's registButton after each edit, using the phone field, the stored
 * verifyPhoneNum and the password field, by the same rule as the register screen.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SmsLoginTextWatcher implements TextWatcher
{
    final SmsLoginActivity activity;

    SmsLoginTextWatcher( SmsLoginActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged( CharSequence text, int start, int before, int count )
    {
    }

    @Override
    public final void beforeTextChanged( CharSequence text, int start, int count, int after )
    {
    }

    @Override
    public final void afterTextChanged( Editable editable )
    {
        // The button is off if the password is empty, or if both the phone field and
        // verifyPhoneNum are empty. For example, an empty phone field, a stored verifyPhoneNum and
        // password "1" turn the button on.
        if ( ( ( TextUtils.isEmpty( activity.phoneInput.getText().toString() ) ) && ( TextUtils.isEmpty( activity.verifyPhoneNum ) ) ) || ( TextUtils.isEmpty( activity.passwordInput.getText().toString() ) ) )
        {
        	activity.registButton.setClickable( false );
        	activity.registButton.setEnabled( false );
        }
        else
        {
        	activity.registButton.setClickable( true );
        	activity.registButton.setEnabled( true );
        }
    }
}
