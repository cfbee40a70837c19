/*
 * Copies the file at one Uri's path to another's, then tells the FileActionCallBack which Uri to
 * continue with. That is the target after a copy, the source when there is no target or the copy
 * fails, and null when there is no source.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.net.Uri;

import com.alibaba.aliwork.tools.upload.service.UploadImgService.TempFileUtil.FileActionCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

final class FileCopyTask implements Runnable {
    final Uri sourceUri;
    final FileActionCallBack callback;
    final Uri targetUri;

    FileCopyTask(Uri sourceUri, FileActionCallBack callback, Uri targetUri) {
        this.sourceUri = sourceUri;
        this.callback = callback;
        this.targetUri = targetUri;
    }

    @Override
    public void run() {
        if (sourceUri == null) {
            callback.onActionCompleted(null);
            return;
        }

        if (targetUri == null) {
            callback.onActionCompleted(sourceUri);
            return;
        }

        // Copying a file onto itself would truncate it before it is read, so a matching path
        // reports the target without copying.
        if (targetUri.getPath().equals(sourceUri.getPath())) {
            callback.onActionCompleted(targetUri);
            return;
        }

        File target = new File(targetUri.getPath());
        FileOutputStream fos;
        File source = new File(sourceUri.getPath());
        FileInputStream fis;
        try {
            // An existing target is deleted and replaced by a fresh File object before the output
            // stream opens it.
            if (target.exists()) {
                target.delete();
                target = new File(targetUri.getPath());
            }

            fos = new FileOutputStream(target);
            fis = new FileInputStream(source);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, which ends the loop. Up to 1024 bytes move on each
            // pass.
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fis.close();
            fos.close();
            callback.onActionCompleted(targetUri);
        } catch (Exception ex) {
            // Any failure falls back to the source Uri, so the flow goes on with the original
            // file.
            callback.onActionCompleted(sourceUri);
        }
    }
}
