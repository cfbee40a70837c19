/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): downloads an app package and hands the stream to the callback, which saves it and unpacks it.
 */
package com.alipay.mobile.nebula.appcenter;

import com.alipay.mobile.nebula.util.H5Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class AppInstallTask implements Runnable {
    private final String url;
    private final UnTarCallback callback;
    private final String nblId;
    private final boolean force;

    public AppInstallTask(String url, UnTarCallback callback, String nblId, boolean force) {
        this.url = url;
        this.callback = callback;
        this.nblId = nblId;
        this.force = force;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = HttpClientUtil.open(url);
            if (conn.getResponseCode() != 200) {
                H5Log.e("AppInstallTask", nblId + ": download answered " + conn.getResponseCode());
                return;
            }
            InputStream in = conn.getInputStream();
            String saved;
            try {
                saved = callback.onDoSaveTar(in);
            } finally {
                in.close();
            }
            if (saved != null) {
                callback.onPostUnTar(saved);
            }
        } catch (IOException e) {
            H5Log.e("AppInstallTask", nblId + ": download failed " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
