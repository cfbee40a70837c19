/*
 * Process-wide entry point that turns load requests into queued network requests; one instance is
 * built by getInstance(Context) and shared afterwards. requestURL and sendRequest send each
 * request to the shared worker queue, or to a one-thread queue when the handler is synchronous,
 * and attach a NetworkCallback as the handler's delegate. formatRequest builds a request without
 * submitting it, so that sendRequest can queue it later. At most one prefetch is held in
 * prefetchListener: prefetchUrl starts it, and a later matching type-0 asynchronous load takes it
 * over instead of issuing a new request. notifyStatus moves URL status reports onto the Handler's
 * thread and passes them to the first active WebView's observer.
 */
package com.uc.webview.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.uc.webkit.WebView;
import com.uc.webkit.WebViewRegistry;
import com.uc.webview.business.settings.BusinessRuleManager;
import com.uc.webview.business.stat.StatsRecorder;
import com.uc.webview.export.internal.interfaces.EventHandler;
import com.uc.webview.export.internal.interfaces.INetwork;
import com.uc.webview.export.internal.interfaces.IRequest;
import com.uc.webview.network.dispatch.InternalHandler;
import com.uc.webview.uc.StateChangeDispatcher;
import com.uc.webview.utils.DeviceInfo2;

import java.util.Map;

public final class NetworkManager implements INetwork {
    /**
     * Set once, under the class lock, by getInstance(Context); getInstance() returns null until
     * that first call.
     */
    private static NetworkManager instance;
    /**
     * Shared queue for asynchronous requests; a synchronous handler instead gets its own
     * one-thread queue on each call.
     */
    private NetworkRequestQueue requestFactory;
    private SslErrorDispatcher  sslPrefs;

    /**
     * Called only from getInstance(Context), which passes the application context, so the
     * singleton holds no shorter-lived context.
     */
    private NetworkManager(Context context) {
        requestFactory = new NetworkRequestQueue(context, NetworkRequestQueue.threadNumNormal);
        sslPrefs = new SslErrorDispatcher();
        DeviceInfo2.setDataDir(context.getApplicationInfo().dataDir);
        InternalHandler.postCallback(2, null);
        StateChangeDispatcher.getInstance().attachContext(context);
        StateChangeDispatcher.getInstance().addListener(HeartBeatManager.getInstance());
        UrlAccessController.getInstance().loadRules(BusinessRuleManager.getInstance().getValue("bwlist_apps_call_forbid"));

        // new Handler() binds to the Looper of the thread running this constructor, so the first
        // getInstance(Context) call must come from a thread that has a Looper, and every status
        // report is handled on that thread.
        handler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                switch(msg.what) {
                    case 1:
                        // Reads the fields in the same layout notifyStatus packs them: the URL in
                        // obj and the status in arg1.
                        String url = (String) msg.obj;
                        int status = msg.arg1;
                        // Only the first active WebView from the registry is notified; with no
                        // active view, or a view without an observer, the report is dropped.
                        WebView wv = WebViewRegistry.getFirstActive();
                        if (wv != null && wv.getUrlStatusObserver() != null)
                                wv.getUrlStatusObserver().onUrlStatus(url, status);
                }
            }
        };
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if(instance == null) {
            instance = new NetworkManager(context.getApplicationContext());
        }

        return instance;
    }

    public static synchronized NetworkManager getInstance() {
        return instance;
    }

    /**
     * Returns 1 for status 0 with one of the listed types, unless the last recorded status starts
     * with a listed prefix, in which case it returns 4; returns 2 for status 1 and 3 otherwise.
     * E.g. status 0, type 2, last status "404 ..." gives 4; the same with a null last status gives
     * 1; status 0, type 3 gives 3.
     */
    public static int resolveType(int status, int type) {
        int result = 4;
        if(status == 0 && (type == 1 || type == 2 || type == 4 || type == 7 || type == 11)) {
            String lastStatus = NetworkTypeProvider.getInstance().getLastStatus();
            if (lastStatus == null
                    || !lastStatus.startsWith("404") && !lastStatus.startsWith("405")
                    && !lastStatus.startsWith("510") && !lastStatus.startsWith("452")) {
                result = 1;
            }
        } else {
            result = status == 1 ? 2 : 3;
        }
        return result;
    }

    public final void addLoadListener(LoadListener completion) {
        // Null listeners are ignored; the others are queued on the SSL error dispatcher.
        if(completion != null) {
            sslPrefs.enqueue(completion);
        }
    }

    public final void setNetworkConfig(DoubleRequest config) {
        requestFactory.addTask(config);
    }

    /**
     * Field initializers run before the constructor body, so this null is replaced by the Handler
     * built there rather than clearing it.
     */
    private Handler handler = null;

    /**
     * Packs what=1, arg1=status, arg2=0 and obj=url, which is the layout the case-1 branch of the
     * handler reads.
     */
    public final void notifyStatus(String targetUrl, int status) {
        handler.obtainMessage(1, status, 0, targetUrl).sendToTarget();
    }

    /**
     * The single pending prefetch. Each prefetchUrl replaces it, and it is cleared when a load
     * takes it over or when it is cancelled.
     */
    private PrefetchLoadListener prefetchListener = null;

    public final boolean prefetchUrl(String url, String method, boolean newUrlLoading,
                                    Map<String, String> headers, Map<String, String> extraHeaders,
                                    PrefetchLoadListener listener, int requestType,
                                    Map<String, String> formMap, Map<String, byte[]> uploadFiles, int cacheMode) {
        StatsRecorder.getInstance().setStartTime(requestFactory.threadManager.getActiveCount());
        // Issues nothing and returns false unless the shared queue's thread manager reports more
        // than three active threads; with exactly 3 active it records a marker and stops.
        if(!(requestFactory.threadManager.getActiveCount() > 3)){
            StatsRecorder.getInstance().recordUrl("h_125");
            return false;
        }
        try {
            // Cancels any earlier prefetch first, so that at most one is pending.
            if(prefetchListener != null){
                StatsRecorder.getInstance().recordUrl("h_117");
                prefetchListener.cancel();
                prefetchListener = null;
            }

            StatsRecorder.getInstance().recordUrl("h_111");
            if (newUrlLoading) {
                StatsRecorder.getInstance().recordUrl("h_119");
            }

            // prefetchListener is still null during this call, so requestURL cannot match the new
            // prefetch against itself. The prefetch is stored only after its request is created,
            // and it is sent with priority 10.
            boolean result = requestURL(listener, url, method, newUrlLoading, headers,
                    extraHeaders, formMap, uploadFiles, cacheMode, requestType, 10);
            prefetchListener = listener;
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void cancelPrefetchLoad() {
        // With nothing pending, only the field is cleared and no marker is recorded.
        if (prefetchListener != null) {
            prefetchListener.cancel();
            StatsRecorder.getInstance().recordUrl("h_113");
        }
        prefetchListener = null;
    }

    @Override
    public final void clearUserSslPrefTable() {
        sslPrefs.clearAllowed();
    }


    @Override
    public final IRequest formatRequest(EventHandler callback, String url, String method, boolean newUrlLoading,
                                        Map<String, String> headers, Map<String, String> extraHeaders,
                                        Map<String, String> formMap, Map<String, byte[]> uploadFiles,
                                        long cacheMode, int requestType, int priority) {
        // Builds the request through buildRequest without queuing it; sendRequest later submits it
        // and reuses or creates the delegate.
        ListenerContract eventHandler = (ListenerContract) callback;
        return requestFactory.buildRequest(url, method, newUrlLoading, headers, extraHeaders,
                formMap, uploadFiles, cacheMode, eventHandler, requestType, priority);
    }

    @Override
    public final int getNetworkType() {
        return 0;
    }

    @Override
    public final String getVersion() {
            return "1.0";
    }

    @Override
    public final boolean requestURL(EventHandler callback, String url, String method, boolean newUrlLoading,
                                    Map<String, String> headers, Map<String, String> extraHeaders,
                                    Map<String, String> formMap, Map<String, byte[]> uploadFiles,
                                    long cacheMode, int requestType, int priority) {
        // This cast sits before the try block, so a callback that is not a ListenerContract throws
        // ClassCastException rather than returning false.
        ListenerContract eventHandler = (ListenerContract) callback;

        try {
            HttpLog.forwardLog("Network.java:requestURL: " + url);

            NetworkRequestQueue runtimeRequestFactory = requestFactory;
            // A synchronous handler gets a fresh one-thread queue, kept apart from the shared
            // asynchronous workers.
            if (eventHandler.isSynchronous()) {
                runtimeRequestFactory = new NetworkRequestQueue(eventHandler.getContext(), 1);
            }

            // Only type-0 requests are checked against a pending prefetch.
            if (prefetchListener != null && requestType == 0) {
                String eventUrl = eventHandler.getUrl();
                String eventMethod = eventHandler.getMethod();



                // A prefetch can be taken over only by an asynchronous handler whose URL and
                // method are known and which the prefetch listener matches.
                if (!eventHandler.isSynchronous() && eventUrl != null && eventMethod != null &&
                        prefetchListener.matches(eventUrl, eventMethod, eventHandler.isSkipFreshnessCheck(), newUrlLoading)) {

                    // When accept succeeds, the handler is served by the running prefetch: no new
                    // request is created, and the method returns true.
                    if (prefetchListener.accept(eventHandler)) {
                        StatsRecorder.getInstance().setFinishTime(System.currentTimeMillis());
                        StatsRecorder.getInstance().recordUrl("h_112");
                        if (newUrlLoading) {
                            StatsRecorder.getInstance().recordUrl("h_120");
                        }
                        prefetchListener = null;
                        return true;
                    }
                }
                // Any type-0 request that does not take over the prefetch cancels and discards it,
                // including synchronous requests.
                prefetchListener.cancel();
                prefetchListener = null;
            }


            Request request = runtimeRequestFactory.createRequest(url, method, newUrlLoading, headers, extraHeaders,
                    formMap, uploadFiles, cacheMode, eventHandler, requestType, priority);
            // The delegate ties this manager to the new request.
            eventHandler.setDelegate(new NetworkCallback(this, request));

            // For a synchronous handler, pumpMessages runs first and the threads of the one-thread
            // queue are resumed afterwards.
            if(eventHandler.isSynchronous()) {
                eventHandler.pumpMessages();
                runtimeRequestFactory.threadManager.resumeThreads();
            }
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    @Override
    public final boolean sendRequest(IRequest request) {
        // A null request is rejected with false before any queue or prefetch is touched.
        if (request == null) {
            return false;
        }
        // The handler comes from the request, so the callback passed to formatRequest must be a
        // ListenerContract.
        ListenerContract eventHandler = (ListenerContract) request.getEventHandler();

        NetworkRequestQueue runtimeRequestFactory = requestFactory;
        if (eventHandler.isSynchronous()) {
            runtimeRequestFactory = new NetworkRequestQueue(eventHandler.getContext(), 1);
        }

        if (prefetchListener != null && request.getRequestType() == 0) {
            String eventUrl = eventHandler.getUrl();
            String eventMethod = eventHandler.getMethod();
            if (!eventHandler.isSynchronous() && eventUrl != null && eventMethod != null) {
                PrefetchLoadListener listener = prefetchListener;
                request.getHeaders();
                boolean skipFreshnessCheck = eventHandler.isSkipFreshnessCheck();
                boolean isUCProxy = request.getIsUCProxy();
                request.getUploadDataMap();
                // Here the fourth match argument is the request's getIsUCProxy(), where requestURL
                // passes newUrlLoading.
                if (listener.matches(eventUrl, eventMethod, skipFreshnessCheck, isUCProxy)
                        && prefetchListener.accept(eventHandler)) {
                    StatsRecorder.getInstance().setFinishTime(System.currentTimeMillis());
                    StatsRecorder.getInstance().recordUrl("h_112");
                    if (request.getIsUCProxy()) {
                        StatsRecorder.getInstance().recordUrl("h_120");
                    }
                    prefetchListener = null;
                    return true;
                }
            }
        }


        // Unlike requestURL, a pending prefetch that does not match is left in place here. The
        // request is added to the shared queue.
        requestFactory.addRequest(request);
        NetworkCallback callback = eventHandler.getDelegate();
        // A delegate that is already present is pointed at this request; otherwise a new
        // NetworkCallback is attached.
        if (callback != null) {
            callback.setRequest(request);
        } else {
            eventHandler.setDelegate(new NetworkCallback(this, request));
        }
        if(eventHandler.isSynchronous()) {
            eventHandler.pumpMessages();
            runtimeRequestFactory.threadManager.resumeThreads();
        }
        return true;
    }
}
