/*
 * Puts one PermissionRequest for camera and audio with request code 7 into PermissionQueue, builds
 * PermissionCheckActivity, and checks that it asked for exactly those permissions with that code.
 * It then feeds back a mixed result through onRequestPermissionsResult. The listener must get
 * camera as granted and audio as denied, and the activity must finish once the queue holds no more
 * requests.
 */
package com.obravex.permission.util;

import android.Manifest;
import android.content.pm.PackageManager;

import com.obravex.permission.PermissionInfo;
import com.obravex.permission.RationaleCallBack;
import com.obravex.permission.listener.PermissionListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.BackendTestBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The permission check: the queued request is asked for, and granted/denied go to its listener. */
public class PermissionCheckActivityTest extends BackendTestBase {

    /**
     * Filled only by the listener callback; both stay null if it never runs, and the size check
     * then throws.
     */
    private List<PermissionInfo> granted;
    private List<PermissionInfo> denied;

    @Test
    public void grantedAndDeniedAreDeliveredToTheListener() {
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Queued before the activity is built, because the permission request has already been
        // made by the time setup returns.
        PermissionQueue.getInstance().requests.add(new PermissionRequest(asked, 7, new PermissionListener() {
            @Override
            public void onPermissionChecked(List<PermissionInfo> grant, List<PermissionInfo> deny) {
                granted = grant;
                denied = deny;
            }

            @Override
            public void onShouldShowRationale(String[] permissions, RationaleCallBack callBack) {
                // Any call for a rationale fails the test immediately.
                throw new AssertionError("no rationale expected");
            }
        }));
        ActivityController<PermissionCheckActivity> controller = Robolectric.buildActivity(PermissionCheckActivity.class).setup();
        PermissionCheckActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(asked, request.requestedPermissions);
        assertEquals(7, request.requestCode);

        // The application's own permission state is set to agree with the result array passed
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(7, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Idling runs any work posted to the main looper, so the listener has been called before
        // its lists are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(1, granted.size());
        assertEquals(Manifest.permission.CAMERA, granted.get(0).permission);
        assertEquals(Manifest.permission.RECORD_AUDIO, denied.get(0).permission);
        assertTrue(activity.isFinishing()); // the queue is empty now
    }
}
