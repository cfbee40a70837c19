/*
 * Opens the organisation screen through its own intent factory after sign-in, once home has made
 * company 1 current. It waits for the report line and the team lists, then checks the order and
 * text of their rows. Finally it checks that clicking a team member starts that person's profile
 * with their id.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.bundle.personprofile.ui.PersonProfileActivity;

import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.footstone.loader.BundleLoader;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrganizationActivityTest extends HomeTestBase {

    /**
     * Reads a row's text view by child index, so it only works for rows already laid out.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** A department link of a profile opens the report line and the team; a member opens their profile. */
    @Test
    public void showsTheReportLineAndTheTeamAndAMemberOpensTheProfile() throws Exception {
        signIn("13800000001", "password01");
        // home's main page loads the user's companies; the first is the current one
        openHome();
        final AffiliationService affiliation = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class);
        await(() -> affiliation.getCurCompanyId() == 1);
        // The intent comes from the activity's own factory, not from a route.
        Intent intent = OrganizationActivity.createIntent(app, 502, 11, "Engineering");
        OrganizationActivity activity = Robolectric.buildActivity(OrganizationActivity.class, intent).setup().get();
        final RecyclerView line = (RecyclerView) activity.findViewById(ViewIds.list_report_line);
        final RecyclerView team = (RecyclerView) activity.findViewById(ViewIds.teamer_list);
        // The two lists load separately, so both counts must be reached before any row is read.
        await(() -> line.getChildCount() == 2 && team.getChildCount() == 3);

        // The report line is listed from top to bottom, Zhang Wei before Li Lei.
        assertEquals("Zhang Wei", text(line, 0, ViewIds.text_contactor));
        assertEquals("Li Lei", text(line, 1, ViewIds.text_contactor));
        // Team rows show a name followed by a second name in parentheses.
        assertEquals("Li Lei(Lei)", text(team, 0, ViewIds.user_name));
        assertEquals("Han Meimei(Meimei)", text(team, 1, ViewIds.user_name));
        assertEquals("Engineer", text(team, 1, ViewIds.user_position));

        team.getChildAt(1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile gets the member's id as a string extra, 1002 for the second team row.
        assertEquals("1002", profile.getStringExtra("id"));
    }
}
