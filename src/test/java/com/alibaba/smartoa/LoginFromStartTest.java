/*
 * Drives the login screens under the app's real start: SplashActivity is built first, and
 * started(...) supplies the intent the app launched for a page so that page can be built from it.
 * Taps on the built screens send their requests to the backend that BackendTestBase provides. The
 * first-run flag is cleared before each test so the splash heads for login and not the guide. The
 * password test then checks that LoginService holds the account, and the registration test waits
 * for the SMS code to appear in the server store before typing it in.
 */
package com.alibaba.smartoa;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity;
import com.alibaba.aliwork.bundle.login.ui.activity.RegistActivity;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;

/**
 * The login jobs from the program's start: MyApplication with its base URLs pointed at the
 * backend replacement, the launcher, the route "login", and the route the login takes after.
 */
public class LoginFromStartTest extends BackendTestBase {

    @Before
    public void leaveTheGuideBehind() {
        // With first_enter false the splash skips the guide, as SplashGuideTest shows for a later
        // run; without this, launchToLogin would find the guide started instead of login.
        BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage()
                .putBoolean("first_enter", false);
    }

    /**
     * The login screen is rebuilt from the very intent the splash started, so any extras or flags
     * the splash set reach it.
     */
    private LoginMainActivity launchToLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent login = started(LoginMainActivity.class.getName());
        return Robolectric.buildActivity(LoginMainActivity.class, login).setup().get();
    }

    @Test
    public void passwordLoginFromTheLauncherGoesHome() throws Exception {
        LoginMainActivity login = launchToLogin();
        ((EditText) login.findViewById(com.alibaba.aliwork.bundle.login.R.id.input_phone)).setText("13800000001");
        ((EditText) login.findViewById(com.alibaba.aliwork.bundle.login.R.id.input_password)).setText("password01");
        // The typed phone and password must match a user the backend knows, or the home page is
        // never started.
        login.findViewById(com.alibaba.aliwork.bundle.login.R.id.btn_login).performClick();

        // Reaching home alone does not prove the session was stored, so the account is also read
        // from the LoginService shared through the bundle context.
        started(HOME);
        LoginService service = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
        assertEquals("13800000001", service.getAccount());
    }

    @Test
    public void firstLoginOfAnInvitedPhoneOpensTheInvitations() throws Exception {
        LoginMainActivity login = launchToLogin();
        // Registration is opened from the login screen's link, and its intent is again taken from
        // what was started.
        login.findViewById(com.alibaba.aliwork.bundle.login.R.id.tv_regist).performClick();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class,
                started(RegistActivity.class.getName())).setup().get();
        ((EditText) regist.findViewById(com.alibaba.aliwork.bundle.login.R.id.edit_phone)).setText("13900000008");
        // Requesting the code is asynchronous, so the test polls until the server store holds an
        // ACCOUNT_CREATE SMS for this phone, then types that code into edit_password.
        regist.findViewById(com.alibaba.aliwork.bundle.login.R.id.btn_getregistmsg).performClick();
        await(() -> server.store.sms("13900000008", "ACCOUNT_CREATE") != null);
        ((EditText) regist.findViewById(com.alibaba.aliwork.bundle.login.R.id.edit_password))
                .setText(server.store.sms("13900000008", "ACCOUNT_CREATE"));
        regist.findViewById(com.alibaba.aliwork.bundle.login.R.id.btn_regist).performClick();

        // The invitation page is named by string and compared against the started component's
        // class name.
        Intent invitations = started(
                "com.alibaba.aliwork.bundle.invitation.ui.activities.ValidInvitationActivity");
        // getStringExtra returns null for an extra put as an int, so these checks also require
        // both extras to be stored as strings.
        assertEquals("1", invitations.getStringExtra("parkInvitation"));
        assertEquals("1", invitations.getStringExtra("compInvitation"));
    }
}
