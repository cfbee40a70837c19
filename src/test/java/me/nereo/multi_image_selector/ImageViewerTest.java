/*
 * Runs the image viewer and picker activities under Robolectric, starting each from the Intent
 * that ImageShowSelectUtil builds, as a caller would. The preview test opens the viewer at index 1
 * and reads the title counter. It then reopens the viewer in delete mode, deletes the shown image
 * through the confirm dialog and checks the list returned with RESULT_OK. The picker test
 * registers a camera activity so the capture intent resolves, taps the first grid cell, creates
 * the file named in EXTRA_OUTPUT and returns RESULT_OK to the picker. The main looper is idled
 * after each step whose effect is posted rather than run at once.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image viewer (preview and delete modes) and the picker, as the H5 plugins and uploads open them. */
public class ImageViewerTest extends BackendTestBase {

    private final ArrayList<String> paths = new ArrayList<String>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));

    @Test
    public void previewOpensAtTheGivenPageAndDeleteModeRemovesTheShownImage() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // showImagePreview only starts the activity; the test takes the Intent from the caller's
        // shadow and builds the viewer from it.
        ImageShowSelectUtil.showImagePreview(caller, paths, 1);
        Intent preview = shadowOf(caller).getNextStartedActivity();
        MultiImageShowActivity viewer = Robolectric.buildActivity(MultiImageShowActivity.class, preview).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView position = (TextView) viewer.findViewById(IdRes.toolbar_title);
        // The counter is one-based: index 1 of three shows "2/3".
        assertEquals("2/3", position.getText().toString());

        // This intent carries no start index, and the delete below removes "/sdcard/a.jpg", so the
        // viewer opens on the first image.
        Intent deleting = ImageShowSelectUtil.createPreviewIntent(caller, paths);
        viewer = Robolectric.buildActivity(MultiImageShowActivity.class, deleting).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MultiImageShowFragment fragment = (MultiImageShowFragment) viewer.getSupportFragmentManager()
                .findFragmentById(R.id.showimg_activity_fragment);
        fragment.onItemClicked(2, null); // the delete action of the title bar
        // The confirm dialog is added by a fragment transaction, and it is only findable by tag
        // after that transaction runs.
        viewer.getSupportFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("confirm_dialog");
        // The dialog's right button confirms the delete.
        confirm.getView().findViewById(com.alibaba.aliwork.R.id.bt_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the first of three images is removed, the viewer shows the next one as "1/2".
        assertEquals("1/2", fragment.getPositionStr());

        // onDone returns the remaining paths in EXTRA_RESULT with RESULT_OK.
        viewer.onDone();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertEquals(Arrays.asList("/sdcard/b.jpg", "/sdcard/c.jpg"),
                shadowOf(viewer).getResultIntent().getStringArrayListExtra(MultiImageShowFragment.EXTRA_RESULT));
    }

    @Test
    public void pickerReturnsThePhotoTakenFromItsCameraCell() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the capture intent resolve in the
        // test's package manager.
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class,
                ImageShowSelectUtil.createSelectorIntent(caller)).setup().get();
        android.widget.GridView grid = (android.widget.GridView) picker.findViewById(IdRes.grid);
        // The click on grid position 0 is what starts the capture intent checked below.
        grid.performItemClick(null, 0, 0);
        Intent capture = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File photo = new File(((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The file must exist before the result arrives; the picker returns its absolute path.
        assertTrue(photo.createNewFile());

        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // A successful capture finishes the picker at once, with the photo as its only result.
        assertTrue(picker.isFinishing());
        assertEquals(Arrays.asList(photo.getAbsolutePath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(MultiImageShowFragment.EXTRA_RESULT));
    }
}
