/*
 * Drives FeedBackActivity, opened from the bundle router's "feedback" intent, against the test
 * backend from BackendTestBase, after signing in. One test hands the activity a camera photo
 * through onActivityResult, types the text and starts the send through FeedBackBackListener. It
 * then reads the saved feedback row and the uploaded file row from the server's store. The other
 * test adds a picture over the upload limit and checks that the send stops with a toast naming the
 * picture's position, before anything is saved.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.alwork.bundle.userconfig.IdResources;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback opened by the "feedback" route: a text and a photo, uploaded, then saved with the device info. */
public class FeedBackActivityTest extends BackendTestBase {

    @Before
    public void signInFirst() throws Exception {
        // Runs before each test, so the activity's requests are made as a signed-in user.
        signIn("13800000001", "password01");
    }

    @Test
    public void feedbackWithAPhotoIsUploadedAndSaved() throws Exception {
        Intent route = BundleLoader.getBundleContext().getRouterIntent(app, "feedback");
        // Built from the routed intent, so the activity starts with whatever extras the route
        // adds.
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, route).setup().get();

        // a photo from the camera row: the camera wrote it where the activity asked
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // A small 40 by 30 bitmap, written below as a JPEG at quality 90, gives the activity a
        // real image to read and upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The activity reads the photo from cameraUri, not from the result intent, which is why
        // null data is passed with request code 5 and RESULT_OK.
        activity.cameraUri = Uri.fromFile(photo);
        activity.onActivityResult(5, Activity.RESULT_OK, null);
        // The photo is added asynchronously, so the test waits until exactly one path is listed.
        await(() -> activity.imagePaths.size() == 1);

        ((EditText) activity.findViewById(IdResources.feedback_content)).setText("The list does not refresh");
        // Action type 3 is what starts the send in both tests.
        new FeedBackBackListener(activity).onActionClicked(null, 3);
        await(() -> server.store.table("feedbacks").size() == 1);

        JSONObject saved = server.store.table("feedbacks").getJSONObject(0);
        assertEquals("The list does not refresh", saved.getString("content"));
        JSONObject file = server.store.table("files").getJSONObject(0);
        // With a single upload, attachments holds exactly that file's id.
        assertEquals(file.getString("id"), saved.getString("attachments"));
        // The extra-info JSON saved with the feedback is expected to include the device model.
        assertTrue(saved.getString("extInfoJson").contains(android.os.Build.MODEL));
        // The activity is expected to close itself once the feedback is saved.
        await(activity::isFinishing);
    }

    @Test
    public void aPictureOverTheUploadLimitEndsTheSendWithItsPosition() throws Exception {
        Intent route = BundleLoader.getBundleContext().getRouterIntent(app, "feedback");
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, route).setup().get();

        // a gallery picture larger than the file service takes (10 MiB)
        File picture = new File(app.getCacheDir(), "panorama.jpg");
        try (RandomAccessFile file = new RandomAccessFile(picture, "rw")) {
            // setLength makes the file 11 MiB, one MiB over the limit.
            file.setLength(11 * 1024 * 1024);
        }
        activity.addImage(picture.getPath());

        ((EditText) activity.findViewById(IdResources.feedback_content)).setText("The list does not refresh");
        new FeedBackBackListener(activity).onActionClicked(null, 3);
        // The position in the toast counts from 1, so "Image 1" is the first and only picture.
        await(() -> String.valueOf(latestToast()).startsWith("Image 1 could not be uploaded"));
        // The failed upload stops the send, so no feedback row is written.
        assertEquals(0, server.store.table("feedbacks").size());
    }
}
