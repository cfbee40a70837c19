/*
 * Handles title-bar actions for PasswordSetActivity. Actions 1 and 4 both leave the screen, and in
 * the LOGIN_PASSWORD_SET flow leaving first tells the login service about a login success.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.view.View;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.ui.widget.StandardTitleBar.OnActionListener;

final class PasswordSetActionListener implements OnActionListener
{
    final PasswordSetActivity activity;

    PasswordSetActionListener( PasswordSetActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onActionClicked( View view, int action )
    {
        if ( ( action == 1 ) || ( action == 4 ) )
        {
            // workType must be non-null here, and the match ignores case. Every other work type
            // takes the activity's normal back handling instead of finishing directly.
            if ( this.activity.workType.equalsIgnoreCase( "LOGIN_PASSWORD_SET" ) )
            {
                LoginServiceImpl.getInstance().notifyLoginSuccess( false );
                this.activity.finish();
            }
            else
            {
                this.activity.onBackPressed();
            }
        }
    }

}
