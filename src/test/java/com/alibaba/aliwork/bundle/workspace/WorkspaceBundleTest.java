/*
 * Exercises the workspace bundle from a signed-in home screen. openHomeSignedIn signs in, opens
 * home and waits until the affiliation service holds two working companies and the app list
 * includes "Meeting rooms". push wraps an action and its JSON content into a push event, sends it
 * through the bundle context and drains the main looper, so its handlers and any alert have run
 * before the assertions. alert and text read back the dialog shown under the "alert_dialog" tag.
 * Every test relies on that order: sign in, open home, wait, then act.
 */
package com.alibaba.aliwork.bundle.workspace;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.apps.AppListManager;
import com.alibaba.aliwork.bundle.home.HomeActivity;
import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.push.PushEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.footstone.loader.BundleLoader;

import com.alipay.mobile.nebulacore.ui.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkspaceBundleTest extends HomeTestBase {

    /**
     * Set only by openHomeSignedIn, so it stays null in a test until that method has run.
     */
    private AffiliationService affiliation;
    private HomeActivity home;

    /** Signs in and opens home, whose main page loads the companies and apps of the account. */
    private void openHomeSignedIn() throws Exception {
        signIn("13800000001", "password01");
        home = openHome().get();
        affiliation = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class);
        // Companies and apps load asynchronously, so reading the count or the app list before this
        // wait could see them still empty.
        await(() -> affiliation.getWorkingCompanyCount() == 2 && appNames().contains("Meeting rooms"));
    }

    private static List<String> appNames() {
        List<String> names = new ArrayList<String>();
        for (AppInfoEntity app : AppListManager.getInstance().appList) {
            names.add(app.getName());
        }
        return names;
    }

    private static void push(String action, Object content) {
        JSONObject body = new JSONObject();
        body.put("action", action);
        // The content goes into the body as a JSON string, not as a nested object, so it is
        // serialised twice.
        body.put("content", JSON.toJSONString(content));
        BundleLoader.getBundleContext().sendEvent(new PushEvent(20000, body.toJSONString()));
        // Idling runs the handlers the event posted; without it the assertions after push would
        // see the state from before the event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alert shown over the screen in front. */
    private static Dialog alert(FragmentActivity front) {
        // There is no check on the lookup: if no fragment has that tag, the cast of null succeeds
        // and getDialog throws NullPointerException.
        return ((DialogFragment) front.getSupportFragmentManager().findFragmentByTag("alert_dialog")).getDialog();
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void aPushThatRemovesTheEmployeeLeavesTheCurrentCompany() throws Exception {
        openHomeSignedIn();
        assertEquals(1, affiliation.getCurCompanyId());
        // Company 1 is the current one, so removing the employee from it must move the current id
        // to 2, the only other working company.
        push("iwork-employee-del", JSON.parseObject("{\"companyId\":1}"));
        assertFalse(affiliation.isWorkingCompany(1));
        assertEquals(2, affiliation.getCurCompanyId());
        assertEquals("你已离开当前企业“Example Park Co.”，将切换到其他企业", text(alert(home)));
    }

    @Test
    public void aPushThatSwitchesAnAppOffRemovesItAndClosesItWhenOpen() throws Exception {
        openHomeSignedIn();
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", "2");
        params.put("url", "http://127.0.0.1/app/rooms");
        params.put("title", "Meeting rooms");
        // Routing only records an intent on home; the next line builds the H5Activity from it, so
        // the app is really open when the push arrives.
        BundleLoader.getBundleContext().router(home, "p/app", params);
        H5Activity room = Robolectric.buildActivity(H5Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        push("iwork-app-statusChange", JSON.parseObject("{\"appId\":2,\"companyId\":1,\"status\":0}"));
        assertFalse(appNames().contains("Meeting rooms"));
        assertTrue(appNames().contains("Visitors"));
        // The alert appears over room, the page in front, and not over home.
        assertEquals("应用“Meeting rooms”已被停用", text(alert(room)));
        alert(room).findViewById(R.id.tv_button).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void theCompaniesAreClearedOnLogoutAndReadFromTheCacheOnLogin() throws Exception {
        openHomeSignedIn();
        BundleLoader.getBundleContext().getGlobalService(LoginService.class).logout();
        // Logout's effects are posted to the main looper, so idling first lets the count drop to 0
        // and the current id to -1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, affiliation.getWorkingCompanyCount());
        assertEquals(-1, affiliation.getCurCompanyId());

        signIn("13800000001", "password01");
        // Unlike openHomeSignedIn there is no wait, so the companies must already be there
        // straight after sign-in.
        assertEquals(2, affiliation.getWorkingCompanyCount());
        assertEquals("Example Park", affiliation.getCurCompanyShortName());
    }
}
