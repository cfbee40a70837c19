/*
 * Drives the company invitation list, opened through its route, against the backend. One test
 * accepts an invitation and checks three things: the server record, the row's accepted marker and
 * the company event. The other seeds 24 more invitations to check paging. Rows are read as
 * RecyclerView children, and child 0 is a header, so the first invitation is child 1.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.workspace.CompanyOpEvent;
import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;
import com.alibaba.fastjson.JSON;
import com.alibaba.footstone.framework.EventReceiver;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CompInvitationListActivityTest extends HomeTestBase {

    /** The route lists the company invitations of the user's phone; accepting one joins the company. */
    @Test
    public void routeListsInvitationsAndAcceptingJoinsTheCompany() throws Exception {
        signIn("13800000001", "password01");
        // Collects the company id of every CompanyOpEvent; it is registered before the route
        // opens, so the event sent on accepting cannot be missed.
        final List<Long> added = new ArrayList<Long>();
        BundleLoader.getBundleContext().registerEventReceiver(CompanyOpEvent.class, new EventReceiver<CompanyOpEvent>() {
            @Override
            public void onEvent(CompanyOpEvent event) {
                added.add(event.companyId);
            }
        });
        BundleLoader.getBundleContext().router(app, "company/invitation/list");
        // The router starts the list from the application, so the application's shadow holds its
        // intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CompInvitationListActivity activity = Robolectric.buildActivity(CompInvitationListActivity.class, intent)
                .setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(WorkspaceViewIds.rv_list);
        // Two children: the header and the single seeded invitation for the signed-in phone.
        await(() -> list.getChildCount() == 2);
        final View row = list.getChildAt(1);
        assertEquals("Sample Works Ltd.", ((TextView) row.findViewById(WorkspaceViewIds.tv_company_name)).getText().toString());

        row.findViewById(WorkspaceViewIds.btn_accept).performClick();
        // The accept request is asynchronous; waiting first for the server state, then for the
        // row, ensures the adapter has rebound after the reply, and the row is found by adapter
        // position because the bound view may differ from the child clicked.
        await(() -> "accepted".equals(server.store.find("invitations", "id", 1).getString("state")));
        await(() -> list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(WorkspaceViewIds.tv_accepted).getVisibility() == View.VISIBLE);
        // Exactly one event, carrying company id 2 from the accepted invitation 1.
        assertEquals(1, added.size());
        assertEquals(2L, (long) added.get(0));
    }

    /** The second page follows the header and the first page: each row shows its own invitation. */
    @Test
    public void theSecondPageFollowsTheFirst() throws Exception {
        signIn("13800000001", "password01");
        // Adds companies and invitations 102 to 125, named "Company 2" to "Company 25" and all
        // open for the signed-in phone, so with the seeded one there are 25.
        for (int n = 2; n <= 25; n++) {
            server.store.table("companies").add(JSON.parseObject("{\"id\":" + (100 + n) + ",\"name\":\"Company " + n + "\"}"));
            server.store.table("invitations").add(JSON.parseObject("{\"id\":" + (100 + n) + ",\"type\":\"company\",\"companyId\":"
                    + (100 + n) + ",\"phone\":\"13800000001\",\"state\":\"open\",\"daysLeft\":7}"));
        }
        BundleLoader.getBundleContext().router(app, "company/invitation/list");
        CompInvitationListActivity activity = Robolectric.buildActivity(CompInvitationListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(WorkspaceViewIds.rv_list);
        // The first page holds 20 invitations plus the header, 21 items.
        await(() -> list.getAdapter().getItemCount() == 21);
        // Scrolling to the last loaded row loads the next page, and the remaining five make 26
        // items.
        list.scrollToPosition(20);
        await(() -> list.getAdapter().getItemCount() == 26);
        list.scrollToPosition(25);
        // Lets layout settle after the scroll, so the last child on screen is adapter position 25.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(25, list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)));
        // The row at adapter position n must show "Company n", because company 100 + n was named
        // with n; a page appended at the wrong offset or a row bound to stale data breaks this
        // match.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("Company " + list.getChildAdapterPosition(list.getChildAt(i)),
                    ((TextView) list.getChildAt(i).findViewById(WorkspaceViewIds.tv_company_name)).getText().toString());
        }
    }
}
