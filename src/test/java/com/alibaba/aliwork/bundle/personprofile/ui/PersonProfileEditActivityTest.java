/*
 * Tests the profile editor on employee 501, whom editEmployee501() passes in the way the profile
 * screen does. The helper builds an EmployeeEntity from the store row and starts the editor in
 * employee mode. One test saves through the title bar's view at index 3 and checks the email
 * format check, the stored email and the one modification event. The other two choose an avatar
 * source from the chooser opened by the avatar view, found by view tag. A camera photo written at
 * the capture's output path is uploaded and linked as the avatar. An image picked from a provider
 * with no file path leaves the presenter's avatar URL null.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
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
import com.alibaba.obravex.resource.values.IdRes;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PersonProfileEditActivityTest extends HomeTestBase {

    private static EditText field(PersonProfileEditActivity activity, int row) {
        // Each editable row holds its EditText under edit_content, so the field is found through
        // the row's id.
        return (EditText) activity.findViewById(row).findViewById(ViewIds.edit_content);
    }

    /** The editor on employee 501, as the profile screen hands the employee on. */
    private PersonProfileEditActivity editEmployee501() {
        JSONObject row = server.store.find("people", "id", 501);
        // The store row is turned into the entity by a JSON round trip; the mobile number is set
        // separately from the row's phone column.
        EmployeeEntity employee = JSON.parseObject(row.toJSONString(), EmployeeEntity.class);
        employee.setMobile(row.getString("phone"));
        Intent intent = new Intent(app, PersonProfileEditActivity.class)
                .putExtra(PersonProfileEditView.KEY_PERSON_PROFILE, employee)
                .putExtra(PersonProfileEditView.KEY_ISEDIT_EMPLOYEE, true);
        // The entity and the employee-edit flag travel as intent extras, as the profile screen
        // passes them.
        return Robolectric.buildActivity(PersonProfileEditActivity.class, intent).setup().get();
    }

    /** A wrong email is refused with its message; a right one is saved and announced. */
    @Test
    public void checksTheFieldsAndSavesTheEmployee() throws Exception {
        signIn("13800000001", "password01");
        final AtomicInteger modified = new AtomicInteger();
        // Registered before the editor opens, so the event a save publishes is counted.
        BundleLoader.getBundleContext().registerEventReceiver(PersonThreadModeEvent.class,
                new EventReceiver<PersonThreadModeEvent>() {
                    @Override
                    public void onEvent(PersonThreadModeEvent event) {
                        modified.incrementAndGet();
                    }
                });
        final PersonProfileEditActivity activity = editEmployee501();
        StandardTitleBar titleBar = (StandardTitleBar) activity.findViewById(ViewIds.titlebar);

        field(activity, ViewIds.profile_email).setText("not-an-email");
        titleBar.getView(3).performClick();
        // The format error is shown at once, without a server round trip, so the toast is read
        // without waiting.
        assertEquals(activity.getString(com.alibaba.aliwork.bundle.personprofile.StringIds.profile_email_format),
                latestToast());
        assertFalse(activity.isFinishing());

        field(activity, ViewIds.profile_email).setText("leo@example.org");
        titleBar.getView(3).performClick();
        await(activity::isFinishing);
        assertEquals("leo@example.org", server.store.find("people", "id", 501).getString("email"));
        // Exactly one event: the refused first attempt published none.
        await(() -> modified.get() == 1);
    }

    /** A photo from the camera becomes the avatar: it is uploaded and its file saved on the employee. */
    @Test
    public void aPhotoFromTheCameraIsUploadedAsTheAvatar() throws Exception {
        signIn("13800000001", "password01");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // With the camera feature on and a resolving activity for the capture action, the editor's
        // camera option can start a capture.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        PersonProfileEditActivity activity = editEmployee501();

        activity.findViewById(IdRes.avatar_color).performClick();
        // The view tagged 5 is the chooser option whose click starts the capture intent read next.
        activity.getWindow().getDecorView().findViewWithTag(5).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // No camera runs under Robolectric, so the test writes an 8 by 8 JPEG to the output path
        // itself.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result carries no data: the editor must find the photo at the output path it passed.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        ((StandardTitleBar) activity.findViewById(ViewIds.titlebar)).getView(3).performClick();
        await(activity::isFinishing);
        // The employee's avatar holds a file id; the files row under that id must carry the
        // photo's file name.
        JSONObject file = server.store.find("files", "id", server.store.find("people", "id", 501).getString("avatar"));
        assertEquals(photo.getName(), file.getString("name"));
    }

    /** A picked image whose provider gives no file path leaves the avatar as it was. */
    @Test
    public void aPickedImageWithoutAFilePathLeavesTheAvatar() throws Exception {
        signIn("13800000001", "password01");
        PersonProfileEditActivity activity = editEmployee501();
        activity.findViewById(IdRes.avatar_color).performClick();
        // The view tagged 4 is the chooser option whose click starts the pick intent read next.
        activity.getWindow().getDecorView().findViewWithTag(4).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The returned content URI names no file on disk.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://cloud.example/photo/7")));
        // The presenter's avatar URL stays null, so nothing would be uploaded on save.
        assertEquals(null, activity.presenter.avatarUrl);
    }
}
