/*
 * Recomputes whether RegistActivity's register button is enabled and clickable after each edit. It
 * uses the phone field, the activity's stored verifyPhoneNum and the password field.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class RegistTextWatcher implements TextWatcher
{
    final RegistActivity activity;

    RegistTextWatcher( RegistActivity activity )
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
        // The button is off when the password is empty, or when both the typed phone and
        // verifyPhoneNum are empty. A stored verifyPhoneNum can stand in for the phone field: with
        // an empty phone field, verifyPhoneNum set and password "x", the button is enabled.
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
