/*
 * Signs in a test account and hosts UserConfigFragment in a plain FragmentActivity with an
 * AppCompat theme. It then checks the settings tab against the in-process server: the
 * do-not-disturb switch, the unpaid-order dot, push events, clearing the cache and logging out.
 * openTab runs before every test, so the fragment has already started its loads when each test
 * body begins.
 */
package com.alibaba.alwork.bundle.userconfig;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity;
import com.alibaba.aliwork.bundle.push.PushEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab as the home screen shows it (tab 2), against the replacement. */
public class UserConfigFragmentTest extends BackendTestBase {

    private FragmentActivity host;
    private UserConfigFragment fragment;

    @Before
    public void openTab() throws Exception {
        signIn("13800000001", "password01");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added, because AppCompat widgets such as
        // SwitchCompat need an AppCompat theme when they are inflated.
        host.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        fragment = new UserConfigFragment();
        // commitNow attaches the fragment synchronously, so getView is usable straight after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * Advances the main looper in 100 ms steps, with a short real sleep between steps so
     * background threads can post back. For example, runFor(10100) takes 101 steps.
     */
    private void runFor(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    @Test
    public void doNotDisturbIsReadAndStored() throws Exception {
        final SwitchCompat untrouble = (SwitchCompat) fragment.getView().findViewById(IdResources.switchitem);
        // the tab loads the order and feedback apps (cached a day) and the not_disturb setting
        await(() -> fragment.mPresenter.orderInfo != null && fragment.mPresenter.feedbackInfo != null);
        assertEquals("My orders", fragment.mPresenter.orderInfo.getName());
        // The switch starts unchecked while no not_disturb row is stored.
        assertFalse(untrouble.isChecked());
        untrouble.performClick();
        // Tapping the switch must write a single userConfigs row for accountId 1001, with
        // not_disturb set to the string "true".
        await(() -> server.store.where("userConfigs", "accountId", 1001L).size() == 1);
        JSONObject stored = server.store.where("userConfigs", "accountId", 1001L).get(0);
        assertEquals("not_disturb", stored.getString("configKey"));
        assertEquals("true", stored.getString("configValue"));
        assertTrue(untrouble.isChecked());
    }

    @Test
    public void unpaidOrderShowsTheDotTenSecondsAfterTheTabOpens() throws Exception {
        View dot = fragment.getView().findViewById(IdResources.view_newmessage);
        assertEquals(View.INVISIBLE, dot.getVisibility());
        // 10.1 s of looper time passes the ten-second delay, after which the unpaid-order check
        // can show the dot.
        runFor(10100);
        await(() -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPushOfType30000SetsTheDot() throws Exception {
        View dot = fragment.getView().findViewById(IdResources.view_newmessage);
        // A push of type 30001 with a true status must leave the dot hidden; only type 30000 sets
        // it. The status JSON is a string nested inside the payload's content field, which is why
        // the quotes are escaped twice.
        BundleLoader.getBundleContext().sendEvent(new PushEvent(30001, "{\"content\":\"{\\\"status\\\":true}\"}"));
        runFor(200);
        assertEquals(View.INVISIBLE, dot.getVisibility());
        BundleLoader.getBundleContext().sendEvent(new PushEvent(30000, "{\"content\":\"{\\\"status\\\":true}\"}"));
        await(() -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        java.io.File cached = new java.io.File(app.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        fragment.getView().findViewById(IdResources.rl_clear_cache).performClick();
        // executePendingTransactions puts the confirm dialog in place so it can be found by its
        // confirm_dialog tag. bt_right is its confirming button.
        host.getSupportFragmentManager().executePendingTransactions();
        android.support.v4.app.DialogFragment confirm = (android.support.v4.app.DialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("confirm_dialog");
        confirm.getView().findViewById(com.alibaba.aliwork.R.id.bt_right).performClick();
        // Confirming deletes the cache directory's files before the click returns, and then toasts
        // the success text.
        assertFalse(cached.exists());
        assertEquals(app.getString(ResourceIds.config_clear_success), latestToast());
    }

    @Test
    public void logoutGoesBackToLogin() throws Exception {
        fragment.getView().findViewById(IdResources.btn_logout).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        android.support.v4.app.DialogFragment confirm = (android.support.v4.app.DialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("confirm_dialog");
        confirm.getView().findViewById(com.alibaba.aliwork.R.id.bt_right).performClick();
        // Confirming logout finishes the host activity and starts LoginMainActivity from the
        // application.
        assertTrue(host.isFinishing());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), login.getComponent().getClassName());
    }
}
