/*
 * Runs network bookkeeping on one background thread: a single Handler drains queued messages for
 * the host cache, readiness flags, timeout estimator, visit log, preconnect manager and stat
 * reporter. Static post methods check a config flag or the readiness flags and enqueue a numeric
 * message code, and handleMessage dispatches on that code. Flag updates arrive as code 105, with
 * arg1 selecting the setter. When StateFlags becomes load-ready it calls scheduleHostCheck, which
 * queues a delayed host refresh. Because each message runs in turn on the one looper, work from
 * different callers runs in order and never overlaps.
 */
package com.uc.webview.network.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.pnf.dex2jar0;
import com.uc.webview.network.DoubleRequest;
import com.uc.webview.network.NetworkConfig;
import com.uc.webview.network.NetworkManager;
import com.uc.webview.network.Request;

public class InternalHandler extends Handler {
    private static InternalHandler instance;
    /**
     * StateFlags gets this handler as its owner; handleMessage updates it through code 105
     * messages.
     */
    private StateFlags state = new StateFlags(this);
    private Footprint logBuffer = new Footprint();
    private Prefetcher prefetcher = new Prefetcher();
    private Reporter reporter = new Reporter();

    private InternalHandler(Looper l) {
        super(l);
    }

    public static synchronized InternalHandler getInstance() {
        if (instance == null) {
            // The thread must be started before getLooper, since getLooper waits for a started
            // thread's looper; priority 10 keeps it at background level.
            HandlerThread t = new HandlerThread("INTERNALHANDLER", 10);
            t.start();
            instance = new InternalHandler(t.getLooper());
        }
        return instance;
    }

    /**
     * arg1 selects the StateFlags update in handleMessage: 0 sets the URL, 1 loaded, 2 enables, 3
     * active, 5 paused; other ids do nothing.
     */
    public static synchronized void postCallback(int id, Object obj) {
        getInstance().obtainMessage(105, id, 0, obj).sendToTarget();
    }

    public static synchronized void postFootprint(int type, String referrer, String url) {
        // Only visit types 0 and 1 are queued, and only while the active flag is set; this checks
        // that flag alone, unlike the isActive helper, which needs all four flags.
        if ((type == 0 || type == 1) && getInstance().state.isActive()) {
            if (Footprint.debugLogging) {
                new StringBuilder("footprint onFootPrint ref=").append(referrer).append(",url=").append(url);
            }
            // The referrer and URL travel as one Visit object in message 110 to the visit log.
            Visit pair = new Visit(referrer, url);
            getInstance().obtainMessage(110, pair).sendToTarget();
        }
    }

    public static synchronized void postHostUpdate(RefUrlPair urls) {
        if (NetworkConfig.getInstance().isReferrerEnabled()) {
            // Code 112 hands the pair to HostCache.addRecord, which drops it if either string is
            // null.
            getInstance().obtainMessage(112, urls).sendToTarget();
        }
    }

    public static synchronized void postRequest(Request request) {
        // A null request or one that is not prefetchable is dropped here, before it reaches
        // PreconManager.prefetchSubresources.
        if (request != null && request.isPrefetchable()) {
            getInstance().obtainMessage(115, request).sendToTarget();
        }
    }

    public static synchronized void postRequestAt(Request request, int level) {
        // Unlike the other posts this has no gate; level rides in arg1 to
        // PreconManager.recordRequest.
        getInstance().obtainMessage(113, level, 0, request).sendToTarget();
    }

    public static synchronized void postTimeUpdate(Long value) {
        if (NetworkConfig.getInstance().isReferrerEnabled()) {
            getInstance().obtainMessage(106, value).sendToTarget();
        }
    }

    public static synchronized void postHostCheck(String url) {
        // Code 103 feeds the URL to HostCache.addUrl only when enabled, URL, loaded and active are
        // all set.
        if (isActive()) {
            getInstance().obtainMessage(103, url).sendToTarget();
        }
    }

    public static synchronized void postHostRemoval(String url) {
        // Code 102 calls HostCache.recordAccess, which needs the flags to be load-ready but not
        // active.
        if (isLoaded()) {
            getInstance().obtainMessage(102, url).sendToTarget();
        }
    }

    public static synchronized void postFlushTimer() {
        // The delayed host check is queued before the estimator reset (code 108), and each is
        // gated on its own.
        scheduleHostCheck();
        if (NetworkConfig.getInstance().isReferrerEnabled()) {
            getInstance().obtainMessage(108).sendToTarget();
        }
    }

    public static synchronized void scheduleHostCheck() {
        if (NetworkConfig.getInstance().isReferrerEnabled() && isLoaded()) {
            Message msg = getInstance().obtainMessage(101);
            // The 500 ms delay lets later flag changes land before code 101 runs
            // HostCache.refresh.
            getInstance().sendMessageDelayed(msg, 500L);
        }
    }

    public static synchronized void postHostClear() {
        if (isActive()) {
            getInstance().obtainMessage(104).sendToTarget();
        }
    }

    public static synchronized void postTimerStart() {
        if (NetworkConfig.getInstance().isReferrerEnabled()) {
            getInstance().obtainMessage(107).sendToTarget();
        }
    }

    /**
     * Load-ready means enabled, a non-empty URL and loaded.
     */
    private static boolean isLoaded() {
        InternalHandler handler = getInstance();
        assert handler.state != null;
        return handler.state.isLoadReady();
    }

    /**
     * Ready-to-run adds the active flag to the load-ready flags.
     */
    private static boolean isActive() {
        InternalHandler handler = getInstance();
        assert handler.state != null;
        return handler.state.isReadyToRun();
    }

    public final void removeTask(DoubleRequest request) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // Cancels pending code 111 messages whose object is this same request instance, so its
            // delayed config change never runs.
            getInstance().removeMessages(111, request);
        }
    }

    public final void scheduleTask(DoubleRequest request, int level) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (request != null) {
                // The weight is set whenever the request is non-null, even if the level schedules
                // nothing.
                request.weight = 2;
            }
            // The delay grows with the level; levels outside 0..29 schedule nothing
            int delay;
            if (level >= 0 && level < 2) {
                delay = 3000;
            } else if (level >= 2 && level < 4) {
                delay = 4000;
            } else if (level >= 4 && level < 10) {
                delay = 6000;
            } else if (level >= 10 && level < 30) {
                delay = 10000;
            } else {
                delay = -1;
            }
            if (-1 != delay) {
                // Example: level 5 falls in 4..9, so after 6000 ms code 111 passes this request to
                // NetworkManager.setNetworkConfig.
                Message msg = getInstance().obtainMessage(111, request);
                getInstance().sendMessageDelayed(msg, delay);
                // instanceof is false for null, so source is only set on a real request.
                if (request instanceof DoubleRequest) {
                    request.source = TimeoutEstimator.getInstance().getStatsString();
                }
            }
        }
    }

    public final boolean isPaused() {
        return this.state.isPaused();
    }

    public final void postUrlMessage(String message) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // Code 116 passes the string to PreconManager.recordMainPage on the handler thread.
            getInstance().obtainMessage(116, message).sendToTarget();
        }
    }

    public final void postFlushRequests() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // Code 117 runs PreconManager.prefetchMainPage with no arguments.
            getInstance().obtainMessage(117).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        dex2jar0.b(dex2jar0.a() ? 1: 0);
        switch (msg.what) {
            case 101: {
                HostCache.getInstance().refresh();
                break;
            }
            case 102: {
                String host = (String) msg.obj;
                HostCache.getInstance().recordAccess(host);
                break;
            }
            case 103: {
                String url = (String) msg.obj;
                HostCache.getInstance().addUrl(url);
                break;
            }
            case 104: {
                HostCache.getInstance().forceCleanup();
                break;
            }
            case 105: {
                // Each branch returns directly, so nothing after this switch runs for a handled
                // id.
                int type = msg.arg1;
                Object data = msg.obj;
                switch (type) {
                    case 0: {
                        assert data != null;
                        String url = (String) data;
                        if (state != null) {
                            state.setCurrentUrl(url);
                        }
                        return;
                    }
                    case 1: {
                        assert data != null;
                        boolean loaded = ((Boolean) data).booleanValue();
                        if (state != null) {
                            state.setLoaded(loaded);
                        }
                        return;
                    }
                    case 2: {
                        if (state != null) {
                            state.markEnabled();
                        }
                        return;
                    }
                    case 3: {
                        assert data != null;
                        boolean active = ((Boolean) data).booleanValue();
                        if (state != null) {
                            state.setActive(active);
                        }
                        return;
                    }
                    case 5: {
                        boolean paused = ((Boolean) data).booleanValue();
                        if (state != null) {
                            state.setPaused(paused);
                        }
                        return;
                    }
                    default:
                        break;
                }
                break;
            }
            case 106: {
                assert msg.obj != null;
                // Code 106 carries a boxed Long that is passed on as one sample to the timeout
                // estimator.
                long elapsed = ((Long) msg.obj).longValue();
                TimeoutEstimator.getInstance().addSample(Long.valueOf(elapsed));
                return;
            }
            case 107: {
                TimeoutEstimator.getInstance().onTimeout();
                return;
            }
            case 108: {
                TimeoutEstimator.getInstance().reset();
                return;
            }
            case 109: {
                logBuffer.loadData();
                return;
            }
            case 110:
                // The Visit built in postFootprint reaches the visit log here.
                logBuffer.recordVisit(msg.obj);
                return;
            case 111:
                // Arrives after the delay set by scheduleTask unless removeTask cancelled it
                // first.
                DoubleRequest task = (DoubleRequest) msg.obj;
                NetworkManager.getInstance().setNetworkConfig(task);
                return;
            case 112:
                RefUrlPair entry = (RefUrlPair) msg.obj;
                assert entry != null;
                String referrer = entry.ref;
                String url = entry.url;
                HostCache.getInstance().addRecord(referrer, url);
                break;
            case 113:
                // arg1 holds the level given to postRequestAt.
                PreconManager.getInstance().recordRequest((Request) msg.obj, msg.arg1);
                break;
            case 115:
                PreconManager.getInstance().prefetchSubresources((Request) msg.obj);
                break;
            case 116:
                PreconManager.getInstance().recordMainPage((String) msg.obj);
                break;
            case 117:
                PreconManager.getInstance().prefetchMainPage();
                break;
            case 118:
                // arg1 is an index into the reporter's message table; StatReporter ignores indexes
                // outside it.
                StatReporter.getInstance().logSecondMessage(msg.arg1);
                break;
            case 119:
                StatReporter.getInstance().logFirstMessage(msg.arg1);
                break;
        }
    }

    /** A resource URL and the page that referred to it. */
    public static final class RefUrlPair {
        /**
         * Package-private so handleMessage can read both fields when adding the record.
         */
        final String ref;
        final String url;

        public RefUrlPair(String ref, String url) {
            this.ref = ref;
            this.url = url;
        }
    }

    /** Prefetching done on this handler's thread. */
    private static final class Prefetcher {
    }

    /** Reporting done on this handler's thread. */
    private static final class Reporter {
    }
}
