/*
 * Checks that the account settings screen hands both of its rows to PasswordSetActivity and tells
 * the two apart only by the "worktype" extra. The test signs a user in against the test backend,
 * builds the activity, and then clicks the phone row and the password row in turn.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.content.Intent;

import com.alibaba.aliwork.bundle.login.ui.activity.PasswordSetActivity;
import com.alibaba.alwork.bundle.userconfig.IdResources;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Account settings: the two rows hand on to LoginService's phone change and password screens. */
public class AccountConfigActivityTest extends BackendTestBase {

    @Test
    public void rowsOpenPhoneChangeAndPasswordScreens() throws Exception {
        // The sign-in runs before the activity is built, so the activity's setup already has a
        // signed-in session.
        signIn("13800000001", "password01");
        AccountConfigActivity activity = Robolectric.buildActivity(AccountConfigActivity.class).setup().get();

        activity.findViewById(IdResources.rl_changephone).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue. The later call after
        // the password click therefore sees only that row's intent, not the phone row's one again.
        Intent phone = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordSetActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("ACCOUNT_UPDATE", phone.getStringExtra("worktype"));

        activity.findViewById(IdResources.rl_setpassword).performClick();
        Intent password = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordSetActivity.class.getName(), password.getComponent().getClassName());
        assertEquals("CHANGE_PASSWORD", password.getStringExtra("worktype"));
    }
}
