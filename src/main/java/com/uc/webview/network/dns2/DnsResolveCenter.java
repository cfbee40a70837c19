/*
 * Singleton Handler on its own HandlerThread that resolves host names through DnsRequest objects.
 * doResolve picks a resolver from the request's strategy (the system resolver or
 * AsyncDnsResolver), uses a shared in-memory LRU map for some hosts, and retries failed blocking
 * requests while ResolvePolicy allows. Asynchronous work arrives as messages: enqueue posts a
 * request for handleMessage to resolve on the handler thread, and timeout messages are forwarded
 * to DnsMessageTarget objects. Requests that report through notifyListener land in onResolved,
 * which either re-enqueues them or fires the caller's callback and updates DnsCache and
 * CacheStore. The static helpers use the instance directly, so getInstance must run first.
 */
package com.uc.webview.network.dns2;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.network.DnsCache;
import com.uc.webview.network.NetworkConfig;
import com.uc.webview.utils.DeviceInfo2;

import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.regex.Pattern;

public final class DnsResolveCenter extends Handler implements DnsResolveListener {

    private final static Pattern hostPattern = Pattern.compile("");
    private static DnsResolveCenter instance = null;
    /**
     * Shared by all requests. doResolve reads and writes it only for hosts that
     * DeviceInfo2.isPrivateHost accepts.
     */
    private final static Map<String, InetAddress[]> dnsCache = new AddressCache();
    /** whether the local host address is IPv6 **/
    private boolean hasIpv6 = false;
    /**
     * Refreshed by updateDnsServers; when false, ASYNC requests fail with NO_NETWORK.
     */
    private boolean networkAvailable = true;
    /**
     * Filled from the net.dns1 and net.dns2 system properties on port 53, and returned by
     * getServer.
     */
    private InetSocketAddress primaryServer = null;
    private InetSocketAddress secondaryServer = null;

    private DnsResolveCenter(Looper looper) {
        super(looper);
        // Makes this center the listener that every DnsRequest's notifyListener calls.
        DnsRequest.setListener(this);
    }

    /**
     * Synchronized so only one handler thread and instance are ever created.
     */
    public final static synchronized DnsResolveCenter getInstance() {
        if (instance == null) {
            HandlerThread thread = new HandlerThread("DNSResolveCenter", -1);
            thread.start();
            instance = new DnsResolveCenter(thread.getLooper());
        }
        return instance;
    }

    /**
     * If building the address fails, the method returns early and the previous server stays in
     * place. A type other than MAIN or SUB stores nothing.
     */
    private void setServer(int type, String addr) {
        InetSocketAddress newServer = null;
        try {
            newServer = new InetSocketAddress(addr, 53);
        } catch (Exception e) {
            new StringBuilder("Fail :").append(Log.getStackTraceString(e));
            return;
        }
        if (type == DnsServerType.MAIN) {
            primaryServer = newServer;
        } else if (type == DnsServerType.SUB) {
            secondaryServer = newServer;
        }
    }

    /**
     * Reuses the caller's Message, which arrives in handleMessage after 7 seconds and is passed to
     * its DnsMessageTarget.
     */
    public static void scheduleTimeout(Message msg) {
        if (msg != null) {
            msg.what = 5001;
            instance.sendMessageDelayed(msg, 7 * 1000);
        }
    }

    /**
     * handleMessage picks this message up and runs doResolve on the handler thread after delay
     * milliseconds.
     */
    public static void enqueue(DnsRequest req, int delay) {
        Message msg = instance.obtainMessage(1000, 0, 0, req);
        instance.sendMessageDelayed(msg, delay);
    }

    /**
     * Reads a system property through reflection on android.os.SystemProperties; any failure
     * yields null.
     */
    private static String getSystemProperty(String name) {
        String ret = null;
        try {
            Class<?> spCls = Class.forName("android.os.SystemProperties");
            Method methodGet = spCls.getMethod("get", String.class);
            ret = (String) methodGet.invoke(null, name);
        } catch (Exception e) {
            new StringBuilder("Fail :").append(Log.getStackTraceString(e));
        }
        return ret;
    }

    /**
     * Removes every pending timeout message at once, whichever target it belongs to.
     */
    public static void cancelTimeouts() {
        instance.removeMessages(5001);
    }

    /**
     * Any failure counts as IPv6, which makes doResolve downgrade ASYNC requests to the system
     * resolver.
     */
    private static boolean hasIpv6Address() {
        try {
            final InetAddress addr = InetAddress.getLocalHost();
            return addr instanceof Inet6Address;
        } catch (Throwable e) {
            return true;
        }
    }

    public final InetSocketAddress getServer(int type) {
        if (type == DnsServerType.MAIN) {
            return primaryServer;
        }
        if (type == DnsServerType.SUB) {
            return secondaryServer;
        }
        return null;
    }

    /**
     * Called when a request has been resolved. Retries it if needed, otherwise informs the client of completion.
     */
    @Override
    public final void onResolved(DnsRequest request) {
        new StringBuilder("onAsyncDNSResolved sendCallBack request:").append(request);
        // Only failed requests consult ResolvePolicy. A retry is re-enqueued with no delay, and
        // doResolve resets it before trying again.
        if (request.hasError()) {
            if (ResolvePolicy.getInstance().shouldRetry(request)) {
                new StringBuilder("onAsyncDNSResolved sendCallBack retry Request:").append(request);
                enqueue(request, 0);
                return;
            }
        }
        Message callback = request.getCallbackMessage();
        if (callback != null) {
            try {
                // The callback's obj is replaced with this center before it is sent.
                callback.obj = this;
                callback.sendToTarget();
            } catch (Exception e) {
                new StringBuilder("shotCallBack:").append(e);
            }
        }
        if (request.getAddresses() != null && request.getAddresses().length > 0) {
            // Only the first address goes to DnsCache.
            DnsCache.putAddress(request.getHostName(), request.getAddresses()[0], false);
        }
        CacheStore.getInstance().update(request);
    }

    /**
     * Resolves on the calling thread with a blocking request and the default strategy.
     */
    public final InetAddress[] resolve(final String hostName) throws DnsError {
    	DnsRequest dnsRequest = new DnsRequest(hostName, ResolvePolicy.getInstance().getDefaultStrategy(), true);
        InetAddress[] addr = doResolve(dnsRequest);
        if (!hostName.startsWith("127")) {
            // a non-loopback host resolved to a single 127.x address is checked again with the async resolver
            if (addr != null && addr.length == 1 && addr[0].getHostAddress().startsWith("127.")) {
                // Only when GlobalSettings reports 0 for this host and the whitelist name is the
                // single-address loopback answer replaced by an ASYNC lookup.
                if (GlobalSettings.getInstance().isResourceAccessible("ResUCDNSWhiltelist", hostName) == 0) {
                    DnsRequest htest = new DnsRequest(hostName, ResolveStrategy.ASYNC_DNS_RESOLVE, true);
                    final InetAddress[] tmp = getInstance().doResolve(htest);
                    return tmp;
                }
            }
        }
        return addr;
    }

    public final void updateDnsServers() {
        final NetworkInfo info = NetworkConfig.getInstance().getActiveNetworkInfo();
        // With no active network, the servers and hasIpv6 keep their old values.
        networkAvailable = info != null;
        if (info != null) {
            setServer(DnsServerType.MAIN, getSystemProperty("net.dns1"));
            setServer(DnsServerType.SUB, getSystemProperty("net.dns2"));
            hasIpv6 = hasIpv6Address();
        }
    }

    /**
     * DNS resolve method. It may block calling thread for a long time.
     * 
     * @param request
     *            The DnsRequest to resolve.
     * @return The resolved addresses.
     */
    public final InetAddress[] doResolve(DnsRequest request) throws DnsError {
        // The loop repeats only through the continue below, when ResolvePolicy allows a retry.
        while (true) {
            try {
                // The first reset creates the history list; a retry clears the previous result but
                // keeps the history.
                request.reset();
                InetAddress[] addr = null;
                // Try memory cache first.
                boolean castCache = DeviceInfo2.isPrivateHost(request.getHostName());
                if (castCache) {
                    if ((addr = dnsCache.get(request.getHostName())) != null) {
                        request.setAddresses(addr);
                    }
                }
                if (addr == null) {
                    // Skip cache, do actual resolving now.
                    if (request.getStrategy() == ResolveStrategy.ASYNC_DNS_RESOLVE) {
                        int privateTag = 0;
                        String host = request.getHostName();
                        // 1. de determinate if host is private
                        if (host == null || host.length() == 0 || host.equals("0") || host.equals("localhost")) {
                            privateTag = 1;
                        } else if (!hostPattern.matcher(host).matches()) {
                            privateTag = 2;
                        } else if (hasIpv6) {
                            privateTag = 3;
                        } else if (DeviceInfo2.isPrivateHost(host)) {
                            privateTag = 4;
                        }
                        // 2. downgrade it.
                        if (privateTag > 0) {
                            request.newError(3, "TYPE_" + privateTag);
                            request.recordHistory();
                            request.setStrategy(ResolveStrategy.SYSTEM_DNS_RESOLVE);
                            request.reset();
                        }
                    }
                    // Non-blocking requests may not use the system resolver and fail here instead.
                    if (!request.isBlocking() && request.getStrategy() == ResolveStrategy.SYSTEM_DNS_RESOLVE) {
                        throw request.newError(3, "SYSTEM_AYSNC");
                    }
                    // how it be resolved by DnsServers.
                    DnsResolver resolver = null;
                    switch (request.getStrategy()) {
                        case SYSTEM_DNS_RESOLVE:
                            resolver = SystemResolverHolder.INSTANCE;
                            break;
                        case ASYNC_DNS_RESOLVE:
                            if (networkAvailable) {
                                resolver = AsyncDnsResolver.getInstance();
                            } else {
                                throw request.newError(6, "NO_NETWORK");
                            }
                            break;
                        default:
                            throw request.newError(3, "UNKOWN STRATEGY:" + request.getStrategy());
                    }
                    addr = resolver.resolve(request);
                    if (castCache) {
                        dnsCache.put(request.getHostName(), addr);
                    }
                }
                // Non-blocking requests skip this; their completion goes through notifyListener
                // and onResolved. Hosts served from the memory map do not update CacheStore here.
                if (request.isBlocking()) {
                    request.recordHistory();
                    if (!castCache) {
                        CacheStore.getInstance().update(request);
                    }
                }
                return addr;
            } catch (UnknownHostException ex) {
                // A non-blocking request notifies the listener, which may re-enqueue it, and the
                // error is still rethrown. A blocking request either retries through continue or
                // has its failure stored in CacheStore.
                request.recordHistory();
                if (!request.isBlocking()) {
                    request.notifyListener();
                } else {
                    if (ResolvePolicy.getInstance().shouldRetry(request)) {
                        continue;
                    } else {
                        CacheStore.getInstance().update(request);
                    }
                }
                if (ex instanceof DnsError) {
                    ((DnsError) ex).setDetail(request.toString());
                }
                throw ex;
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // 1000 carries a DnsRequest to resolve, and 5000 to 5999 carry a DnsMessageTarget, such as
        // the timeouts from scheduleTimeout.
        switch (msg.what) {
            case 1000: {
                if (msg.obj != null && msg.obj instanceof DnsRequest) {
                    try {
                        doResolve((DnsRequest) msg.obj);
                    } catch (Exception ignore) {
                        // nothing to do, the error is recorded in the request
                    }
                }
                break;
            }

            default: {
                if (msg.what >= 5000 && msg.what <= 5999) {
                    if (msg.obj != null && msg.obj instanceof DnsMessageTarget) {
                        ((DnsMessageTarget) msg.obj).onMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * The SystemResolver is created on the first use of SYSTEM_DNS_RESOLVE, and class
     * initialization makes that happen once.
     */
    private static final class SystemResolverHolder {
        static final SystemResolver INSTANCE = new SystemResolver();
    }
}
