/*
 * Resolves host names in the background and stores each address in DnsCache. Callers post hosts
 * with addPendingHost and trigger resolution with flushPending. Both calls send messages to a
 * handler owned by a dedicated worker thread, which also holds the LRU list that checkLruHosts
 * refreshes periodically. getInstance creates the resolver lazily and the constructor starts the
 * worker at once, so the lists and the handler exist only after that thread has run.
 */
package com.uc.webview.network;

import android.os.Handler;
import android.os.Looper;

import com.pnf.dex2jar0;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;

public final class DnsResolver {
    static DnsResolver instance;
    /**
     * checkLruHosts does nothing while this is false.
     */
    boolean dnsEnabled;
    /**
     * The next LRU refresh runs no earlier than this time plus lruTimeoutMs (30 minutes); at 0 the
     * first enabled check runs immediately.
     */
    long lastCheckTime;
    List<String> pendingHosts;
    LinkedList<String> lruHosts;
    Looper looper;
    volatile Handler handler;
    int lruTimeoutMs = 1800000;
    /**
     * DnsHandler evicts the tail once the LRU list holds this many hosts.
     */
    int lruSize = 30;
    Object lock = new Object();
    Thread workerThread = new DnsWorkerThread(this);

    public static DnsResolver getInstance() {
        if (instance == null) {
            instance = new DnsResolver();
        }
        return instance;
    }

    DnsResolver() {
        this.workerThread.start();
    }

    // Re-resolves every host of the LRU list once the check interval has passed.
    static void checkLruHosts(DnsResolver dnsResolver) {
        new StringBuilder("DNS check checkLRUPrivate in. last=").append(dnsResolver.lastCheckTime).append(",current=").append(System.currentTimeMillis());
        if (dnsResolver.dnsEnabled && System.currentTimeMillis() >= dnsResolver.lastCheckTime + dnsResolver.lruTimeoutMs) {
            new StringBuilder("DNS check checkLRUPrivate threadid=").append(Thread.currentThread().getId()).append(",size=").append(dnsResolver.lruHosts.size());
            int i = 0;
            // Each step moves the head to the tail and resolves it, so after size steps every host
            // has been resolved once and the order is back as before. Pending hosts are drained at
            // each step, so they are not held behind the whole list.
            while (i < dnsResolver.lruHosts.size()) {
                if (dnsResolver.pendingHosts.size() > 0) {
                    dnsResolver.checkPendingHosts();
                }
                i++;
                String str = dnsResolver.lruHosts.remove(0);
                dnsResolver.lruHosts.addLast(str);
                resolveHost(str);
            }
            // The timestamp is taken after the loop, so the interval counts from the end of the
            // refresh.
            dnsResolver.lastCheckTime = System.currentTimeMillis();
        }
    }

    static void resolveHost(String str) {
        new StringBuilder("DNS check checkHost host=").append(str).append(",threadid=").append(Thread.currentThread().getId());
        try {
            // Only the first address returned is cached; if resolution fails the cache is left
            // unchanged.
            DnsCache.updateAddress(str, InetAddress.getAllByName(str)[0]);
        } catch (UnknownHostException e) {
        } catch (Exception e2) {
        }
    }

    final void checkPendingHosts() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        new StringBuilder("DNS check checkPendingPrivate threadid=").append(Thread.currentThread().getId()).append(",size=").append(this.pendingHosts.size());
        // Drains the list from the head, in insertion order, until it is empty.
        while (this.pendingHosts.size() > 0) {
            resolveHost(this.pendingHosts.remove(0));
        }
    }

    public final void addPendingHost(String str) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Handler h = awaitHandler();
        h.sendMessage(h.obtainMessage(2, str));
    }

    public final void flushPending() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Handler h = awaitHandler();
        h.sendMessage(h.obtainMessage(0));
    }

    // The worker thread creates the handler once it has started running.
    private Handler awaitHandler() {
        // addPendingHost may be called right after getInstance, before the worker has created the
        // handler. The field is volatile, so this spin sees the worker's write.
        while (this.handler == null) {
            Thread.yield();
        }
        return this.handler;
    }
}
