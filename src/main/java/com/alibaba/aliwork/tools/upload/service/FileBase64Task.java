/*
 * Reads a whole file into memory and reports it as single-line Base64 text through a
 * Base64TransCallback, or null on any failure.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.util.Base64;

import com.alibaba.aliwork.tools.upload.service.UploadImgService.TempFileUtil.Base64TransCallback;

import java.io.File;
import java.io.FileInputStream;

final class FileBase64Task implements Runnable {
    final String filePath;
    final Base64TransCallback callback;

    FileBase64Task(String filePath, Base64TransCallback callback) {
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        FileInputStream inputFile = null;
        try {
            File file = new File(filePath);
            inputFile = new FileInputStream(file);
            // The buffer is sized from the file length cast to int, so the whole file is held in
            // memory at once.
            int size = (int) file.length();
            byte[] buffer = new byte[size];
            inputFile.read(buffer, 0, size);
            // NO_WRAP leaves out line breaks, so the encoded text comes back as one line.
            callback.onCompleted(Base64.encodeToString(buffer, Base64.NO_WRAP));
        } catch (Exception e) {
            // Any exception, including a missing file, reports null. Base64ResultCallback turns
            // null into a "load failed" result.
            callback.onCompleted(null);
        } finally {
            if (inputFile != null) {
                try {
                    inputFile.close();
                } catch (Exception ignored) {
                }
            }
        }

    }
}
