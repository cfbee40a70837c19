/*
 * Reads, off the main thread, the file path that the media store holds for a content URI, taken
 * from the DATA column of the query's first row. The result is null when the query returns no
 * cursor, lacks the column or has no rows.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

final class ResolveImagePathTask extends AsyncTask {
    public Uri uri = null;
    final FeedBackActivity activity;

    public ResolveImagePathTask(FeedBackActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
        String imgPath = null;
        if (cursor != null) {
            int index = cursor.getColumnIndex(proj[0]);
            if (index >= 0 && cursor.moveToFirst()) {
                imgPath = cursor.getString(index);
            }
            // The cursor is closed whenever it exists, whether or not a row was read.
            cursor.close();
        }

        return imgPath;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Uses the same activity handler as CompressImageTask, so both paths end the same way. A
        // pick whose path could not be read adds nothing.
        if (result != null) {
            activity.addImage((String) result);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
