/*
 * Opens the "invitation/list" route with both kinds of invitation flagged and checks the combined
 * list. It shows a header and the valid invitations for each kind, then a closing row that leads
 * home. text reads a TextView by view id from a laid-out child row.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.home.HomeActivity;
import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ValidInvitationActivityTest extends HomeTestBase {

    /**
     * Indexes children, not adapter positions, so it holds only while every row is on screen, as
     * with these five.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** After a first login the route shows the valid invitations of both kinds, then a link home. */
    @Test
    public void showsValidCompanyAndParkInvitationsAndLinksHome() throws Exception {
        signIn("13800000001", "password01");
        // The router passes this map to the started activity as its arguments; both keys set to
        // "1" bring up a company section and a park section.
        Map<String, String> args = new HashMap<String, String>();
        args.put("compInvitation", "1");
        args.put("parkInvitation", "1");
        BundleLoader.getBundleContext().router(app, "invitation/list", args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ValidInvitationActivity activity = Robolectric.buildActivity(ValidInvitationActivity.class, intent)
                .setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(WorkspaceViewIds.rv_list);
        // company header and invitation, park header and the one valid park invitation, home link
        await(() -> list.getChildCount() == 5);
        assertEquals("Sample Works Ltd.", text(list, 1, WorkspaceViewIds.tv_company_name));
        assertEquals("HangzhouSunny Campus", text(list, 3, WorkspaceViewIds.tv_company_name));

        // Child 4 is the closing row; clicking it starts HomeActivity from the application
        // context.
        list.getChildAt(4).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
