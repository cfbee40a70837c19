/*
 * Rewrites a bitmap to a file as PNG, then resumes UploadImgService's image flow with the
 * service's current imageUri.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class BitmapPngSaveTask implements Runnable {
    final UploadImgService service;
    final String filePath;
    final Bitmap bitmap;

    BitmapPngSaveTask(UploadImgService service, String filePath, Bitmap bitmap) {
        this.service = service;
        this.filePath = filePath;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 50 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The written path is not passed on, because handleImageUri receives service.imageUri.
        // filePath must be that Uri's path for the new file to be used. Write failures also end up
        // here.
        service.handleImageUri(service.imageUri);
    }
}
