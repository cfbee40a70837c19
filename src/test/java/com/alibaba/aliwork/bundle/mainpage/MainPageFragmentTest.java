/*
 * Exercises the home main page fragment against the test backend. openPage() signs in, opens home,
 * picks the MainPageFragment out of the activity's fragments and waits for the company and its app
 * grid. The page field it sets is then shared by appNames() and text(). The tests cover the
 * company name, the app grid, notices, promo tiles and their targets, and switching company
 * through the popup list. They also cover a switch the server refuses, and the QR and search
 * entries. Every started activity is read from the application's shadow, where this page's
 * launches are recorded.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.home.HomeActivity;
import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.bundle.workspace.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainPageFragmentTest extends HomeTestBase {

    /**
     * Set only by openPage(), so the helpers that read it are valid only after openPage() has run.
     */
    private MainPageFragment page;

    private MainPageFragment openPage() throws Exception {
        signIn("13800000001", "password01");
        HomeActivity home = openHome().get();
        // If several MainPageFragments were present the last one found would win; if none is
        // found, page stays null and the wait below fails on it.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainPageFragment) {
                page = (MainPageFragment) fragment;
            }
        }
        // "Meeting rooms" is in the grid only once the apps of the current company have arrived,
        // so this waits for both the company and the apps.
        await(() -> page.mPresenter.company != null && appNames().contains("Meeting rooms"));
        return page;
    }

    /**
     * Reads the adapter's appList directly, so the names reflect the loaded data even for rows not
     * yet laid out.
     */
    private List<String> appNames() {
        return names(((AppItemAdapter) ((RecyclerView) page.getView().findViewById(
                R.id.recycler_applist)).getAdapter()).appList);
    }

    private static List<String> names(List<AppInfoEntity> apps) {
        List<String> names = new ArrayList<String>();
        for (AppInfoEntity app : apps) {
            names.add(app.getName());
        }
        return names;
    }

    private String text(int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCompanyItsAppsTheAdvertsAndTheNotices() throws Exception {
        // Set before the page loads, so the adverts it fetches carry this jump route; the Print
        // tile check below expects a route to MessageListActivity.
        server.store.find("adverts", "id", 6).put("jump", "message/list");
        openPage();
        assertEquals("Example Park", text(R.id.tv_company_name));
        assertTrue(appNames().contains("Visitors"));
        // an app the company switched off is not listed
        assertFalse(appNames().contains("Old app"));
        final ViewGroup notices = (ViewGroup) page.getView().findViewById(R.id.prompt_msg_circul);
        // Notices load asynchronously, so the count of two rows is awaited before the first row is
        // read.
        await(() -> notices.getChildCount() == 2);
        assertEquals("Lift", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_notice_type)).getText().toString());
        await(() -> page.getView().findViewById(R.id.layout_business_promo).getVisibility() == View.VISIBLE);
        assertEquals("Garden", text(R.id.tv_promo_garden));
        assertEquals("Print", text(R.id.tv_action_print));
        // a tile opens its target in the web container
        page.getView().findViewById(R.id.rl_promo_layout).performClick();
        assertEquals("http://127.0.0.1/garden",
                shadowOf(page.getActivity().getApplication()).getNextStartedActivity().getStringExtra("url"));
        // a tile whose target is an app route opens that screen
        page.getView().findViewById(R.id.rl_action_print).performClick();
        // The print tile's target is an app route, so it starts the message list screen instead of
        // the web container.
        assertEquals("com.alibaba.aliwork.bundle.message.ui.activities.MessageListActivity",
                shadowOf(page.getActivity().getApplication()).getNextStartedActivity().getComponent().getClassName());
        await(() -> page.getView().findViewById(R.id.auto_viewpager).getVisibility() == View.VISIBLE);
    }

    /** Opens the company popup and lays out its list: the companies, then "add company". */
    private RecyclerView companyList() {
        // The click on the company header opens the popup; Robolectric lays nothing out, so the
        // list is measured within 720 by 1280 and laid out by hand, otherwise it would have no
        // child rows.
        page.getView().findViewById(R.id.ll_company_info).performClick();
        RecyclerView list = (RecyclerView) page.mPopMultiFirmSelect.getContentView().findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void changesTheCompanyFromThePopupList() throws Exception {
        openPage();
        RecyclerView list = companyList();
        // Three rows: the account's two companies and the add-company entry.
        assertEquals(3, list.getChildCount());
        list.getChildAt(1).performClick();
        // Both the header name and the grid must change: Print belongs to the second company and
        // Visitors to the first.
        await(() -> "Sample Works".equals(text(R.id.tv_company_name)) && appNames().contains("Print"));
        assertFalse(appNames().contains("Visitors"));
        // The server records the switch as currentCompanyId 2 on account 1001.
        assertEquals(2L, server.store.find("accounts", "id", 1001).getLongValue("currentCompanyId"));
    }

    @Test
    public void aChangeTheServerRefusesKeepsTheCompanyAndShowsWhy() throws Exception {
        openPage();
        // meanwhile the account has left the second company
        server.store.table("people").remove(server.store.find("people", "id", 601));
        companyList().getChildAt(1).performClick();
        // The toast carries the server's refusal text word for word.
        await(() -> "not a member of company 2".equals(latestToast()));
        assertEquals("Example Park", text(R.id.tv_company_name));
        // The presenter's current company stays at 1, so a refused switch leaves no partial
        // change.
        assertEquals(1L, page.mPresenter.getCurrentCompanyId());
    }

    @Test
    public void theSearchAndQrEntriesOpenTheirScreens() throws Exception {
        openPage();
        page.getView().findViewById(R.id.img_qrcode).performClick();
        Intent qr = shadowOf(page.getActivity().getApplication()).getNextStartedActivity();
        // The QR entry starts the capture screen directly.
        assertEquals("com.alibaba.aliwork.bundle.qrcode.QRCaptureActivity", qr.getComponent().getClassName());
        page.getView().findViewById(R.id.icon_search).performClick();
        assertTrue(shadowOf(page.getActivity().getApplication()).getNextStartedActivity().getComponent()
                .getClassName().contains("search"));
    }

    @Test
    public void anAppOfTheGridOpensThroughTheAppRoute() throws Exception {
        openPage();
        RecyclerView grid = (RecyclerView) page.getView().findViewById(R.id.recycler_applist);
        // The grid's child index is taken from the adapter list, which assumes the grid lays out
        // every app in list order.
        grid.getChildAt(appNames().indexOf("Meeting rooms")).performClick();
        Intent app = shadowOf(page.getActivity().getApplication()).getNextStartedActivity();
        // The app's web URL is opened with the current company id 1 filled into its query.
        assertEquals("http://127.0.0.1/app/rooms?company=1", app.getStringExtra("url"));
    }
}
