/*
 * Stub: stand-in for the update SDK's downloader (no served build): fetches a URL over HTTP on a
 * thread of its own into a folder, and tells its listener the file's path or the error.
 */
package com.taobao.update;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultDownloader {
    public interface Listener {
        void onDownloadFinish(String path);

        void onDownloadError(int errorCode, String message);

        void onDownloadProgress(int progress);
    }

    private Listener listener;

    public DefaultDownloader(Context context) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void download(final String url, final String dir, final int size) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url, dir, size);
            }
        }, "DefaultDownloader").start();
    }

    private void fetch(String url, String dir, int size) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != 200) {
                listener.onDownloadError(conn.getResponseCode(), "HTTP " + conn.getResponseCode());
                return;
            }
            String name = new URL(url).getPath();
            name = name.substring(name.lastIndexOf('/') + 1);
            File file = new File(dir, name.length() == 0 ? "download" : name);
            long total = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    total += n;
                    if (size > 0) {
                        listener.onDownloadProgress((int) (total * 100 / size));
                    }
                }
            }
            listener.onDownloadFinish(file.getAbsolutePath());
        } catch (Exception e) {
            listener.onDownloadError(-1, String.valueOf(e));
        }
    }
}
