/*
 * Tracks one network request on behalf of native code: it starts the fetch from an intercepted
 * response, the HTTP cache or the network dispatcher, then reports status, headers, body bytes,
 * errors and completion back to native code under nativeRequestId. Network-side callbacks such as
 * status, headers, data, endData and error mostly just post numbered messages. handleMessage acts
 * on those messages in order, either on the Handler's looper or, for synchronous listeners, when
 * pumpMessages drains the pending vector on the calling thread. Redirects, HTTP authentication,
 * SSL errors and cache writes are settled inside that message loop. The completion and failure
 * paths finish by telling native code and zeroing the native id, which turns later flushes and
 * notices into no-ops.
 */
package com.uc.webview.network;

import android.content.Context;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.uc.webkit.GlobalSettings;
import com.uc.webkit.ListenerCenter;
import com.uc.webkit.MenuHandler;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webkit.WebView;
import com.uc.webkit.WebViewRegistry;
import com.uc.webview.business.header.HucManager;
import com.uc.webview.business.stat.BackForwardStat;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.export.internal.interfaces.IRequest;
import com.uc.webview.network.dispatch.InternalHandler;
import com.uc.webview.network.dns.DefenceManager;
import com.uc.webview.network.dns.ProxyDetector;
import com.uc.webview.network.dns.RedirectWatchList;
import com.uc.webview.network.dns.UrlRule;
import com.uc.webview.utils.QQProxyParamConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

import org.apache.http.HttpHost;

/**
 * Extends Handler so that callbacks arriving from the network side can be handed off to
 * handleMessage; as a ListenerContract it is the object that the network and cache layers report
 * to.
 */
public class LoadListener extends Handler implements ListenerContract {
    private String charset;
    private AuthChallenge authChallenge;
    /**
     * Content-Length of the current response, set by the headers message; an unknown length (-1)
     * is stored as 0.
     */
    public long contentLength;
    private String contentDisposition;
    private String contentEncoding;
    private Context context;
    private ResponseHeaders response;
    /**
     * Stream task that replays a cached entry. While it is non-null, no cache writer is opened,
     * and pumpMessages keeps looping even without a connection.
     */
    private ResponseStreamTask dispatchTask;
    /**
     * Network connection for this request; it is set to null on completion, failure and cancel.
     */
    private NetworkCallback delegate;
    private int errorCode;
    private String errorDetail;
    private IRequest request;
    private int failCount;
    private boolean fromPrefetch;
    private boolean movedPermanently;
    private Map<String, String> requestHeaders;
    private String method;
    /**
     * Native request handle. Once it is 0, the guarded paths skip flushing, cache writing and
     * completion notices.
     */
    private int nativeRequestId;
    private int networkEngine;
    private int netMi;
    private String mimeType;
    private boolean pic2Proxy;
    private boolean picWapDeny;
    private boolean skipFreshnessCheck;
    private int statusCode;
    private String statusReason;
    private String url;
    private String docUrl;
    private boolean proxyRequest;
    /**
     * Raw byte count taken before any base64 decoding; it is reported to the web view callback at
     * end of data.
     */
    private long bytesReceived;
    private boolean cancelled;
    private boolean authRetried;
    private RequestTimer timingInfo;
    private UrlRule connectionInfo;
    /**
     * Entry found by handleCache. It is kept so that a 304 from the server can be answered from
     * it, and it tells storeEntry whether an entry already existed.
     */
    private CacheEntry cachedEntry;
    /**
     * Open cache write for the current response. Chunks it accepts belong to it; it is committed
     * on completion or redirect, and aborted by releaseResources.
     */
    private CacheEntry cacheWriter;
    /**
     * Connection held between handleSslErrorRequest and the 180 message that settles the SSL
     * error.
     */
    private NetworkCallback pendingDelegate;
    private SslError sslError;
    private HashMap<String, String> extraParams;
    private boolean synchronous;
    /**
     * Used in place of the looper only in synchronous mode, and created only then; pumpMessages
     * drains it.
     */
    private Vector<Message> pendingMessages;
    private boolean useRealUrl;
    private String realUrl;
    private String realMethod;
    private String authUser;
    private String authPassword;
    private String proxySecondConnect;
    private boolean uploadInProgress;
    /**
     * Hops followed by doRedirect, which stops at 16. redirectTotal counts redirect messages and
     * is sent as the redirectCount business header.
     */
    private int redirectCount;
    private int redirectTotal;
    private HttpHost host;
    /**
     * URL chain for resource type 0: the starting URL first, then each target; it is handed to the
     * web view callback.
     */
    private ArrayList<String> redirectUrls;
    private MenuHandler webCallback;
    /**
     * Stays -1 until a WebViewID extra parameter parses; getWebViewCallback uses it for its
     * lookup.
     */
    private int webViewId;
    public boolean intercepted;
    private boolean useCache;
    int cacheMode;
    boolean servedFromCache;
    public int preConnect;
    private Map<String, String> uploadFileNames;
    private Map<String, byte[]> uploadData;
    private long uploadTotalLen;
    /**
     * Body bytes waiting for native delivery. data() writes them under this object's monitor, and
     * flushData takes them out in chunks.
     */
    private final ByteArrayBuilder dataBuffer;
    private PerfStats perfStats;
    /**
     * 1 when prefetch is set, 4 when PreReadFlag is present, otherwise 0; it is passed to the
     * dispatcher.
     */
    private int readMode;
    private int resourceType;
    /**
     * Raised in each constructor and lowered by each releaseNativeRequest call.
     */
    private static int liveCount;

    public static Context appContext;
    /**
     * Request header tokens that make handleCache bypass or revalidate the cache. Keys are
     * lowercase header names and are matched case-insensitively.
     */
    public static final HashMap<String, String> noCacheHeaders;
    public static final HashMap<String, String> maxAgeZeroHeaders;

    /**
     * Starts with resource type 16, the bucket that statistics use for out-of-range types, and
     * netMi 99. The pending vector exists only for synchronous listeners, and enqueueMessage
     * depends on that.
     */
    @Jni
    LoadListener(String url, int nativeRequestId, boolean synchronous, boolean skipFreshnessCheck) {
        dataBuffer = new ByteArrayBuilder();
        failCount = 0;
        errorCode = 0;
        fromPrefetch = false;
        useCache = false;
        intercepted = false;
        servedFromCache = false;
        cacheWriter = null;
        webViewId = -1;
        netMi = 99;
        picWapDeny = false;
        proxySecondConnect = null;
        uploadFileNames = null;
        uploadData = null;
        uploadTotalLen = 0;
        preConnect = 0;
        liveCount++;
        perfStats = null;
        redirectTotal = 0;
        redirectUrls = new ArrayList<>();
        context = appContext;
        timingInfo = null;
        cachedEntry = null;
        resourceType = 16;
        pic2Proxy = false;
        // setUrl also sets host, which startRequest requires unless the request is intercepted.
        setUrl(url);
        requestHeaders = new HashMap<>();
        this.nativeRequestId = nativeRequestId;
        mimeType = "";
        charset = "";
        contentDisposition = "";
        this.synchronous = synchronous;
        if (synchronous) {
            pendingMessages = new Vector<>();
        }
        this.skipFreshnessCheck = skipFreshnessCheck;
        useRealUrl = false;
        uploadInProgress = false;
        perfStats = new PerfStats(this);
    }

    /**
     * Must run before listeners are built, because each constructor copies this static context.
     */
    public static void setAppContext(Context context) {
        LoadListener.appContext = context;
    }

    /**
     * Called from native code when the request is dropped. It reports each accumulated performance
     * counter, cancels the connection, and marks the listener cancelled so queued messages are
     * ignored. It then frees the cache writer, the native id and the upload buffers.
     */
    @Jni
    public void ReleaseLoadListener() {
        // Locked because onStateChanged adds to the same counters under this monitor.
        synchronized (perfStats) {
            Iterator perfIter = perfStats.counters.entrySet().iterator();

            while (perfIter.hasNext()) {
                Entry perfEntry = (Entry) perfIter.next();
                ListenerCenter.onStateChanged(2, "performance", ((Integer) perfEntry.getKey()).intValue(), ((Integer) perfEntry.getValue()).intValue());
            }
        }
        if (delegate != null) {
            delegate.cancel();
            delegate = null;
        }
        cancelled = true;
        releaseResources();
        if (uploadFileNames != null) {
            uploadFileNames.clear();
            uploadFileNames = null;
        }
        if (uploadData != null) {
            uploadData.clear();
            uploadData = null;
        }
        uploadTotalLen = 0;
    }

    @Override
    public final String getReferer() {
        return requestHeaders != null ? (String) requestHeaders.get("Referer") : null;
    }

    @Override
    public final void setPreConnect(int preConnect) {
        this.preConnect = preConnect;
    }

    @Override
    public final void onUploadProgress(int fileCount, long uploaded, long total) {
        UploadProgress obj = new UploadProgress(this);
        obj.kind = 1;
        obj.fileCount = fileCount;
        obj.uploaded = uploaded;
        obj.total = total;
        // Throttles progress updates. A message is posted only when none is already waiting in the
        // handler queue, except for the final update (uploaded equals total), which is always
        // posted. Example: calls with 10, 20 and 30 of 100 arriving before the handler runs post
        // only the first, while 100 of 100 is posted regardless.
        if ((!this.hasMessages(99)) || (uploaded == total)) {
            this.enqueueMessage(this.obtainMessage(99, 0, 0, obj));
        }
    }

    /**
     * Action 1 forwards only the onHttpAuth and onReceiveDNSInformation events to the listener's
     * thread, as messages 190 and 191. Action 2 adds the value to the counter for the integer key:
     * key 5 with 3 and then 4 leaves counter 5 at 7.
     */
    @Override
    public final void onStateChanged(int action, Bundle data) {
        synchronized (this) {
            if (perfStats != null) {
                switch (action) {
                    case 1:
                        String key = (String) data.getString("key");
                        if (key.equals("onHttpAuth")) {
                            sendMessageWithBundle(perfStats.owner, 190, data);
                        } else if (key.equals("onReceiveDNSInformation")) {
                            sendMessageWithBundle(perfStats.owner, 191, data);
                        }
                        break;
                    case 2:
                        int k = data.getInt("key");
                        int v = data.getInt("value");
                        synchronized (perfStats) {
                            if (perfStats.counters.containsKey(k)) {
                                int c = perfStats.counters.get(k);
                                perfStats.counters.put(k, c + v);
                            } else {
                                perfStats.counters.put(k, v);
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public final void setConnectionInfo(UrlRule connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    @Override
    public final void setDelegate(NetworkCallback delegate) {
        this.delegate = delegate;
    }

    /**
     * Answers an authentication prompt. With both user and password present, it fills the pending
     * challenge and gives the connection Basic credentials (type 1) or Digest credentials (type
     * 2), passing isPreemptive as the proxy flag. If either is null it gives up: the buffered 401
     * body is flushed, native code is told the request completed, and resources are released.
     */
    final void submitCredentials(String user, String password) {
        if (user != null && password != null) {
            authUser = user;
            authPassword = password;
            if (authChallenge != null && delegate != null) {
                authChallenge.setUsername(user);
                authChallenge.setPassword(password);
                int responseType = authChallenge.getAuthType();
                if (responseType == 1) {
                    boolean proxy = authChallenge.isPreemptive();
                    delegate.setBasicAuth(proxy, user, password);
                } else if (responseType == 2) {
                    boolean proxy = authChallenge.isPreemptive();
                    String realm = authChallenge.getRealm();
                    String nonce = authChallenge.getNonce();
                    String qop = authChallenge.getQop();
                    String algorithm = authChallenge.getAlgorithm();
                    String opaque = authChallenge.getOpaque();
                    delegate.setDigestAuth(proxy, user, password, realm, nonce, qop, algorithm, opaque);
                }
            }
        } else {
            flushData();
            nativeHttpCompleted(nativeRequestId);
            releaseResources();
        }
    }

    /**
     * Passes the decision to the connection. A refusal also cancels the request and releases the
     * native id and the cache writer.
     */
    final void onAuthDecision(boolean decision) {
        if (delegate != null) {
            delegate.proceed(decision);
        }

        if (!decision) {
            cancelRequest();
            releaseResources();
        }
    }

    /**
     * Native entry point; it delegates to startRequest.
     */
    @Jni
    public boolean requestURL(String method, String[] headerNames, String[] headerValues, int resourceType, boolean useRealUrl, int cacheMode, boolean prefetch, boolean proxyRequest, HashMap extraParams) {
        return startRequest(method, headerNames, headerValues, resourceType, useRealUrl, cacheMode, prefetch, proxyRequest, extraParams);
    }

    /**
     * Returns true on every path, because problems are reported by posting an error code instead.
     * An intercepted response short-circuits everything else. The host check comes before
     * statistics, and the access check, cache lookup and dispatch run only after the headers are
     * copied.
     */
    public final boolean startRequest(String method, String[] headerNames, String[] headerValues, int resourceType, boolean useRealUrl, int cacheMode, boolean prefetch, boolean proxyRequest, HashMap extraParams) {

        // A ShouldInterceptRequest id names a response stored in ResponseCache. If found, it is
        // played back inline for synchronous listeners, with intercepted set so pumpMessages keeps
        // looping, or on the executor otherwise. An unknown id falls through to a normal load.
        String interceptResponseId = extraParams != null ? (String) extraParams.get("ShouldInterceptRequest") : null;
        if (interceptResponseId != null) {
            WebResourceResponse response = ResponseCache.getInstance().takeResponse(Integer.valueOf(interceptResponseId).intValue());
            if (response != null) {
                HttpLog.forwardLog("Network :" + "requestURL" + " Load from InterceptResponse. id:" + interceptResponseId + "," + response);
                ResourceResponseRequest startWork = new ResourceResponseRequest(this, response);
                if (isSynchronous()) {
                    this.intercepted = true;
                    startWork.start();
                } else {
                    RequestExecutor.getInstance().executor.execute(new ResourceResponseTask(startWork));
                }

                return true;
            }
            HttpLog.forwardLog("Network :" + "requestURL" + ": " + this.url + ", InterceptResponse id:" + interceptResponseId + " can not find in map.");
        }

        // A missing or empty host fails the request with -70, unless it carries an intercept id.
        if (this.host == null || TextUtils.isEmpty(this.host.getHostName())) {
            if (extraParams.get("ShouldInterceptRequest") == null) {
                error(-70, "");
                return true;
            }
        }

        // setUploadMap sets this flag when it stores a file part. The start is reported here, and
        // the result later from the headers message or failRequest.
        if (uploadInProgress) {
            ListenerCenter.onStateChanged(3, "UploadStart", "1");
        }

        if (useRealUrl) {
            CacheManager.getStats().prqstCount += 1;
        }
        CacheStats stats = CacheManager.getStats();
        // Types outside 0..16 are counted in bucket 16; for example, type 20 increments
        // fetchCounts[16].
        int requestBucket = (resourceType >= 0 && resourceType <= 16) ? resourceType : 16;
        stats.fetchCounts[requestBucket] += 1;
        stats.totalCount += 1;

        this.resourceType = resourceType;
        this.method = method;
        this.useRealUrl = useRealUrl;
        this.cacheMode = cacheMode;
        this.proxyRequest = proxyRequest;

        // useCache governs cache reads during redirects and cache writes; allowCache governs the
        // lookup below. Both are off for real-URL loads and for intercepted requests.
        this.useCache = (CacheManager.isCacheEnabledFor(resourceType)) && (!useRealUrl);
        boolean allowCache = (CacheManager.isCacheableType(resourceType)) && (!useRealUrl);

        if (extraParams.get("ShouldInterceptRequest") != null) {
            this.useCache = false;
            allowCache = false;
        }

        // Timing starts here; each redirect hop resets and clears it.
        this.timingInfo = new RequestTimer();
        this.timingInfo.markInsert();
        this.timingInfo.url = this.url;

        // Header names and values are parallel arrays. Pairs with a null or empty name or value
        // are skipped, and a repeated name keeps its last value.
        if (headerNames.length > 0) {
            for (int i = 0; i < headerNames.length; i++) {
                String value = headerValues[i];
                if ((headerNames[i] != null) && (headerNames[i].length() > 0) && (value != null) && (value.length() > 0)) {
                    this.requestHeaders.put(headerNames[i], value);
                }
            }
        }

        UrlAccessController urlAccessController = UrlAccessController.getInstance();
        String referer = (String) this.requestHeaders.get("Referer");
        // A true result means the URL is denied. The request then fails with -71 before any
        // credentials or cache work.
        boolean denyRequest = urlAccessController.checkUrlAccess(this.url, referer);
        if (denyRequest) {
            error(-71, "");
            return true;
        }

        // Stored credentials for this host and path overwrite any Authorization header the caller
        // passed.
        addAuthorizationHeader();

        InternalHandler.getInstance();
        InternalHandler.postFootprint(resourceType, (String) this.requestHeaders.get("Referer"), this.url);

        if (extraParams != null) {
            this.extraParams = ((HashMap) extraParams);
            // A real URL that is a network URL is normalized; any other value is kept as given.
            String realUrl_tp = this.extraParams.get("RealRequestUrl");
            if (UrlUtils.isNetworkUrl(realUrl_tp)) {
                this.realUrl = UrlUtils.normalizeUrl(realUrl_tp);
            } else {
                this.realUrl = realUrl_tp;
            }
            this.realMethod = ((String) this.extraParams.get("RealHttpMethod"));

            String pic2Proxy = this.extraParams.get("Pic2Proxy");
            this.pic2Proxy = ((pic2Proxy != null) && (pic2Proxy.equals("1")));

            String picWapDeny = this.extraParams.get("PicWapDeny");
            this.picWapDeny = ((picWapDeny != null) && (picWapDeny.equals("1")));

            this.docUrl = ((String) this.extraParams.get("DocUrl"));

            CacheRules.getInstance().store(this.url, getUrl(), this.resourceType == 0);

            this.proxySecondConnect = ((String) this.extraParams.get("ProxySecondConnect"));

            if ((this.useRealUrl) && (this.resourceType == 0) && (this.extraParams.containsKey("ForceReload"))) {
                String forceReloadValue = this.extraParams.get("ForceReload");
                ParsedUrl2 purl = new ParsedUrl2(getUrl());
                NetStatReporter.getInstance().addDsStat(purl.host, Integer.parseInt(forceReloadValue));
            }
            // Non-numeric values for the back-forward cause and the web view id are ignored, and
            // the web view id then stays -1.
            try {
                String BFAccessNetworkCause = this.extraParams.get("BFAccessNetworkCause");
                if (!TextUtils.isEmpty(BFAccessNetworkCause)) {
                    int cause = Integer.parseInt(BFAccessNetworkCause);
                    BackForwardStat.getInstance().recordEvent(cause);
                }
            } catch (Exception localException1) {
            }
            try {
                String tempWebViewId = this.extraParams.get("WebViewID");
                if (!TextUtils.isEmpty(tempWebViewId)) {
                    this.webViewId = Integer.parseInt(tempWebViewId);
                }
            } catch (Exception localException2) {
            }

        }
        QQProxyParamConfig.getInstance();

        if ((!prefetch) && (!this.extraParams.containsKey("PreReadFlag")) && (this.extraParams.containsKey("networkPrefetch"))) {
            Integer.parseInt(this.extraParams.get("networkPrefetch"));
        }

        if (CacheManager.isEnabled()) {
            if ((!useRealUrl) && ((resourceType == 3) || (resourceType == 4))) {
                String key = this.url;
                String referrer = getReferer();
                // Only short pairs are posted: a URL under 120 characters and a referrer of 10 to
                // 79 characters. For example, a 150-character image URL is skipped.
                if ((key.length() < 120) && (referrer != null) && (referrer.length() > 9) && (referrer.length() < 80)) {
                    InternalHandler.postHostUpdate(new InternalHandler.RefUrlPair(referrer, key));
                }
            }

            // A true result means handleCache already served or failed the request, so there is no
            // network dispatch.
            if ((allowCache) && (handleCache(this.requestHeaders))) {
                return true;
            }
            if (resourceType == 0) {
                InternalHandler.postHostCheck(this.url);
            }
        }
        // Two fixed host names are refused with -58.
        if ((this.host != null) && (("uc.gre".equals(this.host.getHostName())) || ("uc.cmd".equals(this.host.getHostName())))) {
            error(-58, "-58");
            return true;
        }

        if ((this.extraParams != null) && (this.extraParams.get("BFAccessNetworkCause") != null)) {
            BackForwardStat.getInstance().recordKey("h_18");
        }
        // Prefetch wins over PreReadFlag when both are present.
        int mode = 0;
        if (prefetch) {
            mode = 1;
        } else if (this.extraParams.containsKey("PreReadFlag")) {
            mode = 4;
        }
        this.readMode = mode;

        // Hosts that DefenceManager has cut off fail with -50; doRedirect applies the same check
        // on every hop.
        if ((this.host != null) && (DefenceManager.getInstance().isOffNetForHost(this.host.getHostName()))) {
            StringBuilder localStringBuilder2 = new StringBuilder();
            localStringBuilder2.append("background cutnet");
            localStringBuilder2.append(" requestURL");
            localStringBuilder2.append(" return. url=");
            localStringBuilder2.append(this.url);
            error(-50, "background forbidden");
            return true;
        }
        ResponseCache.getInstance();
        // The dispatcher receives the headers, the upload parts and this listener as the callback.
        // If it refuses the request, -72 is posted.
        if (!ResponseCache.dispatchRequest(this.url, method, useRealUrl, this.requestHeaders, this.extraParams, this.uploadFileNames, this.uploadData, this.uploadTotalLen, this, this.resourceType, this.readMode)) {
            error(-72, "");
        }

        return true;
    }

    @Override
    public final void setFailCount(int count) {
        this.failCount = count;
    }

    /**
     * True only when the extra parameter value is exactly "1".
     */
    @Override
    public final boolean isProxySecondConnect() {
        return (this.proxySecondConnect != null) && (this.proxySecondConnect.equals("1"));
    }

    /**
     * The real URL replaces the loaded one only when useRealUrl is set and RealRequestUrl was
     * supplied; getMethod follows the same rule with RealHttpMethod.
     */
    @Override
    public final String getUrl() {
        String mainUrl = this.url;
        if ((this.useRealUrl) && (this.realUrl != null)) {
            mainUrl = this.realUrl;
        }
        return mainUrl;
    }

    @Override
    public final void setNetMi(int n) {
        this.netMi = n;
    }

    /**
     * Posted as message 170 so that it is handled on the listener's thread.
     */
    @Override
    public void certificate(SslCertificate certificate) {
        enqueueMessage(this.obtainMessage(170, certificate));
    }

    @Override
    public final String getMethod() {
        String mainMethod = this.method;
        if ((this.useRealUrl) && (this.realMethod != null)) {
            mainMethod = this.realMethod;
        }
        return mainMethod;
    }

    /**
     * Called for each body chunk. The array is trimmed to length before base64 decoding, because
     * the decoder takes the whole array; length is then replaced by the decoded size.
     */
    @Override
    public void data(byte[] data, int length) {
        this.bytesReceived += length;

        if ((this.contentEncoding != null) && (this.contentEncoding.equalsIgnoreCase("base64"))) {
            if (length < data.length) {
                byte[] tempData = new byte[length];
                System.arraycopy(data, 0, tempData, 0, length);
                data = tempData;
            }
            data = Base64Decoder.decode(data);
            length = data.length;
        }

        // Only a write that finds the buffer empty posts message 110, because flushData drains
        // every chunk present. Example: three chunks arriving before the handler runs produce a
        // single 110 that delivers all three.
        boolean queueWasEmpty;
        synchronized (this.dataBuffer) {
            queueWasEmpty = this.dataBuffer.isEmpty();
            this.dataBuffer.write(data, 0, length);
        }

        if (queueWasEmpty) {
            enqueueMessage(obtainMessage(110));
        }

        // Response bytes are counted after decoding, under the stats object's own lock.
        CacheStats stats = CacheManager.getStats();
        long l = length;
        synchronized (stats) {
            stats.responseBytes += l;
        }

    }

    @Override
    public final boolean isPic2Proxy() {
        return this.pic2Proxy;
    }

    /**
     * Posted as message 120 so that it is processed after every data message posted before it.
     */
    @Override
    public void endData() {
        enqueueMessage(obtainMessage(120));
    }

    /**
     * The code travels in arg1 and the detail in obj; failRequest handles them on the listener's
     * thread.
     */
    @Override
    public void error(int errCode, String errDetail) {
        enqueueMessage(obtainMessage(130, errCode, 0, errDetail));
    }

    @Override
    public final boolean isPicWapDeny() {
        return this.picWapDeny;
    }

    @Override
    protected void finalize() {
    }

    @Override
    public final String getDocUrl() {
        return this.docUrl;
    }

    @Override
    public int getResourceType() {
        return this.resourceType;
    }

    @Override
    public final void markFromPrefetch() {
        this.fromPrefetch = true;
    }

    /**
     * Status (160) is expected before headers (100), and both before data (110) and end (120): the
     * header branch reads statusCode, and the end branch decides between completion, redirect,
     * auth retry and cache replay from it. Several branches return early once the listener is
     * cancelled.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 更新Progress提示的
            case 99:
                UploadProgress obj = (UploadProgress) msg.obj;
                nativeHttpUploadDataLen(this.nativeRequestId, obj.kind, obj.fileCount, obj.uploaded, obj.total);
                break;
            case 130:
                failRequest(msg.arg1, (String) msg.obj);
                break;
            case 140:
                // Counts every redirect message, including hops that doRedirect then refuses.
                this.redirectTotal += 1;
                if (this.timingInfo != null) {
                    this.timingInfo.resetTimes();
                }

                doRedirect();

                break;
            case 110:
                // Body bytes are withheld while the request is released or cancelled, while an
                // auth challenge is pending, or for status 301 to 399; status 300 still flushes. A
                // 401 body therefore stays buffered until submitCredentials flushes it because
                // credentials were refused.
                if ((this.nativeRequestId != 0) && ((!this.cancelled) && (this.authChallenge == null) && ((this.statusCode <= 300) || (this.statusCode >= 400)))) {
                    flushData();
                }
                break;
            case 120:
                if (this.cancelled) {
                    return;
                }

                // The byte total sent here is the raw count from data(), taken before base64
                // decoding.
                if (getWebViewCallback() != null) {
                    getWebViewCallback().sendResourceCallback(this.url, this.bytesReceived);
                }
                switch (this.statusCode) {
                    case 200:
                        break;
                    // 301 marks the move as permanent and then falls through to the shared
                    // redirect handling.
                    case 301:
                        this.movedPermanently = true;
                    case 302:
                    case 303:
                    case 307:
                        // A 307 for a POST goes to message 150 to ask the user whether to resend
                        // the form data; every other redirect goes straight to 140.
                        if (this.statusCode == 307) {
                            if ((this.delegate != null) && (this.delegate.getMethod().equals("POST"))) {
                                enqueueMessage(obtainMessage(150));
                            } else {
                                enqueueMessage(obtainMessage(140));
                            }
                        } else {
                            enqueueMessage(obtainMessage(140));
                        }
                        return;

                    case 401:
                        // If credentials are saved for the host and the request carries none, they
                        // are added and the request is retried; the next 401 finds the header set
                        // and queues the listener with AuthDispatcher to ask for credentials.
                        // Without a parsed challenge, a 401 completes normally.
                        if (this.authChallenge != null) {
                            AuthDispatcher ad = AuthDispatcher.getInstance();
                            String cookie_credentials = ad.getCredentials(this.host);
                            String user_credentials = (String) this.requestHeaders.get("Authorization");
                            if ((user_credentials == null) && (cookie_credentials != null)) {
                                this.requestHeaders.put("Authorization", cookie_credentials);
                                AuthDispatcher.postCredentials(this, this.host.getHostName(), this.authChallenge.getRealm(), this.authUser, this.authPassword);
                                this.delegate.retry();
                            } else {
                                ad.enqueue(this);
                            }
                            return;
                        }
                        break;
                    case 304:
                        // A 304 that matches a looked-up entry is answered by replaying that entry
                        // instead of completing this response.
                        if ((CacheManager.isEnabled()) && (this.useCache) && (this.cachedEntry != null)) {
                            dispatchCacheTask(this.cachedEntry);

                            if ((this.resourceType == 0) || (this.resourceType == 1)) {
                                CacheManager.getStats().fhCount += 1;
                            }
                            return;
                        }
                        break;
                }
                // Normal completion: commit the cache write, drop the connection, record the
                // timing summary for resource type 0, then complete and release the native
                // request.
                if (this.cacheWriter != null) {
                    this.cacheWriter.commit();
                    this.cacheWriter = null;
                }
                this.delegate = null;

                if (resourceType == 0) {
                    String eventsSummary = timingInfo.getSummary();
                    nativeSetRecordedNetworkEvent(nativeRequestId, eventsSummary);
                }
                nativeHttpCompleted(this.nativeRequestId);
                releaseNativeRequest();

                if (this.resourceType == 0) {
                    ProxyDetector.onFailure();
                }

                return;
            case 150: {
                // The prompt text comes from the host's text resources, with a built-in English
                // fallback when it is missing or empty.
                String currentUrl = this.url;
                String textResource = UCMobileWebKit.getInstance().getTextResource("post_redirect_confirm");
                String confirmMessage = ((textResource == null) || (textResource.length() == 0))
                        ? "This web page is being redirected to a new location. Would you like to resend the form data you have typed to the new location?"
                        : textResource;
                this.webCallback = getWebViewCallback();
                if ((this.webCallback != null) ? this.webCallback.confirmJs(currentUrl, confirmMessage) : false) {
                    this.redirectTotal += 1;
                    if (this.timingInfo != null) {
                        this.timingInfo.resetTimes();
                    }
                    doRedirect();
                    break;
                }
                // Declining turns the response into a 200 and posts end data, so the 120 branch
                // takes its normal completion path.
                this.statusCode = 200;
                endData();
                break;
            }
            case 160: {
                HashMap statusMap = (HashMap) msg.obj;
                ((Integer) statusMap.get("major")).intValue();
                ((Integer) statusMap.get("minor")).intValue();
                int code = (Integer) statusMap.get("code");
                String reason = (String) statusMap.get("reason");
                // Status changes are ignored once the listener is cancelled; each new status
                // clears the moved-permanently flag.
                if (!this.cancelled) {
                    this.statusCode = code;
                    this.statusReason = reason;
                    this.movedPermanently = false;
                    // For resource type 0, any status other than 301, 302 or 307 is treated as the
                    // end of the chain, and the collected URLs are handed to the web view
                    // callback.
                    if ((this.statusCode != 301) && (this.statusCode != 302) && (this.statusCode != 307) && (this.resourceType == 0) && (getWebViewCallback() != null)) {
                        getWebViewCallback().setRedirectList(this.redirectUrls);
                    }
                }
                break;
            }
            case 100:
                if (this.cancelled) {
                    return;
                }

                // When a router hook is installed and the response is not from cache, the hook may
                // replace the status (key "4") and the headers (key "3"). A null header map from
                // the hook drops this message, and any exception leaves the original values in
                // place.
                Map<String, Object> params = null;
                try {
                    if ((NetworkRouter.getInstance().hook != null) && (!this.servedFromCache)) {
                        params = new HashMap<String, Object>();
                        params.put("1", this.url);
                        params.put("4", this.statusCode);
                        params.put("3", ((ResponseHeaders) msg.obj).toMultiMap());

                        Map<String, Object> ret = (Map<String, Object>) NetworkRouter.getInstance().hook.invoke(3, new Object[] { params });
                        if (ret != null) {
                            this.statusCode = (Integer) ret.get("4");
                            msg.obj = convertHeaders((Map) ret.get("3"));
                            StringBuilder localStringBuilder = new StringBuilder();
                            localStringBuilder.append("response url=");
                            localStringBuilder.append(this.url);
                            if (msg.obj == null) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }

                if (this.uploadInProgress) {
                    ListenerCenter.onStateChanged(3, "UploadResult", "1");
                    this.uploadInProgress = false;
                }

                this.response = ((ResponseHeaders) msg.obj);
                long responseLength = ((ResponseHeaders) msg.obj).getContentLength();
                // An unknown length (-1) is stored as 0.
                this.contentLength = (responseLength != -1L ? responseLength : 0L);

                MimeUtil.MimeResult result = MimeUtil.getInstance().parse(response.getContentType(), url, response.getContentDisposition());
                this.mimeType = result.mimeType;
                this.charset = result.charset;
                this.contentEncoding = result.encoding;
                // authRetried becomes true when a challenge was pending and the new status repeats
                // the same kind: 401 after a non-preemptive challenge, or 407 after a preemptive
                // one. A 200 after a challenge saves the connection's auth header for the host and
                // URL.
                boolean authority = (this.statusCode == 401) || (this.statusCode == 407);
                boolean proxy = this.statusCode == 407;
                this.authRetried = false;
                if (this.authChallenge != null) {
                    this.authRetried = ((authority) && (proxy == this.authChallenge.isPreemptive()));
                    this.authChallenge = null;
                    if ((this.statusCode == 200) && (this.delegate != null)) {
                        AuthDispatcher ad = AuthDispatcher.getInstance();
                        ad.putCredentials(this.host, this.url, this.delegate.getAuthHeader());
                    }
                }
                // A new challenge is parsed only from a 401. While it is set, body flushing and
                // native response creation are held back.
                if (this.statusCode == 401) {
                    String wwwAuth = ((ResponseHeaders) msg.obj).getWwwAuthenticate();
                    this.authChallenge = parseAuthChallenge(wwwAuth);
                }

                // A cache write is opened only when all of these hold: the native request is live,
                // cache use is on, the method is GET through a connection, no cache replay is
                // running, and the status is 200, 301, 302 or 307.
                if ((CacheManager.isEnabled()) && (this.useCache) && ((this.statusCode == 200) || (this.statusCode == 302) || (this.statusCode == 301) || (this.statusCode == 307)) && (this.nativeRequestId != 0) && (this.dispatchTask == null) && (this.delegate != null) && (this.delegate.getMethod().equals("GET"))) {
                    this.cacheWriter = CacheManager.storeEntry(null, this.url, this.statusCode, (ResponseHeaders) msg.obj, this.mimeType, this.cachedEntry != null, this.resourceType);
                }

                if (this.timingInfo != null) {
                    this.timingInfo.sendEnd = System.currentTimeMillis();
                }

                // 301, 302, 303 and 307 are not reported here; doRedirect creates their native
                // response when it follows the Location.
                if ((!this.cancelled) && (((this.statusCode < 301) || (this.statusCode > 303)) && (this.statusCode != 307))) {
                    notifyResponse();
                }
                break;
            case 170:
                // Certificates reach the web view callback only when skipFreshnessCheck is set.
                SslCertificate certificate = (SslCertificate) msg.obj;
                if ((this.skipFreshnessCheck) && (getWebViewCallback() != null)) {
                    getWebViewCallback().sendCertificate(certificate);
                }
                break;
            case 180:
                // If the request was cancelled before this message ran, the held connection is
                // told to proceed. Otherwise the error is stored and the listener is registered
                // with NetworkManager. The held connection is cleared either way.
                SslError error = (SslError) msg.obj;
                if (this.cancelled) {
                    if (this.pendingDelegate != null) {
                        this.pendingDelegate.proceed(true);
                    }
                } else {
                    this.sslError = error;

                    NetworkManager.getInstance().addLoadListener(this);
                }

                this.pendingDelegate = null;
                break;
            case 190:
                ListenerCenter.onStateChanged(1, msg.getData().getString("key"));
                break;
            case 191:
                Bundle data = msg.getData();
                ListenerCenter.onStateChanged(1, data.getString("key"), data.getString("domain"), data.getString("ip"), data.getInt("type"));

                break;
            case 192:
                StringBuilder localStringBuilder1 = new StringBuilder();
                localStringBuilder1.append("DNS statistics LoadListener str=");
                localStringBuilder1.append((String) msg.obj);
                ListenerCenter.onStateChanged(2, "dnscache", (String) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Synchronous loads reject the SSL error at once and return true. Asynchronous loads post
     * message 180 and hold the connection until that message runs; they return true unless the
     * listener is already cancelled.
     */
    @Override
    public boolean handleSslErrorRequest(SslError error) {
        boolean willCancel;
        if (isSynchronous()) {
            this.delegate.proceed(false);
            willCancel = true;
        } else {
            enqueueMessage(obtainMessage(180, error));
            boolean bool1;
            if (!this.cancelled) {
                bool1 = true;
                this.pendingDelegate = this.delegate;
            } else {
                bool1 = false;
            }
            willCancel = bool1;
        }

        return willCancel;
    }

    /**
     * Dropped after cancellation; otherwise handed to the listener's thread as message 100.
     */
    @Override
    public void headers(Object oHeaders) {
        if (!this.cancelled) {
            enqueueMessage(obtainMessage(100, oHeaders));
        }
    }

    /**
     * Flattens a multi-valued header map. Set-Cookie gets one setHeader call per value, and every
     * other header keeps only its last non-null value. With the embedded SDK on, a header whose
     * first value is "gzip" in any letter case is left out.
     */
    @Override
    public void headers(Map<String, List<String>> headers) {
        if (headers != null) {
            Iterator i = headers.entrySet().iterator();

            ResponseHeaders hds = new ResponseHeaders();
            while (i.hasNext()) {
                String key = null;
                Entry<String, List<String>> e = (Entry<String, List<String>>) i.next();
                key = (String) e.getKey();
                if (key != null) {
                    List values = (List) e.getValue();
                    String value = "";
                    String str = "";
                    if (values != null) {
                        for (int j = 0; j < values.size(); j++) {
                            if (values.get(j) != null) {
                                value = (String) values.get(j);
                                if (values.size() != 1) {
                                    str = str + ";";
                                    str = str + value;
                                }
                                if (key.equalsIgnoreCase("Set-Cookie")) {
                                    hds.setHeader(key, value);
                                }
                            }
                        }
                        StringBuilder localStringBuilder2 = new StringBuilder();
                        localStringBuilder2.append("to uc header key=");
                        localStringBuilder2.append(key);
                        localStringBuilder2.append(",value=");
                        localStringBuilder2.append(str);
                        if (((GlobalSettings.getInstance().isEnableEmbeddedSdk()) && (((String) values.get(0)).toLowerCase().equals("gzip"))) || (key.equalsIgnoreCase("Set-Cookie"))) {
                            continue;
                        }
                        hds.setHeader(key, value);
                    }
                }
            }
            headers(hds);
        }
    }

    public final HttpHost getHost() {
        return this.host;
    }

    @Override
    public boolean isSynchronous() {
        return this.synchronous;
    }

    final String getAuthRealm() {
        return this.authChallenge == null ? null : this.authChallenge.getRealm();
    }

    @Override
    public final RequestTimer getTimingInfo() {
        return this.timingInfo;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    /**
     * Drives a synchronous load. Each round lets the connection pump with the remaining time, then
     * handles the queued messages on the calling thread. It stops when there is nothing to pump or
     * replay, when the connection stops running, or when one round takes longer than what remains
     * of the 10 seconds. Example: rounds of 4000, 4000 and 3000 ms leave 6000 and then 2000, and
     * the third round exceeds 2000 and ends the loop.
     */
    @Override
    public final void pumpMessages() {
        long start_time = SystemClock.elapsedRealtime();
        int timeout = 10000;

        while (true) {
            if (this.delegate != null) {
                this.delegate.setTimeout(timeout);
                this.delegate.pump();
            } else if ((this.dispatchTask == null) && (!this.intercepted)) {
                return;
            }

            while (!this.pendingMessages.isEmpty()) {
                handleMessage(this.pendingMessages.remove(0));
            }

            if ((this.delegate != null) && (!this.delegate.isRunning())) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            int elapsed = (int) (now - start_time);
            start_time = now;
            if (elapsed > timeout)
                break;
            // The remaining timeout is reduced by the time of this round.
            timeout -= elapsed;
        }
    }

    /**
     * Latch shared by waitSync and finishSync. syncFinished is never reset, so once it is set
     * every later wait returns at once.
     */
    private final Object syncLock = new Object();
    private boolean syncFinished;

    @Override
    public final void waitSync() {
        synchronized (this.syncLock) {
            while (!this.syncFinished) {
                try {
                    this.syncLock.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early without marking the latch finished.
                    return;
                }
            }
        }
    }

    @Override
    public final void finishSync() {
        synchronized (this.syncLock) {
            this.syncFinished = true;
            this.syncLock.notifyAll();
        }
    }

    @Override
    public final NetworkCallback getDelegate() {
        return this.delegate;
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final boolean isSkipFreshnessCheck() {
        return this.skipFreshnessCheck;
    }

    @Override
    public final UrlRule getConnectionInfo() {
        return this.connectionInfo;
    }

    /**
     * True when the last response repeated the challenge and the challenge still lacks a user name
     * or a password.
     */
    final boolean needsAuthRetry() {
        return (this.authRetried) && ((!this.authChallenge.hasUsername()) || (!this.authChallenge.hasPassword()));
    }

    final SslError getSslError() {
        return this.sslError;
    }

    private native void nativeError(int i, String str, String str2);

    private native int nativeCreateResponse(String url, int statusCode, String statusText, String mimeType, long contentLength, String charset, String contentDisposition, long[] timingInfo, boolean fromCache);

    private native void nativeFinished();

    private native void nativeSetResponseBusinessHeader(int responseHandle, String key, String value);

    final native void nativeSetResponseHeader(int responseHandle, String key, String value);

    private native void nativeAddData(int id, int base, int length);

    private native void nativeReceivedResponse(int id, int handle);

    private native String nativeRedirectedToUrl(int requestId, String fromUrl, String toUrl, int headers);

    public native void nativeHttpCompleted(int requestId);

    public native void nativeHttpFailed(int requestId, int errorCode, String errorDetail);

    public native void nativeHttpUploadDataLen(int requestId, int kind, int fileCount, long uploaded, long total);

    public native void nativeSetRecordedNetworkEvent(int requestId, String events);

    /**
     * Zeroing the id stops later flushes, cache writes and completion notices in every path that
     * tests it.
     */
    private void releaseNativeRequest() {
        liveCount -= 1;
        this.nativeRequestId = 0;
    }

    /**
     * Skipped while an auth challenge is pending, so native code never receives the challenged 401
     * response itself.
     */
    private void notifyResponse() {
        if (this.authChallenge == null) {
            int handle = createNativeResponse();
            nativeReceivedResponse(this.nativeRequestId, handle);
        }
    }

    /**
     * Builds the native response and returns its handle. doRedirect also calls it, to describe
     * each redirect response.
     */
    private int createNativeResponse() {
        long[] timingInfo = null;

        int finalStatusCode = this.statusCode;
        if (this.timingInfo != null) {
            RequestTimer timer = this.timingInfo;
            // 17 slots: slot 0 is the time of the call and slot 1 is startTime. Slots 2 to 7 take
            // dnsTime, dneTime, reuseTime, readTime, sendStart and sendEnd, and each unset one
            // inherits the previous slot. Example: dnsTime 120 with dneTime and reuseTime at 0
            // puts 120 in slots 2, 3 and 4.
            timingInfo = new long[17];

            for (int i = 0; i < 17; i++) {
                timingInfo[i] = 0L;
            }

            timingInfo[1] = timer.startTime;

            if (timer.dnsTime != 0L) {
                timingInfo[2] = timer.dnsTime;
            } else {
                timingInfo[2] = 0L;
            }

            if (timer.dneTime != 0L) {
                timingInfo[3] = timer.dneTime;
            } else {
                timingInfo[3] = timingInfo[2];
            }

            if (timer.reuseTime != 0L) {
                timingInfo[4] = timer.reuseTime;
            } else {
                timingInfo[4] = timingInfo[3];
            }

            if (timer.readTime != 0L) {
                timingInfo[5] = timer.readTime;
            } else {
                timingInfo[5] = timingInfo[4];
            }

            if (timer.sendStart != 0L) {
                timingInfo[6] = timer.sendStart;
            } else {
                timingInfo[6] = timingInfo[5];
            }

            if (timer.sendEnd != 0L) {
                timingInfo[7] = timer.sendEnd;
            } else {
                timingInfo[7] = timingInfo[6];
            }

            // From slot 8 on, unset values stay 0 instead of inheriting; slots 9 and 10 both hold
            // recvStart.
            if (timer.insertTime != 0L) {
                timingInfo[8] = timer.insertTime;
            } else {
                timingInfo[8] = 0L;
            }

            if (timer.recvStart != 0L) {
                timingInfo[9] = timer.recvStart;
                timingInfo[10] = timer.recvStart;
            } else {
                timingInfo[9] = 0L;
                timingInfo[10] = 0L;
            }

            if (timer.recvEnd != 0L) {
                timingInfo[11] = timer.recvEnd;
            }

            if (timer.bodyStart != 0L) {
                timingInfo[12] = timer.bodyStart;
            }

            if (timer.bodyEnd != 0L) {
                timingInfo[13] = timer.bodyEnd;
            }

            if (timer.headerStart != 0L) {
                timingInfo[14] = timer.headerStart;
            }

            if (timer.headerEnd != 0L) {
                timingInfo[15] = timer.headerEnd;
            }

            if (timer.finishTime != 0L) {
                timingInfo[16] = timer.finishTime;
            }

            // Negative values in slots 2 to 16 become 0. Slot 0 is filled last, so it is the time
            // of the call.
            for (int i = 2; i < 17; i++) {
                if (timingInfo[i] < 0L) {
                    timingInfo[i] = 0L;
                }
            }

            timingInfo[0] = SystemClock.elapsedRealtime();
        }

        int handle = nativeCreateResponse(this.url, finalStatusCode, this.statusReason, this.mimeType, this.contentLength, this.charset, this.contentDisposition, timingInfo, this.servedFromCache);

        // Request bookkeeping goes to native code as business headers. FromPrefetch is added only
        // after markFromPrefetch has been called.
        nativeSetResponseBusinessHeader(handle, "preConnect", String.valueOf(this.preConnect));
        nativeSetResponseBusinessHeader(handle, "redirectCount", "" + this.redirectTotal);
        nativeSetResponseBusinessHeader(handle, "failCount", "" + this.failCount);
        nativeSetResponseBusinessHeader(handle, "NetMI", String.valueOf(this.netMi));
        nativeSetResponseBusinessHeader(handle, "ResourceLocation", this.servedFromCache ? "HttpCache" : "Network");

        if (this.fromPrefetch) {
            nativeSetResponseBusinessHeader(handle, "FromPrefetch", "1");
        }

        // Each response header is copied through ResponseHeaderSink onto the same handle.
        if (this.response != null) {
            this.response.dispatchHeaders(new ResponseHeaderSink(this, handle));
        }

        return handle;
    }

    /**
     * Moves every buffered chunk to native code. A chunk that the cache writer accepts belongs to
     * the writer from then on; any other chunk is released here. While the listener is cancelled
     * nothing is taken, and the bytes stay buffered.
     */
    private void flushData() {
        if (!this.cancelled) {
            while (true) {
                Chunk c = this.dataBuffer.takeChunk();
                if (c == null) {
                    break;
                }

                nativeAddData(this.nativeRequestId, c.address, c.size);

                if ((this.cacheWriter == null) || (!this.cacheWriter.appendChunk(c))) {
                    c.release();
                }
            }
        }
    }

    /**
     * An unfinished cache write is aborted rather than committed, and the native id is released if
     * it is still held.
     */
    private void releaseResources() {
        if (this.cacheWriter != null) {
            this.cacheWriter.abort();
            this.cacheWriter = null;
        }

        if (this.nativeRequestId != 0) {
            releaseNativeRequest();
        }
    }

    /**
     * Cancels the connection and sets cancelled, which the message branches check before acting.
     */
    private void cancelRequest() {
        if (this.delegate != null) {
            this.delegate.cancel();
            this.delegate = null;
        }
        this.cancelled = true;
        releaseNativeRequest();
    }

    /**
     * Finds where each Basic or Digest scheme starts (case-insensitive, outside quotes) and
     * returns the first usable Digest challenge, else the first usable Basic one, else null. A
     * null header also gives null.
     */
    private static AuthChallenge parseAuthChallenge(String wwwAuth) {
        if (wwwAuth != null) {
            int count = 0;
            int[] offsets = new int[256];
            boolean inQuotes = false;
            int length = wwwAuth.length();
            // Tracking quotes keeps a word such as Basic inside a quoted realm from counting as a
            // scheme start. At most 256 starts are recorded.
            for (int i = 0; (i < length) && (count < 256); i++) {
                char c = wwwAuth.charAt(i);
                if (c == '"') {
                    inQuotes = !inQuotes;
                } else if (!inQuotes) {
                    if (wwwAuth.regionMatches(true, i, "Basic", 0, 5)) {
                        offsets[(count++)] = i;
                    } else if (wwwAuth.regionMatches(true, i, "Digest", 0, 6)) {
                        offsets[(count++)] = i;
                    }
                }
            }
            // Each candidate runs from its start to the next start, or to the end of the header.
            // Example: for a header listing Basic first and then Digest with a nonce, the Digest
            // part is tried first, and Basic only if it is unusable.
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (wwwAuth.regionMatches(true, offsets[i], "Digest", 0, 6)) {
                        String sChallenge = wwwAuth.substring(offsets[i], i + 1 < count ? offsets[(i + 1)] : length);
                        AuthChallenge ach = new AuthChallenge(sChallenge);
                        if (ach.isUsable()) {
                            return ach;
                        }
                    }
                }
                for (int i = 0; i < count; i++) {
                    if (wwwAuth.regionMatches(true, offsets[i], "Basic", 0, 5)) {
                        String sChallenge = wwwAuth.substring(offsets[i], i + 1 < count ? offsets[(i + 1)] : length);
                        AuthChallenge ach = new AuthChallenge(sChallenge);
                        if (ach.isUsable()) {
                            return ach;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * With the embedded SDK on, codes -40 to -49 and any code below -50 become -7; for example,
     * -45 and -71 become -7 while -50 is kept. The detail is cut to start at "detail=", or emptied
     * when that text is absent or at index 0.
     */
    private void failRequest(int errCode, String detail) {
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
            if (((errCode <= -40) && (errCode >= -49)) || (errCode < -50)) {
                errCode = -7;
            }
            if (detail.indexOf("detail=") > 0) {
                detail = detail.substring(detail.indexOf("detail="));
            } else {
                detail = "";
            }
        }
        if (this.uploadInProgress) {
            ListenerCenter.onStateChanged(3, "UploadResult", "0");
            this.uploadInProgress = false;
        }

        this.errorCode = errCode;
        this.errorDetail = detail;
        this.delegate = null;

        // Native code hears of the failure only while the request id is still live.
        if (this.nativeRequestId != 0) {
            nativeHttpFailed(this.nativeRequestId, this.errorCode, this.errorDetail);
            releaseNativeRequest();
        }
        releaseResources();
    }

    /**
     * A null URL leaves the previous URL and host in place. The host is parsed from the URL as
     * given, while the stored URL is its normalized form.
     */
    private void setUrl(String url) {
        if (url != null) {
            this.url = UrlUtils.normalizeUrl(url);

            this.host = UrlUtils.parseHost(url);
        }
    }

    private void addRedirectUrl(String url) {
        this.redirectUrls.add(url);
    }

    /**
     * Follows the Location of the current response. A missing Location makes this response final.
     * A non-network scheme is denied or handed to the app. A network target is served from cache,
     * or refetched through the connection or a fresh dispatch.
     */
    private void doRedirect() {
        if (this.cancelled) {
            return;
        }
        if ((this.host != null) && (DefenceManager.getInstance().isOffNetForHost(this.host.getHostName()))) {
            StringBuilder localStringBuilder2 = new StringBuilder();
            localStringBuilder2.append("background cutnet");
            localStringBuilder2.append(" doRedirect");
            localStringBuilder2.append(" return. url=");
            localStringBuilder2.append(this.url);
            error(-50, "background forbidden");
            return;
        }
        // Per-hop timing records are cleared before the hop is counted.
        this.timingInfo.clearRecords();
        this.redirectCount += 1;

        // The count is raised first, so the call that reaches 16 fails: hops 1 through 15 are
        // followed.
        if (this.redirectCount >= 16) {
            failRequest(-9, "Redirect Too Many");
            return;
        }

        String location = this.response.getLocation();

        if (location != null) {
            // Native code receives the redirect response and may rewrite the target, or return
            // null to stop the redirect.
            int headers = createNativeResponse();
            location = nativeRedirectedToUrl(this.nativeRequestId, this.url, location, headers);
            // For resource type 0 with a web view callback, the starting URL is recorded once,
            // then each target.
            if ((getWebViewCallback() != null) && (this.resourceType == 0)) {
                if (this.redirectUrls.size() == 0) {
                    addRedirectUrl(this.url);
                }
                addRedirectUrl(location);
            }
            if (this.cancelled) {
                return;
            }

            // A null target from native code cancels the request without a failure notice.
            if (location == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("Redirection failed for ");
                builder.append(this.response.getLocation());
                cancelRequest();
                return;
            }

            // A denied scheme fails with -71. An allowed one is reported as onUrlScheme, and the
            // request completes without loading it.
            if (!UrlUtils.isNetworkUrl(location)) {
                // 检测重定向的scheme
                if (UrlAccessController.getInstance().checkUrlAccess(location, this.requestHeaders.get("Referer"))) {
                    error(-71, "");
                } else {
                    ListenerCenter.onStateChanged(1, "onUrlScheme", location);
                    nativeHttpCompleted(this.nativeRequestId);
                    releaseNativeRequest();
                }

                return;
            }

            if ((this.url != null) && (location != null)) {
                if (this.resourceType == 0) {
                    ReferrerCache.getInstance().put(this.url, location);
                }
                String referrer = this.url;
                ParsedUrl2 ruf = new ParsedUrl2(referrer);
                ParsedUrl2 rutf = new ParsedUrl2(location);
                String newRedirect = location;

                // an unexpected cross-host redirect is sent back to the original host's resolved address
                if ((ruf.host != null) && (rutf.host != null) && (!ruf.host.endsWith(rutf.host)) && (RedirectWatchList.getInstance().isHostNotWatched(ruf.host) == 0)) {
                    RedirectStat.getInstance().reportRedirect(ruf.host, rutf.host, "");

                    String iP = null;
                    if (RedirectWatchList.getInstance().isRedirectBlocked(ruf.host, rutf.host) == 0) {
                        iP = DnsCache.getHostAddress(ruf.host);
                    }
                    if (iP != null) {
                        // The new target is the original host's cached DNS address, followed by
                        // the original port and path; with no cached address, the Location is
                        // kept.
                        newRedirect = iP + ":" + ruf.port + ruf.path;
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.append("unexp redirect true");
                    builder.append(" currentUrl=");
                    builder.append(referrer);
                    builder.append(",redirectTo=");
                    builder.append(location);
                    builder.append(",new redirect=");
                    builder.append(newRedirect);

                    HttpLog.forwardLog("unexp redirect true" + " currentUrl=" + referrer + ",redirectTo=" + location + ",new redirect=" + newRedirect);
                }
                location = newRedirect;
            }

            // The cache write for the redirect response is committed before the URL changes.
            if (this.cacheWriter != null) {
                this.cacheWriter.commit();
                this.cacheWriter = null;
            }

            HttpHost oldHost = this.host;
            setUrl(location);
            // Address change, reset the auth credentials.
            if ((oldHost == null) || (!oldHost.equals(this.host))) {
                this.requestHeaders.remove("Authorization");
            }
            addAuthorizationHeader();

            // A pending cache replay belongs to the old URL and is dropped.
            if (this.dispatchTask != null) {
                dispatchTask = null;
            }
            boolean handled = false;

            // With cache use on, the new URL may be answered from cache instead of the network.
            if (CacheManager.isEnabled()) {
                if (this.useCache) {
                    handled = handleCache(this.requestHeaders);
                }
            }
            if ((!handled) && (this.delegate != null)) {
                // A POST redirected by 307 sends its body again, so the upload data, total length
                // and file names are given back to the connection.
                if ((this.method.endsWith("POST")) && (307 == this.statusCode)) {
                    this.delegate.setUploadData(this.uploadData);
                    this.delegate.setUploadTotalLength(this.uploadTotalLen);
                    this.delegate.setUploadFileNames(this.uploadFileNames);
                }

                // A refusal from followRedirect is reported as -9, the same code as too many
                // redirects.
                if (!this.delegate.followRedirect(this.url, this.statusCode, this.requestHeaders)) {
                    failRequest(-9, "Redirect Too Many");
                }
            } else if (!handled) {
                HucManager.getInstance().rewriteHeaders(this.host.getHostName(), this.resourceType, requestHeaders);
                ResponseCache.getInstance();
                if (!ResponseCache.dispatchRequest(this.url, this.method, this.useRealUrl, this.requestHeaders, this.extraParams, null, null, 0L, this, 0, 0)) {
                    failRequest(-12, "Bad Url Error!");
                }

            }
        } else {
            // With no Location, the 3xx response and its buffered body are delivered as the final
            // response.
            notifyResponse();
            flushData();
            nativeHttpCompleted(this.nativeRequestId);
            releaseNativeRequest();
        }
    }

    /**
     * The single routing point: synchronous listeners queue messages for pumpMessages, and all
     * others post to the Handler's looper.
     */
    private void enqueueMessage(Message msg) {
        if (this.synchronous) {
            this.pendingMessages.add(msg);
        } else {
            sendMessage(msg);
        }
    }

    /**
     * Replays an entry as the response and sets servedFromCache, which skips the router hook and
     * reports the location as HttpCache. Synchronous listeners run it inline; others post it to
     * the cache thread as message 101, at the front of the queue for resource type 0.
     */
    private void dispatchCacheTask(CacheEntry entry) {
        this.dispatchTask = new ResponseStreamTask(this, entry);
        this.servedFromCache = true;

        if (isSynchronous()) {
            this.dispatchTask.start();
        } else {
            Message msg = CacheHandlerThread.getInstance().obtainMessage(101, this.dispatchTask);
            if (resourceType == 0) {
                CacheHandlerThread.getInstance().sendMessageAtFrontOfQueue(msg);
            } else {
                msg.sendToTarget();
            }
        }
    }

    /**
     * Goes through enqueueMessage, so for a synchronous listener the bundle event also lands in
     * its pending vector.
     */
    private static void sendMessageWithBundle(LoadListener listener, int action, Bundle bundle) {
        Message m = listener.obtainMessage(action);
        m.setData(bundle);
        listener.enqueueMessage(m);
    }

    /**
     * Replaces any Authorization header with stored credentials for the host and path; when none
     * are stored, the header is left as it is.
     */
    private void addAuthorizationHeader() {
        String p = AuthDispatcher.getInstance().getCredentialsForPath(this.host, this.url);
        if (p != null)
            this.requestHeaders.put("Authorization", p);
    }

    /**
     * Entry validators are added only where the request has none of its own, so validators the
     * request already carries win.
     */
    private static void addConditionalHeaders(Map<String, String> headers, String lastModified, String eTag) {
        if (lastModified != null) {
            if (!headers.containsKey("If-Modified-Since")) {
                headers.put("If-Modified-Since", lastModified);
            }
        }
        if (eTag != null) {
            if (!headers.containsKey("If-None-Match")) {
                headers.put("If-None-Match", eTag);
            }
        }
    }

    /**
     * When addWarpper is set, a builder with the entry, URL, method, headers and upload parts is
     * submitted to CacheManager alongside the cached answer. Hit statistics are counted on every
     * call.
     */
    private void serveCached(boolean addWarpper, Map<String, String> headers, CacheEntry entry, boolean withConditionalHeaders) {
        if (addWarpper) {
            CacheHandlerThread.CacheEntryBuilder builder = new CacheHandlerThread.CacheEntryBuilder();

            builder.entry = entry;
            builder.url = this.url;
            builder.method = this.method;
            builder.headers = headers;
            builder.uploadFileNames = this.uploadFileNames;
            builder.uploadData = this.uploadData;
            builder.uploadTotalLen = this.uploadTotalLen;
            builder.createTime = System.currentTimeMillis();

            CacheManager.getStats().pageCount += 1;
            CacheManager.submit(builder);
        }

        CacheStats stats = CacheManager.getStats();
        int eType = this.resourceType;
        long length = entry.getContentLength();
        // Out-of-range types are counted in bucket 16, as in startRequest.
        if ((eType < 0) || (eType > 16)) {
            eType = 16;
        }
        stats.hitCounts[eType] += 1;
        stats.hitBytes[eType] += length;
        stats.totalBytes += length;
        stats.entryCount += 1;

        if (this.proxyRequest) {
            CacheManager.getStats().phitCount += 1;
        }

        // When the request already had its own validators and the entry holds a 200, a 304 with
        // the stored headers and no body is produced through the normal status, headers and
        // end-data messages. Otherwise the stored body is replayed.
        if ((withConditionalHeaders) && (entry.statusCode == 200)) {
            status(1, 1, 304, "");
            ResponseHeaders responseHeaders = new ResponseHeaders();
            entry.fillHeaders(responseHeaders);
            headers(responseHeaders);
            endData();
            CacheManager.getStats().hitCount3 += 1;
        } else {
            dispatchCacheTask(entry);
        }
    }

    /**
     * Returns true when the request was answered, or failed, from cache, and false when it must go
     * to the network; either way it may add If-Modified-Since and If-None-Match to headers. Only
     * GET, or a null method, is considered.
     */
    private boolean handleCache(Map<String, String> headers) {

        if ((this.method != null) && (!this.method.equals("GET"))) {
            return false;
        }

        CacheEntry entry = null;
        boolean addWarpper = false;

        if ((this.proxyRequest) && (this.resourceType == 6)) { // 在代理情况下且请求的是其他资源时
            entry = CacheManager.lookupEntry(this.url + "__UCPROXY__");
        }
        // Only the plain-URL lookup sets addWarpper, so a stale entry found under the proxy key is
        // served without a builder being submitted.
        if (entry == null) {
            entry = CacheManager.lookupEntry(this.url);
            addWarpper = true;
        }
        this.cachedEntry = entry;

        for (Map.Entry<String, String> kv : headers.entrySet()) {
            String key = (String) kv.getKey();
            String value = (String) kv.getValue();
            Iterator localIterator2 = noCacheHeaders.keySet().iterator();
            while (localIterator2.hasNext()) {
                String nocacheHeader = (String) localIterator2.next();
                if (key.equalsIgnoreCase(nocacheHeader)) {
                    String[] values = value.toLowerCase().split("[ ,;]");
                    for (int i = 0; i < values.length; i++) {
                        if (((String) noCacheHeaders.get(nocacheHeader)).equals(values[i])) {
                            return false;
                        }
                    }
                }
            }

            for (String str : maxAgeZeroHeaders.keySet()) {
                if (key.equalsIgnoreCase(str)) {
                    String[] strArray = value.toLowerCase().split("[ ,;]");
                    for (int i = 0; i < strArray.length; i++) {
                        if (((String) maxAgeZeroHeaders.get(str)).equals(strArray[i])) {
                            if (entry != null) {
                                addConditionalHeaders(headers, entry.lastModified, entry.etag);
                            }
                            return false;
                        }
                    }
                }
            }
        }

        // Computed before the switch adds any validators, so it reflects only the validators the
        // request already carried.
        String conditionalRequest = (String) headers.get("If-Modified-Since");
        String conditionalRequestETag = (String) headers.get("If-None-Match");
        boolean withConditionalHeaders;
        if ((conditionalRequest == null) && (conditionalRequestETag == null)) {
            withConditionalHeaders = false;
        } else {
            withConditionalHeaders = true;
        }

        // Mode 1 serves any entry regardless of age. Mode 2 serves an entry still within expires
        // or softExpires; otherwise it adds validators and serves a stale entry with a positive
        // softExpires, and goes to the network when skipFreshnessCheck is set. Mode 3 is
        // cache-only and fails with -14 on a miss.
        switch (this.cacheMode) {
            case 1:
                if (entry != null) {
                    serveCached(false, headers, entry, withConditionalHeaders);
                    return true;
                }

                break;
            case 2:
                if (entry != null) {
                    if (!this.skipFreshnessCheck) {
                        if (entry.expires > System.currentTimeMillis()) {
                            serveCached(false, headers, entry, withConditionalHeaders);
                            return true;
                        }

                        if (entry.softExpires >= System.currentTimeMillis()) {
                            serveCached(false, headers, entry, withConditionalHeaders);
                            return true;
                        }
                    }

                    addConditionalHeaders(headers, entry.lastModified, entry.etag);
                    if ((!this.skipFreshnessCheck) && (entry.softExpires > 0L)) {
                        serveCached(addWarpper, headers, entry, withConditionalHeaders);
                        return true;
                    }
                }
                return false;
            case 3:
                if (entry != null) {
                    serveCached(false, headers, entry, withConditionalHeaders);
                } else {
                    error(-14, "");
                }
                return true;
            default:
                break;
        }

        // Default rule: an entry is fresh while the later of expires and softExpires is in the
        // future; for example, expires 1000, softExpires 5000 and now 3000 serves it. A stale
        // entry with an ETag or Last-Modified gets validators and, unless skipFreshnessCheck is
        // set, is served through serveCached with addWarpper.
        if (entry != null) {
            if (Math.max(entry.expires, entry.softExpires) > System.currentTimeMillis()) {
                serveCached(false, headers, entry, withConditionalHeaders);
                return true;
            }

            if ((entry.etag != null) || (entry.lastModified != null)) {
                addConditionalHeaders(headers, entry.lastModified, entry.etag);

                if (!this.skipFreshnessCheck) {
                    serveCached(addWarpper, headers, entry, withConditionalHeaders);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Flattens the hook's headers like headers(Map), but without the gzip rule: one entry per
     * Set-Cookie value, and otherwise the last non-null value. A null map returns null, which
     * makes the headers branch drop its message.
     */
    private static ResponseHeaders convertHeaders(Map<String, List<String>> multiValue) {
        if (multiValue == null)
            return null;

        Iterator i = multiValue.entrySet().iterator();
        ResponseHeaders tmpHeaders = new ResponseHeaders();
        while (i.hasNext()) {
            String key = null;
            Map.Entry<String, List<String>> entry = (Map.Entry<String, List<String>>) i.next();
            key = (String) entry.getKey();
            if (key != null) {
                List values = (List) entry.getValue();
                String value = "";
                String strHeaders = "";
                if (values != null) {
                    for (int j = 0; j < values.size(); j++) {
                        if (values.get(j) != null) {
                            value = (String) values.get(j);
                            if (values.size() == 1) {
                                strHeaders = value;
                            } else {
                                strHeaders = strHeaders + ";";
                                strHeaders = strHeaders + value;
                            }
                            if (key.equalsIgnoreCase("Set-Cookie")) {
                                tmpHeaders.setHeader(key, value);
                            }
                        }
                    }

                    if (!key.equalsIgnoreCase("Set-Cookie"))
                        tmpHeaders.setHeader(key, value);
                }
            }
        }
        return tmpHeaders;
    }

    @Override
    public int getNetworkEngin() {
        return this.networkEngine;
    }

    @Override
    public void setNetworkEngin(int id) {
        this.networkEngine = id;
    }

    @Override
    public void setRequest(IRequest request) {
        this.request = request;
    }

    @Override
    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    @Jni
    public void setUploadFileTotalLen(long totalLen) {
        this.uploadTotalLen = totalLen;
    }

    /**
     * Type 0 stores a data part and type 1 a file name, each keyed by its rank as a string; type 1
     * also marks the upload as in progress. A repeated rank replaces the earlier part. Any other
     * type only creates the maps, and true is returned in every case.
     */
    @Jni
    public boolean setUploadMap(String key, byte[] value, int type, int rank) {
        if (this.uploadData == null) {
            this.uploadData = new HashMap<String, byte[]>();
        }
        if (this.uploadFileNames == null) {
            this.uploadFileNames = new HashMap<String, String>();
        }
        if (type == 0) {
            this.uploadData.put(String.valueOf(rank), value);
        } else if (type == 1) {
            this.uploadInProgress = true;
            this.uploadFileNames.put(String.valueOf(rank), key);
        }
        return true;
    }

    static {
        appContext = null;

        noCacheHeaders = new NoCacheHeaders();

        maxAgeZeroHeaders = new MaxAgeZeroHeaders();
        liveCount = 0;
    }

    /**
     * Clears body bytes not yet flushed before posting the new status, so buffered bytes are not
     * carried over into the response that follows.
     */
    @Override
    public void status(int major, int minor, int code, String reason) {
        Map<String, Object> bundle = new HashMap<String, Object>();
        bundle.put("major", major);
        bundle.put("minor", minor);
        bundle.put("code", code);
        bundle.put("reason", reason);

        this.dataBuffer.clear();

        enqueueMessage(obtainMessage(160, bundle));
    }

    /**
     * Looks up the web view by id on first use and keeps its handler once found; a failed lookup
     * is tried again on the next call.
     */
    final MenuHandler getWebViewCallback() {
        if (this.webCallback == null) {
            WebView webview = WebViewRegistry.getById(this.webViewId);
            if (webview != null) {
                this.webCallback = webview.getMenuHandler();
            }
        }
        return this.webCallback;
    }

    /** Upload progress handed to the listener's thread: kind 1, files sent, bytes sent, total. */
    static final class UploadProgress {
        final LoadListener owner;
        int kind;
        int fileCount;
        long uploaded;
        long total;

        UploadProgress(LoadListener owner) {
            this.owner = owner;
        }
    }
}
