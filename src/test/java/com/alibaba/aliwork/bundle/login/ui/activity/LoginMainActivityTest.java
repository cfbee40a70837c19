/*
 * Drives the password login screen against the test backend. typeAndLogin builds a fresh screen,
 * fills in phone and password and clicks login without waiting, so each test then waits for the
 * outcome through started, await or latestToast. A successful login finishes the screen, opens
 * home, signs the login service in with a server-side session and prefills the phone on the next
 * screen. Wrong passwords toast the attempts left, and the third one opens the captcha login
 * screen.
 */
package com.alibaba.aliwork.bundle.login.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginMainActivityTest extends BackendTestBase {

    /**
     * Returns as soon as the click is made; the login answer comes later, so callers must wait for
     * it.
     */
    private LoginMainActivity typeAndLogin(String phone, String password) {
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.input_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void passwordLoginSignsInAndRemembersTheAccount() throws Exception {
        final LoginMainActivity activity = typeAndLogin("13800000001", "password01");
        started(HOME);

        LoginServiceImpl login = LoginServiceImpl.getInstance();
        // Checked only after started(HOME) has seen the home screen, since the screen finishes
        // once login completes.
        assertTrue(activity.isFinishing());
        assertTrue(login.isLogin());
        assertEquals(1001L, login.getAccountId());
        // The access token must map to a live session in the server store, not merely be set
        // locally.
        assertNotNull(server.store.session(login.getAccessToken()));
        // A new screen prefilled with the phone shows that the account was remembered beyond the
        // screen that logged in.
        LoginMainActivity next = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        assertEquals("13800000001",
                ((EditText) next.findViewById(R.id.input_phone)).getText().toString());
    }

    @Test
    public void passwordLoginAnsweredAfterTheScreenStoppedStillOpensHome() throws Exception {
        ActivityController<LoginMainActivity> screen = Robolectric.buildActivity(LoginMainActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.input_phone)).setText("13800000001");
        ((EditText) screen.get().findViewById(R.id.input_password)).setText("password01");
        screen.get().findViewById(R.id.btn_login).performClick();
        // The screen is paused and stopped before the login answer is handled; home must still
        // open and the stopped screen must still finish.
        screen.pause().stop();
        started(HOME);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheAttemptsLeft() throws Exception {
        final LoginMainActivity activity = typeAndLogin("13800000001", "wrong-password");
        // After the first wrong password, the message is formatted with 4 attempts left.
        final String expected = activity.getString(LoginResourceIds.err_login_need_verification, 4);
        await(() -> expected.equals(latestToast()));
        assertFalse(LoginServiceImpl.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thirdWrongPasswordOpensCaptchaLogin() throws Exception {
        // left runs 4 then 3. The first two wrong passwords, each typed on a new screen, toast
        // these counts, so the count is not held by a single screen.
        for (int left = 4; left >= 3; left--) {
            final String expected = typeAndLogin("13800000001", "wrong-password")
                    .getString(LoginResourceIds.err_login_need_verification, left);
            await(() -> expected.equals(latestToast()));
        }
        final LoginMainActivity activity = typeAndLogin("13800000001", "wrong-password");
        // The third wrong password starts VerifyLoginActivity and hands over the phone as the
        // Account extra.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000001", intent.getStringExtra("Account"));
    }
}
