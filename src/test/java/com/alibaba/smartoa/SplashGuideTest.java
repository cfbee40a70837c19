/*
 * Runs the start as Android does: it builds SplashActivity, takes the intent it started, and
 * builds the next page from that intent. The first test walks the four-page guide, checks that the
 * indicator dots follow the pager, and presses the one visible enter button. It then checks that
 * first_enter is stored as false and that login opens with the task cleared. The second test
 * presets that flag and advances the main looper by 1500 ms, after which the splash must have
 * finished and started login.
 */
package com.alibaba.smartoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.aliwork.bundle.storage.PrimaryStorage;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendTestBase;

/**
 * The start as Android runs it (MyApplication, then the launcher): the first
 * run goes Splash, Guide, login; a later run goes Splash, login.
 */
public class SplashGuideTest extends BackendTestBase {
    /**
     * Compared with getClassName() of started intents, so it must match the manifest's class name
     * exactly.
     */
    private static final String LOGIN_PAGE = "com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity";

    /**
     * The same PrimaryStorage that holds first_enter, reached through the bundle context; it is
     * looked up on each call rather than cached.
     */
    private static PrimaryStorage storage() {
        return BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage();
    }

    @Test
    public void firstRunShowsTheFourGuidePagesAndItsLastButtonOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first run the splash finishes during setup, with no delay, and has already started
        // the guide.
        assertTrue(splash.isFinishing());
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup();
        GuideActivity guide = controller.get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.guide_ll_point);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // getCreatedFromResId reports which drawable a dot's background was built from; the first
        // dot starts highlighted.
        assertEquals(R.drawable.guide_induicator_pre, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

        // Jumps straight to the last of the four pages without animation; idling then runs the
        // page-change work posted on the main looper, so the dots are updated before they are
        // checked.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.guide_induicator_nor, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.guide_induicator_pre, shadowOf(dots.getChildAt(3).getBackground()).getCreatedFromResId());

        // ViewPager keeps only the pages near the current one as children. The loop requires
        // exactly one of them to show tv_enter_app: a second visible button fails
        // assertEquals(null, enter), and none fails assertNotNull.
        View enter = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.tv_enter_app);
            if (button.getVisibility() == View.VISIBLE) {
                assertEquals(null, enter);
                enter = button;
            }
        }
        assertNotNull(enter);
        // performClick returns true only when a click listener is set, so this also proves the
        // button is wired.
        assertTrue(enter.performClick());

        // The default is true, so the check fails both when the key was never written and when it
        // was written as true.
        assertFalse(storage().getBoolean("first_enter", true));
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LOGIN_PAGE, login.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TASK, going back from login cannot return to the guide.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunsGoFromSplashToLoginWhenLoggedOut() {
        storage().putBoolean("first_enter", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the flag preset, the splash stays open after setup and moves on only after a delay.
        assertFalse(splash.isFinishing());

        // Advancing the clock by 1500 ms runs any delayed work due by then; a longer delay in the
        // splash would leave it open and fail the next check.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LOGIN_PAGE, login.getComponent().getClassName());
    }
}
