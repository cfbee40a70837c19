/*
 * Enables the VerifyLoginActivity login button after an edit only when the phone, password and
 * verification code fields all hold text; otherwise the button is disabled and not clickable.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class VerifyLoginTextWatcher implements TextWatcher
{
    final VerifyLoginActivity activity;

    VerifyLoginTextWatcher( VerifyLoginActivity activity )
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
        // All three fields are read on every call, because one instance watches each of them.
        String phone = this.activity.phoneInput.getText().toString();
        String password = this.activity.passwordInput.getText().toString();
        String verificationCode = this.activity.verificationInput.getText().toString();
        // Every field must be non-empty. For example, phone "138", password "pw" and an empty code
        // keep the button disabled, and typing one code digit enables it.
        if ( !TextUtils.isEmpty( phone ) && !TextUtils.isEmpty( password ) && !TextUtils.isEmpty( verificationCode ) )
        {
            this.activity.loginButton.setClickable( true );
            this.activity.loginButton.setEnabled( true );
        }
        else
        {
            this.activity.loginButton.setClickable( false );
            this.activity.loginButton.setEnabled( false );
        }
    }

}
