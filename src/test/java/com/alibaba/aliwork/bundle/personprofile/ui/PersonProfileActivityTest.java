/*
 * Opens one's own profile through the profile service after sign-in, once home has made company 1
 * current and the service cache has been cleared. The test builds the profile screen from the
 * intent that showPersonProfile() records. It then checks that the department row shows the
 * department, that clicking that row starts the organisation screen with the department name, and
 * that the title bar's fourth view starts the editor for a result.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.organization.ui.OrganizationActivity;
import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonProfileActivityTest extends HomeTestBase {

    /** One's own profile, opened by the profile service: its department opens the organisation, edit the editor. */
    @Test
    public void ownProfileShowsTheDetailsAndOpensOrganisationAndEditor() throws Exception {
        signIn("13800000001", "password01");
        // home's main page loads the user's companies; the first is the current one
        openHome();
        final AffiliationService affiliation = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class);
        await(() -> affiliation.getCurCompanyId() == 1);
        ProfileService service = BundleLoader.getBundleContext().getGlobalService(ProfileService.class);
        // Cleared so the profile loads this run's store data rather than an earlier cached entry.
        service.clearCache();
        // The service starts the screen through the application, so the intent is taken from the
        // application's shadow.
        service.showPersonProfile(app, 1001);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final PersonProfileActivity activity = Robolectric.buildActivity(PersonProfileActivity.class, intent)
                .setup().get();
        // The department row exists only once the details have loaded, so the wait is for the view
        // itself, not its text.
        await(() -> activity.findViewById(ViewIds.profile_emp_department) != null);
        TextView department = (TextView) activity.findViewById(ViewIds.profile_emp_department)
                .findViewById(ViewIds.text_content);
        assertEquals("Engineering", department.getText().toString());

        activity.findViewById(ViewIds.profile_emp_department).performClick();
        Intent organisation = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrganizationActivity.class.getName(), organisation.getComponent().getClassName());
        // The department name reaches the organisation screen as the dept_name extra.
        assertEquals("Engineering", organisation.getStringExtra("dept_name"));

        ((StandardTitleBar) activity.findViewById(ViewIds.titlebar)).getView(3).performClick();
        // The editor is started for a result with request code 12, and the title bar's view at
        // index 3 is what starts it.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PersonProfileEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(12, edit.requestCode);
    }
}
