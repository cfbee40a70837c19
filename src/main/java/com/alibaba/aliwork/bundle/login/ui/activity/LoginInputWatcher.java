/*
 * Keeps the login button of a LoginMainActivity in step with its phone and password fields: after
 * any edit to a watched field, the button becomes enabled and clickable only when both fields hold
 * text.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class LoginInputWatcher implements TextWatcher
{
    final LoginMainActivity activity;

    LoginInputWatcher( LoginMainActivity activity )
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
        // Both fields are read fresh on every call, whichever one changed, so the result is the
        // same if one watcher instance is attached to both inputs.
        if ( !TextUtils.isEmpty( this.activity.phoneInput.getText().toString() ) && !TextUtils.isEmpty( this.activity.passwordInput.getText().toString() ) )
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
