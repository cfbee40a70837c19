/*
 * Decodes the image at a URI off the main thread, saves the bitmap to that URI's path and returns
 * the path. onPostExecute then hands the path to the activity's addImage on the main thread.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.alibaba.aliwork.utils.BitmapUtils;
import com.alibaba.aliwork.utils.ImageUtils;

final class CompressImageTask extends AsyncTask {
    final FeedBackActivity activity;
    public Uri uri = null;

    public CompressImageTask(FeedBackActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Bitmap bitmap = ImageUtils.decodeBitmap(activity, uri);

        BitmapUtils.saveBitmap(uri.getPath(), bitmap);
        // Frees the pixel memory once the bitmap is saved; nothing below reads the bitmap again.
        bitmap.recycle();

        return uri.getPath();
    }

    @Override
    protected final void onPostExecute(Object result) {
        activity.addImage((String) result);
    }
}
