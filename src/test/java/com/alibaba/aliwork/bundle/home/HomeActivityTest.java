/*
 * Exercises the home screen under Robolectric against the backend that BackendTestBase provides.
 * Each test except the last signs in first. It then opens home in one of two ways: through the
 * "home" route via openHome, or directly with a crafted intent via open. The checks cover tabs,
 * outgoing activity starts, toasts and stored values. Idling the main looper runs posted work such
 * as events and delayed views, while await polls for replies from the backend.
 */
package com.alibaba.aliwork.bundle.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.aliwork.bundle.storage.PrimaryStorage;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends HomeTestBase {

    /**
     * Looks the storage up again on each call, so a test reads whatever the activity wrote during
     * setup.
     */
    private static PrimaryStorage storage() {
        return BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage();
    }

    /**
     * Replaces the intent's component with HomeActivity on app, so a bare extras intent or a VIEW
     * intent carrying only a URI still builds home; setup() runs create, start and resume, and
     * setClass changes the caller's intent in place.
     */
    private HomeActivity open(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent.setClass(app, HomeActivity.class)).setup().get();
    }

    @Test
    public void showsTheRegisteredTabsAndSelectsTheTabOfTheExtra() throws Exception {
        signIn("13800000001", "password01");
        HomeActivity home = openHome().get();
        // Three tabs are registered: the first carries the workbench label and the third has the
        // tag userConfig.
        assertEquals(3, home.tabLayout.getTabCount());
        assertEquals("工作台", home.tabLayout.getTabAt(0).text);
        assertEquals("userConfig", home.tabLayout.getTabAt(2).tag);
        // With no "tab" extra, home starts on the first page.
        assertEquals(0, home.viewPager.getCurrentItem());

        // The "tab" extra names a tab by its tag, and the pager moves to that tab's index, here 2;
        // onNewIntent is called directly, so no second activity is built.
        home.onNewIntent(new Intent().putExtra("tab", "userConfig"));
        assertEquals(2, home.viewPager.getCurrentItem());
        // the check for updates ran once on start and is remembered for the day
        assertTrue(storage().getLong("last_check_update_time", 0) > 0);
    }

    @Test
    public void opensOnlyTheDirectPathsOfLinksAndExtras() throws Exception {
        signIn("13800000001", "password01");
        // The directUrl extra is a route path with a query, and its query parameters become string
        // extras of the started page, so type=wuye arrives as the "type" extra.
        HomeActivity home = open(new Intent().putExtra("directUrl", "message/list?type=wuye"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.alibaba.aliwork.bundle.message.ui.activities.MessageListActivity",
                next.getComponent().getClassName());
        assertEquals("wuye", next.getStringExtra("type"));

        // A VIEW intent is routed the same way: the host and path of the smartoa URI form the
        // route.
        home = open(new Intent(Intent.ACTION_VIEW, Uri.parse("smartoa://company/invitation/list")));
        assertEquals("com.alibaba.aliwork.bundle.invitation.ui.activities.CompInvitationListActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // "qrcode" is a route, but not one a link may open
        home = open(new Intent().putExtra("directUrl", "qrcode"));
        // Null means home started nothing at all for a route that links may not open.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aLinkFromOutsideResolvesToHomeWhichOpensItsPage() throws Exception {
        signIn("13800000001", "password01");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("smartoa://message/list"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves the way the system does for a browsable link, where MATCH_DEFAULT_ONLY also
        // requires the default category; the result shows that the manifest gives the smartoa
        // scheme to home and exports it to other apps.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(HomeActivity.class.getName(), target.activityInfo.name);
        assertTrue(target.activityInfo.exported);

        // Builds with the resolved package and class rather than HomeActivity.class, so the
        // activity is the one the system would deliver the link to.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                link.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup().get();
        assertEquals("com.alibaba.aliwork.bundle.message.ui.activities.MessageListActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavesOnTheSecondBackAndOnExit() throws Exception {
        signIn("13800000001", "password01");
        HomeActivity home = openHome().get();
        // the clock of the host starts near 0; a device has been up longer than the 30 s window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // The first press keeps home and only shows the press-again hint.
        assertEquals("再按一次退出应用", latestToast());
        // A second press inside the window finishes home.
        home.onBackPressed();
        assertTrue(home.isFinishing());

        home = openHome().get();
        // exitApp finishes through posted work, hence the idle() before the checks; the stored
        // check time ends at 0, not absent, since the default -1 is not returned.
        BundleLoader.getBundleContext().getGlobalService(HomeService.class).exitApp(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertEquals(0, storage().getLong("last_check_update_time", -1));
    }

    @Test
    public void anItemSelectEventShowsOrHidesTheBadgeOfItsTab() throws Exception {
        signIn("13800000001", "password01");
        HomeActivity home = openHome().get();
        // Events reach home on the main looper, so they take effect only after idle(); index 7
        // lies past the three tabs and must change nothing.
        BundleLoader.getBundleContext().sendEvent(new ItemSelectEvent(2, true));
        BundleLoader.getBundleContext().sendEvent(new ItemSelectEvent(7, true));
        shadowOf(Looper.getMainLooper()).idle();
        // true sets the tab's number to 0 and false sets it back to -1; tab 1 staying at -1 shows
        // the out-of-range event touched no tab.
        assertEquals(0, home.tabLayout.getTabAt(2).number);
        assertEquals(-1, home.tabLayout.getTabAt(1).number);
        BundleLoader.getBundleContext().sendEvent(new ItemSelectEvent(2, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, home.tabLayout.getTabAt(2).number);
    }

    @Test
    public void theUserGuideAfterAccountCreationOpensTheEmployeeApplyApp() throws Exception {
        signIn("13800000001", "password01");
        // Set before home opens, so the home view finds the flag on create and shows the user
        // guide.
        storage().putBoolean(HomeView.KEY_CREATE_ACCOUNT_SUCCESS, true);
        final HomeActivity home = openHome().get();
        // Waits for the presenter's app info from the backend; the guide appears only after a
        // delay, which the one-second idle covers.
        await(() -> home.presenter.appInfo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View guide = home.findViewById(ResourceIds.user_guide_layout);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // the main page has loaded the companies by the time the user answers the guide
        await(() -> BundleLoader.getBundleContext().getGlobalService(AffiliationService.class).getCurCompanyId() == 1);

        // Answering the guide clears the flag, so it is not shown again, and opens a web page
        // whose url carries the current company id, 1.
        guide.findViewById(com.alibaba.obravex.resource.values.IdRes.btn_apply).performClick();
        assertFalse(storage().getBoolean(HomeView.KEY_CREATE_ACCOUNT_SUCCESS, false));
        // The page is started from the application context, so the application's shadow records
        // it, not the activity's.
        Intent page = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/app/employeeapply?company=1", page.getStringExtra("url"));
    }

    @Test
    public void asksForLoginWhenLoggedOut() {
        // With no sign-in, home detects the missing login on create, toasts the expired-login
        // message and starts the login screen.
        HomeActivity home = openHome().get();
        assertEquals("登录已过期，请重新登录", latestToast());
        assertEquals("com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a link opened while logged out leads to the login, not to its page
        home = open(new Intent(Intent.ACTION_VIEW, Uri.parse("smartoa://message/list")));
        // Drains every started intent and requires each to be the login; the linked message list
        // must never appear, and an empty queue also passes.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertEquals("com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity",
                    next.getComponent().getClassName());
        }
    }
}
