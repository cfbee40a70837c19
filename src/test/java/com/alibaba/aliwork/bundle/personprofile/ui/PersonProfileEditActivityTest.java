package com.alibaba.aliwork.bundle.personprofile.ui;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonThreadModeEvent;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.footstone.framework.EventReceiver;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PersonProfileEditActivityTest extends HomeTestBase {

    private static EditText field(PersonProfileEditActivity activity, int row) {
        return (EditText) activity.findViewById(row).findViewById(ViewIds.edit_content);
    }

    /** A wrong email is refused with its message; a right one is saved and announced. */
    @Test
    public void checksTheFieldsAndSavesTheEmployee() throws Exception {
        signIn("13800000001", "password01");
        final AtomicInteger modified = new AtomicInteger();
        BundleLoader.getBundleContext().registerEventReceiver(PersonThreadModeEvent.class,
                new EventReceiver<PersonThreadModeEvent>() {
                    @Override
                    public void onEvent(PersonThreadModeEvent event) {
                        modified.incrementAndGet();
                    }
                });
        // the employee as the profile screen hands it on
        JSONObject row = server.store.find("people", "id", 501);
        EmployeeEntity employee = JSON.parseObject(row.toJSONString(), EmployeeEntity.class);
        employee.setMobile(row.getString("phone"));
        Intent intent = new Intent(app, PersonProfileEditActivity.class)
                .putExtra(PersonProfileEditView.KEY_PERSON_PROFILE, employee)
                .putExtra(PersonProfileEditView.KEY_ISEDIT_EMPLOYEE, true);
        final PersonProfileEditActivity activity = Robolectric.buildActivity(PersonProfileEditActivity.class, intent)
                .setup().get();
        StandardTitleBar titleBar = (StandardTitleBar) activity.findViewById(ViewIds.titlebar);

        field(activity, ViewIds.profile_email).setText("not-an-email");
        titleBar.getView(3).performClick();
        assertEquals(activity.getString(com.alibaba.aliwork.bundle.personprofile.StringIds.profile_email_format),
                latestToast());
        assertFalse(activity.isFinishing());

        field(activity, ViewIds.profile_email).setText("leo@example.org");
        titleBar.getView(3).performClick();
        await(activity::isFinishing);
        assertEquals("leo@example.org", server.store.find("people", "id", 501).getString("email"));
        await(() -> modified.get() == 1);
    }
}
