/*
 * Checks the captcha branch of password login. The store's account is given three earlier errors,
 * the screen's captcha image is made visible so it fetches a code, and that code is read back from
 * the store. The password and the code are then submitted, and the test expects home to be
 * started, the screen to finish and the account to be signed in.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VerifyLoginActivityTest extends BackendTestBase {

    @Test
    public void captchaLoginSignsInWithTheCodeOfTheServersImage() throws Exception {
        // three wrong passwords earlier: the server now wants the captcha
        server.store.find("accounts", "account", "13800000001").put("errorTime", 3);
        // The account to sign in is passed in the Account extra.
        Intent intent = new Intent(app, VerifyLoginActivity.class).putExtra("Account", "13800000001");
        VerifyLoginActivity activity =
                Robolectric.buildActivity(VerifyLoginActivity.class, intent).setup().get();
        // the screen loads the captcha image from the replacement, which keeps its code
        android.view.View image = activity.findViewById(R.id.view_quire_verifycode);
        // Robolectric draws nothing, so tell the image it is on screen as a frame would
        image.onVisibilityAggregated(true);
        // The captcha code exists in the store only after the image has requested it, so this wait
        // must come before the code is read.
        await(() -> server.store.captcha("13800000001") != null);

        ((EditText) activity.findViewById(R.id.input_password)).setText("password01");
        ((EditText) activity.findViewById(R.id.input_verification))
                .setText(server.store.captcha("13800000001"));
        activity.findViewById(R.id.btn_login).performClick();
        started(HOME);

        assertTrue(activity.isFinishing());
        assertTrue(LoginServiceImpl.getInstance().isLogin());
        // The signed-in account is the phone number passed in the extra.
        assertEquals("13800000001", LoginServiceImpl.getInstance().getAccount());
    }
}
