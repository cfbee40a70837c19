/*
 * Tests the H5 image upload flow on a bare FragmentActivity. uploadImage shows a choice sheet, the
 * gallery item is found by its tag and clicked, and the picker result is handed back by hand with
 * one freshly written JPEG. The entity delivered to the callback must report a successful upload
 * whose id matches the one in the server's files table. A second test makes two start-for-result
 * requests on DefCallBackProxy before the main looper runs and checks which one is started.
 */
package com.alibaba.aliwork.tools.upload.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.callbackproxy.DefCallBackProxy;
import com.alibaba.aliwork.tools.upload.entities.LoadFileResEntity;
import com.alibaba.aliwork.tools.upload.entities.LoadImgResEntity;
import com.alibaba.aliwork.tools.upload.entities.UploadImgParam;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.BackendTestBase;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 "photo" upload: the sheet's gallery item opens the picker, the picked image is compressed and uploaded. */
public class UploadUtilImageTest extends BackendTestBase {

    /**
     * Set by the callback; it stays null until the image has been handled, which the await waits
     * for.
     */
    private LoadImgResEntity loaded;

    /**
     * Searches depth-first, parent before children, and returns the first view whose tag equals
     * the given one, or null if none does. tag must not be null, since equals is called on it; an
     * Integer 12 matches a view tagged with Integer 12.
     */
    private static View withTag(View view, Object tag) {
        if (tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withTag(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void galleryImageIsCompressedAndUploaded() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UploadImgParam param = new UploadImgParam();
        param.setUpload(true);
        param.setImgFormat("jpg");
        param.setQuality(80);
        UploadUtil.getInstance().uploadImage(activity, new DefCallBackProxy(), param, new UploadUtil.LoadFileCallBack() {
            @Override
            public void onLoaded(int type, LoadFileResEntity fileEntity, LoadImgResEntity imageEntity) {
                loaded = imageEntity;
            }
        });
        withTag(activity.getWindow().getDecorView(), 12).performClick(); // "choose from gallery"
        // The click's effect is posted, so the main looper is idled before the started picker is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());

        File picture = new File(app.getCacheDir(), "IMG_1.jpg");
        // A 64 by 48 solid red bitmap saved as JPEG at quality 90 gives a small real image file
        // for the upload flow.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(picture.getAbsolutePath());
        // The picker's answer is a string list under extra_result that holds the file's absolute
        // path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result", picked));

        await(() -> loaded != null);
        // loaded.toString() is the failure message, so a failed upload shows the entity's
        // contents.
        assertTrue(loaded.toString(), loaded.isUploadedSuccess());
        // The uploaded id must be that of the first row in the files table.
        assertEquals(server.store.table("files").getJSONObject(0).getString("id"), loaded.getUploadedImageID());
    }

    @Test
    public void aSecondRequestBeforeTheProxyShowsLaunchesTheLatest() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DefCallBackProxy proxy = new DefCallBackProxy();
        // Both requests are made before the main looper runs; 14 and 15 are their request codes.
        proxy.activtyForResult(activity, null, new Intent("first"), 14);
        proxy.activtyForResult(activity, null, new Intent("second"), 15);
        shadowOf(Looper.getMainLooper()).idle();
        // The first started-for-result intent is the second request's, so the later request is
        // launched.
        assertEquals("second", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
