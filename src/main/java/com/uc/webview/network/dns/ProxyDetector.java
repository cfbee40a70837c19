/*
 * Checks on a dedicated background thread whether the configured proxy can serve a test url, and
 * stores the result in a global boolean setting. triggerCheck, setDetectEnabled and onFailure
 * request a probe through sendCheck, which posts message 100 carrying the url. handleMessage runs
 * probeProxy on the handler thread and records canConnect. After a failed probe with retries left,
 * the next probe waits until onFailure has been called backoffStep more times. State lives in
 * static fields shared with the single lazily created instance.
 */
package com.uc.webview.network.dns;

import android.os.Handler;
import com.uc.webview.business.useragent.InnerUserAgentManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.network.NetworkConfig;
import com.uc.webview.utils.DeviceInfo2;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

/**
 * 当网络代理加速开启时周期性检测代理可用性
 * Detecting NetworkAcc if it could run
 */
public final class ProxyDetector extends Handler {
    private static ProxyDetector instance = null;
    /**
     * Number of further onFailure calls to wait after a failed probe before probing again.
     */
    private static int backoffStep = 4; // 失败退避策略步长
    /**
     * Probes left after the current one; each accepted sendCheck resets it to its retries
     * argument.
     */
    private static int retryCount = 0;  // 重试次数
    private static boolean detectEnabled = true;
    /**
     * Set when a check is requested while detection is disabled, so that setDetectEnabled(true)
     * can run it later.
     */
    private static boolean pendingCheck = false;
    /**
     * The failureCount value at which onFailure starts the next probe. It is -1 until a failed
     * probe with retries left sets it.
     */
    private static int nextCheckAt = -1;
    private static int failureCount = 0;
    private static String testUrl = "http://proxy-check.example/";
    /**
     * Result of the last probe. It starts true, so onFailure does nothing before the first failed
     * probe.
     */
    private static boolean canConnect = true;
    /**
     * True from an accepted sendCheck until handleMessage finishes the probe. Requests arriving in
     * that window are dropped, not queued.
     */
    private boolean checking = false;
    private HttpParams httpParams = null;
    private ProxyDetector(Looper looper) {
        super(looper);
    }

    public static void triggerCheck() {
        // 只有智能加速开关打开时，打开代理后才检测testUrl
        // The detector runs if and only if the smart mode is opening
        if (NetworkConfig.getInstance().getProxyMode() == 3 && NetworkConfig.getInstance().isProxyEnabled()) {
            getInstance().scheduleCheck(2000);
        }
    }

    private void scheduleCheck(int delay) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        sendCheck(testUrl, 2, delay);
    }

    /**
     * Only mode 3 with at least one extra replaces the test url, and extras must not be null when
     * mode is 3.
     */
    public static void setTestUrl(int mode, String[] extras) {
        if (mode == 3 && extras.length > 0) {
            testUrl = extras[0];
        }
    }

    private void sendCheck(String url, int retries, int delay) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (checking) {
            return;
        } else if (!detectEnabled) {
            pendingCheck = true;
            return;
        } else {
            checking = true;
        }
        retryCount = retries;
        // 补全协议前缀
        String urlString = (url.indexOf("http://") == -1) ? ("http://" + url) : url;
        // Posts through the static instance. Every caller reaches this method through getInstance,
        // which guarantees the instance exists.
        instance.sendMessageDelayed(instance.obtainMessage(100, urlString), delay);
    }

    /** 是否允许UCProxy Acc检测 */
    public static void setDetectEnabled(boolean enable) {
        detectEnabled = enable;
        // Re-enabling runs a deferred request at once, but only if proxy mode is still 3;
        // otherwise pendingCheck stays set.
        if (enable && pendingCheck && NetworkConfig.getInstance().getProxyMode() == 3) {
            getInstance().scheduleCheck(0);
            pendingCheck = false;
        }
    }

    /** 检测testUrl能否连接 true表示成功,false表示失败*/
    private boolean probeProxy(final String testUrl, final HttpHost proxy) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            // Parameters are built once and reused: a 6 s connect timeout, a 10 s read timeout,
            // and redirects not followed. The proxy parameter is set or removed on every call so
            // that a previous probe's proxy does not linger.
            if (this.httpParams == null) {
                this.httpParams = new BasicHttpParams();
                this.httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 6000);
                this.httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
                this.httpParams.setParameter(ClientPNames.HANDLE_REDIRECTS, false);
            }
            if (proxy != null) {
                this.httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            } else {
                this.httpParams.removeParameter(ConnRoutePNames.DEFAULT_PROXY);
            }
            HttpClient httpClient = new DefaultHttpClient(this.httpParams);
            HttpGet head = new HttpGet(testUrl);
            head.addHeader("User-Agent", InnerUserAgentManager.getInstance().getUserAgent(new String()));
            head.addHeader("Accept-Language", GlobalSettings.getInstance().getStringValue("UBISiLang"));
            head.addHeader("Accept", "application/xml,application/vnd.wap.xhtml+xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
            head.addHeader("Connection", "close");
            head.addHeader("Content-Type", "application/octet-stream");
            HttpResponse httpResponse = httpClient.execute(head);
            // Success means at least one header of this name with a non-empty value. The status
            // code is ignored, and any exception, timeouts included, counts as failure.
            Header[] header_ok = httpResponse.getHeaders("uc-foxyserver-ok");
            if (header_ok != null) {
                for (int i = 0; i < header_ok.length; i++) {
                    String ok_value = header_ok[i].getValue();
                    if (ok_value != null && ok_value.length() > 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void onFailure() {
        failureCount++;
        // Once a failed probe has set nextCheckAt, the call that brings failureCount up to it
        // starts an immediate probe with the remaining retries. Example: failureCount 3 after a
        // failed probe gives nextCheckAt 7, so the fourth later call probes.
        if (!canConnect && failureCount == nextCheckAt) {
            getInstance().sendCheck(testUrl, retryCount, 0);
        }
    }

    /**
     * Synchronized so that only one handler thread and one instance are created; the instance
     * handles messages on that thread's looper.
     */
    private static synchronized ProxyDetector getInstance() {
        if (instance == null) {
            HandlerThread thread = new HandlerThread("ProxyAccDetector", 1);
            thread.start();
            // Get the HandlerThread's Looper and use it for our Handler
            instance = new ProxyDetector(thread.getLooper());
        }
        return instance;
    }

    @Override
    public final void handleMessage(Message message) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (message.what) {
            case 100:
                // 检测代理是否能工作
                canConnect = probeProxy((String) message.obj, NetworkConfig.getInstance().getProxyHost());
                GlobalSettings.getInstance().setBoolValue("NetworkCanConnectUCProxy", canConnect);
                checking = false;

                // 如果检测不成功且有重试机会,采用线性退避策略
                if (!canConnect && retryCount > 0) {
                    retryCount--;
                    nextCheckAt = failureCount + backoffStep;
                }
                break;
            default:
                break;
        }
    }
}
