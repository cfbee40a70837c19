package com.alibaba.smartoa;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity;
import com.alibaba.aliwork.bundle.login.ui.activity.RegistActivity;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login jobs from the program's start: MyApplication with its base URLs pointed at the
 * backend replacement, the launcher, the route "login", and the route the login takes after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginFromStartTest.App.class)
public class LoginFromStartTest {

    /** MyApplication on a fresh backend replacement. */
    public static class App extends MyApplication {
        BackendServer server;

        @Override
        public void onCreate() {
            server = BackendServer.start().pointApp();
            super.onCreate();
        }
    }

    private App app;

    @Before
    public void leaveTheGuideBehind() {
        app = (App) RuntimeEnvironment.getApplication();
        // the secure store outlives a test: start logged out, past the first-run guide
        LoginServiceImpl.getInstance().loginSdk.client.clear();
        BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage()
                .putBoolean("first_enter", false);
    }

    @After
    public void stopBackend() {
        app.server.stop();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private Intent nextStarted(final String activityClass) throws Exception {
        await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && !activityClass.equals(next.getComponent().getClassName())) {
                shadowOf(app).getNextStartedActivity();
            }
            return next != null && activityClass.equals(next.getComponent().getClassName());
        });
        return shadowOf(app).getNextStartedActivity();
    }

    private LoginMainActivity launchToLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent login = nextStarted(LoginMainActivity.class.getName());
        return Robolectric.buildActivity(LoginMainActivity.class, login).setup().get();
    }

    @Test
    public void passwordLoginFromTheLauncherGoesHome() throws Exception {
        LoginMainActivity login = launchToLogin();
        ((EditText) login.findViewById(com.alibaba.aliwork.bundle.login.R.id.input_phone)).setText("13800000001");
        ((EditText) login.findViewById(com.alibaba.aliwork.bundle.login.R.id.input_password)).setText("password01");
        login.findViewById(com.alibaba.aliwork.bundle.login.R.id.btn_login).performClick();

        nextStarted("com.alibaba.aliwork.bundle.home.HomeActivity");
        LoginService service = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
        assertEquals("13800000001", service.getAccount());
    }

    @Test
    public void firstLoginOfAnInvitedPhoneOpensTheInvitations() throws Exception {
        LoginMainActivity login = launchToLogin();
        login.findViewById(com.alibaba.aliwork.bundle.login.R.id.tv_regist).performClick();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class,
                nextStarted(RegistActivity.class.getName())).setup().get();
        ((EditText) regist.findViewById(com.alibaba.aliwork.bundle.login.R.id.edit_phone)).setText("13900000008");
        regist.findViewById(com.alibaba.aliwork.bundle.login.R.id.btn_getregistmsg).performClick();
        await(() -> app.server.store.sms("13900000008", "ACCOUNT_CREATE") != null);
        ((EditText) regist.findViewById(com.alibaba.aliwork.bundle.login.R.id.edit_password))
                .setText(app.server.store.sms("13900000008", "ACCOUNT_CREATE"));
        regist.findViewById(com.alibaba.aliwork.bundle.login.R.id.btn_regist).performClick();

        Intent invitations = nextStarted(
                "com.alibaba.aliwork.bundle.invitation.ui.activities.ValidInvitationActivity");
        assertEquals("1", invitations.getStringExtra("parkInvitation"));
        assertEquals("1", invitations.getStringExtra("compInvitation"));
    }
}
