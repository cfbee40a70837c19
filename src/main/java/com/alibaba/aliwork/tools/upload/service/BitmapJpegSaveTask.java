/*
 * Writes a bitmap to a file as full-quality JPEG on whatever thread runs this task, then reports
 * the file's Uri through a FileActionCallBack.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.aliwork.tools.upload.service.UploadImgService.TempFileUtil.FileActionCallBack;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class BitmapJpegSaveTask implements Runnable {
    final String filePath;
    final Bitmap bitmap;
    final FileActionCallBack callback;

    BitmapJpegSaveTask(String filePath, Bitmap bitmap, FileActionCallBack callback) {
        this.filePath = filePath;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        File file = new File(filePath);
        // An existing file is only marked for deletion when the VM exits; the FileOutputStream
        // below truncates and overwrites it right away.
        if (file.exists()) {
            file.deleteOnExit();
        }
        try {
            // A null bitmap writes nothing, but the callback still gets the Uri of whatever file
            // is at that path.
            if (null != bitmap) {
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Reached after both success and failure, so the callback may receive a missing or partly
        // written file.
        callback.onActionCompleted(Uri.fromFile(file));
    }
}
