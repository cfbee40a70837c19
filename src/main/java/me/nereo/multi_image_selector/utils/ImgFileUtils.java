/*
 * Copies an image stream into a new file under a pictures folder and asks the media scanner to
 * index it; SaveFileCallBack is the success-or-failure hook that the save path reports through.
 */
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves viewed images to the pictures folder.
 */
public final class ImgFileUtils {

    /**
     * Writes the stream to a new file in the public pictures folder (the app's own when that is not
     * available) and tells the media scanner; returns the file.
     */
    static File saveToPictures(Context context, InputStream in) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The public folder is used only if it already exists or can be created; otherwise the
        // app-specific pictures folder is tried.
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            throw new IOException("no pictures folder");
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1; only the output is closed here, and the
            // input stays the caller's to close.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
        // Reached only after the whole stream is written; an IOException from opening, reading or
        // writing skips the broadcast and propagates to the caller.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    public interface SaveFileCallBack {
        void onResult(boolean success);
    }
}
