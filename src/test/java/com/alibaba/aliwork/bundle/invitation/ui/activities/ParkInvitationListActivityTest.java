/*
 * Follows a park invitation from its routed list, through the accept screen the list starts for a
 * result, to the records the accept creates on the backend. The list shows a header and then two
 * invitations, and only the first can be accepted. The short name typed on the accept screen must
 * end up on the newly created company.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParkInvitationListActivityTest extends HomeTestBase {

    /**
     * The route lists the park invitations; accepting one for a company that does not exist yet
     * asks for its short name and creates it.
     */
    @Test
    public void acceptingForANewCompanyAsksItsShortNameAndCreatesIt() throws Exception {
        signIn("13800000001", "password01");
        BundleLoader.getBundleContext().router(app, "park/invitation/list");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ParkInvitationListActivity activity = Robolectric.buildActivity(ParkInvitationListActivity.class, intent)
                .setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(WorkspaceViewIds.rv_list);
        // Three children: the header and two park invitations.
        await(() -> list.getChildCount() == 3);
        View row = list.getChildAt(1);
        assertEquals("HangzhouSunny Campus", ((TextView) row.findViewById(WorkspaceViewIds.tv_company_name)).getText().toString());
        // The second invitation's accept button is disabled, so only child 1 can be acted on.
        assertFalse(list.getChildAt(2).findViewById(WorkspaceViewIds.btn_accept).isEnabled());

        row.findViewById(WorkspaceViewIds.btn_accept).performClick();
        final ShadowActivity shadow = shadowOf(activity);
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Each poll takes one started intent off the queue, and polling continues until one with
        // request code 71 appears, so any other starts are skipped.
        await(() -> {
            started[0] = shadow.getNextStartedActivityForResult();
            return started[0] != null && started[0].requestCode == 71;
        });
        ShadowActivity.IntentForResult next = started[0];
        assertEquals(AcceptParkInvitationActivity.class.getName(), next.intent.getComponent().getClassName());

        // The accept screen is built from the intent the list sent, and it shows the company's
        // full name before any input.
        final AcceptParkInvitationActivity accept = Robolectric.buildActivity(AcceptParkInvitationActivity.class,
                next.intent).setup().get();
        assertEquals("New Startup Ltd.", ((TextView) accept.findViewById(WorkspaceViewIds.tv_name_value)).getText().toString());
        ((EditText) accept.findViewById(WorkspaceViewIds.tv_shortname_value)).setText("Startup");
        accept.findViewById(WorkspaceViewIds.btn_accept).performClick();
        // Finishing waits for the backend's reply, after which RESULT_OK is what the list
        // receives.
        await(accept::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(accept).getResultCode());
        // The new company is found by its full name and must carry the typed short name;
        // invitation 11 must now be accepted.
        JSONObject company = server.store.find("companies", "name", "New Startup Ltd.");
        assertEquals("Startup", company.getString("shortName"));
        assertTrue("accepted".equals(server.store.find("invitations", "id", 11).getString("state")));
    }
}
