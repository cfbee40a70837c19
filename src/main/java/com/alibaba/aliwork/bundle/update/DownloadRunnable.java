/*
 * Downloads a file over HTTP on a worker thread into a temporary file, and renames it to the
 * target only when the whole body has arrived and the owning task was not cancelled. Progress,
 * completion and errors are reported through the task's callback. The task's cancelled flag is
 * checked before connecting and after each read, and a cancelled run reports nothing at all. The
 * finally block always deletes the temporary file; after a successful rename that file no longer
 * exists, so only partial downloads are removed.
 */
package com.alibaba.aliwork.bundle.update;

import com.pnf.dex2jar0;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadRunnable implements Runnable {
    private final DownloadAppTask task;
    /**
     * Temporary download destination, which is renamed to targetFile on success and deleted in
     * every other case.
     */
    private final File file;

    private final File targetFile;
    private final String url;
    /**
     * Expected size in bytes; zero or less means the response's Content-Length is used instead.
     */
    private final int contentLength;
    private final DownloadAppTask.DownloadCallback callback;

    DownloadRunnable(DownloadAppTask task, final File file, final File targetFile, String url, int contentLength, DownloadAppTask.DownloadCallback callback) {
        this.task = task;
        this.file = file;
        this.targetFile = targetFile;
        this.url = url;
        this.contentLength = contentLength;
        this.callback = callback;
    }

    @Override
    public void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (task.cancelled) {
            return;
        }

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            final URL apkUrl = new URL(url);
            connection = (HttpURLConnection) apkUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();

            final int responseCode = connection.getResponseCode();
            // Any status other than 200 is reported as a network error without reading the body,
            // and finally still disconnects.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                callback.onError(task.context.getString(UpdateResourceIds.update_network_error));
                return;
            }

            int tmp = this.contentLength;
            if (tmp <= 0) {
                tmp = connection.getContentLength();
            }

            inputStream = new BufferedInputStream(connection.getInputStream());
            byte[] buffer = new byte[2048];
            int len;
            int loadedBytes = 0;
            outputStream = new FileOutputStream(file);
            while ((len = inputStream.read(buffer)) != -1) {
                // This check runs before the write, so the chunk just read is dropped and the
                // partial file is deleted in finally without any callback.
                if (task.cancelled) {
                    break;
                }
                loadedBytes += len;
                outputStream.write(buffer, 0, len);
                // The 100L makes the multiplication long, so large files don't overflow int: 1024
                // of 4096 bytes gives 102400 / 4096 = 25.
                callback.onProgress((int) (loadedBytes * 100L / tmp));
            }

            if (!task.cancelled) {
                // The final percentage is reported once more after the loop. The file is published
                // only if the rename succeeds, and a failed rename is reported with the same
                // network-error text.
                callback.onProgress((int) (loadedBytes * 100L / tmp));
                if (file.renameTo(targetFile)) {
                    callback.onFinish(targetFile);
                } else {
                    callback.onError(task.context.getString(UpdateResourceIds.update_network_error));
                }
            }
        } catch (IOException ignore) {
            ignore.printStackTrace();
            callback.onError(task.context.getString(UpdateResourceIds.update_network_error));
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (connection != null) {
                connection.disconnect();
            }

            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }
}
