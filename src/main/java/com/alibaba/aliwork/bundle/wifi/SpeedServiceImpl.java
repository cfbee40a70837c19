/*
 * startSpeed stores the callback, clears the cancel flag and runs startDownload, which streams the
 * test file through a 16 KB buffer, counting bytes until the end of the file, a cancel or ten
 * seconds. Every speed is total bytes times 1000 over elapsed milliseconds. cancel only sets a
 * volatile flag that the read loop and the error path check, so it may be called from another
 * thread than the one running the download.
 */
package com.alibaba.aliwork.bundle.wifi;

import com.alibaba.aliwork.bundle.wifi.ui.WifiSpeedView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The download speed test: fetches the test file (system property speedtest.url, else
 * WifiSpeedView.DOWNLOAD_LINK) for at most ten seconds, reports the running speed about every
 * 200 ms and the average at the end, in bytes per second. Runs on the caller's thread.
 */
public final class SpeedServiceImpl implements SpeedService {
    private static final long MAX_MILLIS = 10000;
    private static final long REPORT_MILLIS = 200;

    private volatile boolean cancelled;
    /**
     * -1 until getContentLength succeeds, and again after it fails or the server reports no
     * length.
     */
    private volatile int contentLength = -1;
    private volatile IDownLoadCall callback;

    private static String url() {
        return System.getProperty("speedtest.url", WifiSpeedView.DOWNLOAD_LINK);
    }

    /** Asks the server for the test file's length (HEAD). */
    @Override
    public void getContentLength() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url()).openConnection();
            connection.setRequestMethod("HEAD");
            contentLength = connection.getContentLength();
            connection.disconnect();
        } catch (Exception e) {
            contentLength = -1;
        }
    }

    @Override
    public void startSpeed(IDownLoadCall iDownLoadCall) {
        this.callback = iDownLoadCall;
        cancelled = false;
        startDownload();
    }

    @Override
    public void startDownload() {
        // Read once, so the whole run reports to the same callback even if startSpeed is called
        // again meanwhile.
        IDownLoadCall call = callback;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url()).openConnection();
            // Five seconds each for connecting and for every read, so a stalled read can hold off
            // a cancel or the ten-second limit that long.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                call.onFailure("HTTP " + connection.getResponseCode());
                return;
            }
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[16 * 1024];
            long start = System.currentTimeMillis();
            long lastReport = start;
            long total = 0;
            // cancelled is tested before every read, so a cancel takes effect as soon as the read
            // in progress returns.
            for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                total += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= REPORT_MILLIS) {
                    lastReport = now;
                    // Example: 600000 bytes after 1500 ms reports 600000 × 1000 / 1500 = 400000
                    // bytes per second.
                    call.onProgressUpdate(total * 1000f / Math.max(1, now - start));
                }
                // The limit is checked after a read, so a run can exceed ten seconds by up to one
                // read.
                if (now - start >= MAX_MILLIS) {
                    break;
                }
            }
            in.close();
            if (cancelled) {
                // A cancelled run ends without reporting success or failure.
                return;
            }
            // max(1, ...) keeps the divisor positive when the whole file arrives within one
            // millisecond.
            long elapsed = Math.max(1, System.currentTimeMillis() - start);
            call.onSuccess(total * 1000f / elapsed);
        } catch (Exception e) {
            if (!cancelled) {
                call.onFailure(String.valueOf(e.getMessage()));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
