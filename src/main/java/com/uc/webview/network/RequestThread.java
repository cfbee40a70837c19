/*
 * Worker thread that repeatedly takes a Request from the shared RequestQueue, gets a Connection
 * for it and executes it. Afterwards it either hands the connection back to ConnectionManager for
 * reuse or finishes it. When the queue is empty it waits on the queue object until it is notified
 * or shut down, and reports idle and active changes to the queue's thread manager. createResponse
 * chooses what serves a request: a cached prefetch stream, a direct connection, or one from the
 * connection manager, routed through the system proxy where that applies. After a plain-HTTP main
 * resource it asks the manager to preconnect to the same host.
 */
package com.uc.webview.network;

import android.content.Context;

import com.pnf.dex2jar0;
import com.uc.webview.utils.DeviceInfo2;
import com.uc.webview.network.dispatch.PrefetchScheduler;

import java.io.BufferedInputStream;
import java.io.InputStream;

import org.apache.http.HttpHost;

class RequestThread extends Thread {
    Connection currentRequest;
    private boolean idle;
    protected Context context;
    public int fetchMode = 1;
    protected Object lock;
    protected RequestQueue requestQueue;
    protected volatile boolean running = true;
    protected int threadId;

    RequestThread(Context context, int i, RequestQueue requestQueue) {
        this.context = context;
        setName("C_http" + i);
        this.threadId = i;
        this.requestQueue = requestQueue;
        // The queue itself is the monitor, so code that notifies the queue wakes this thread;
        // shutdown uses the same monitor.
        this.lock = this.requestQueue;
    }

    public static Connection createResponse(Request request, RequestQueue requestQueue, boolean z) {
        // A prefetched main resource is served from the cached stream.
        if (request.isMainResource() && request.requestType == 0) {
            try {
                InputStream consumeCached = PrefetchScheduler.getInstance().consumeCached(request);
                if (consumeCached != null) {
                    BufferedInputStream bufferedStream = new BufferedInputStream(consumeCached);
                    return new StreamRequest(request.host, bufferedStream, requestQueue);
                }
            } catch (Exception e) {
            }
        }
        // HTTPS and local hosts go straight to the request host; any other request goes through
        // the system proxy when one is set.
        HttpHost systemProxy = NetworkConfig.getInstance().getSystemProxy();
        HttpHost httpHost;
        if (request.host.getSchemeName().equals("https")) {
            httpHost = request.host;
        } else if (systemProxy == null || DeviceInfo2.isLocalHost(request.host.getHostName())) {
            httpHost = request.host;
        } else {
            httpHost = systemProxy;
        }
        Connection createDirectRequest;
        // A direct request bypasses the manager and gets a new connection. Otherwise
        // ConnectionManager supplies one from the chosen host, the priority from
        // ConnectionStrategyCenter and the request's usesPreconnection value.
        if (z) {
            createDirectRequest = Connection.createDirect(httpHost, systemProxy, requestQueue);
        } else {
            PendingConnection connection = new PendingConnection(httpHost, ConnectionStrategyCenter.getPriority(request), request.usesPreconnection());
            createDirectRequest = ConnectionManager.getInstance().obtainConnection(connection, requestQueue);
        }
        return createDirectRequest;
    }

    private void notifyIdle(boolean z) {
        // Only a NetworkRequestQueue has a thread manager to notify; other queue types get no
        // report.
        if (this.requestQueue instanceof NetworkRequestQueue) {
            ((NetworkRequestQueue) this.requestQueue).threadManager.updateActiveCount(z);
        }
    }

    final void shutdown() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // running is cleared under the lock and waiters are woken, so a thread blocked in wait
        // sees running false and leaves its loop.
        synchronized (this.lock) {
            this.running = false;
            this.lock.notifyAll();
        }
    }

    public final int getThreadId() {
        return this.threadId;
    }

    final Request fetchRequest() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.requestQueue.getRequest(this.fetchMode);
    }

    @Override
    public void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        android.os.Process.setThreadPriority(1);
        while (this.running) {
            Request fetchRequest = fetchRequest();
            if (fetchRequest == null) {
                notifyIdle(true);
                synchronized (this.lock) {
                    this.idle = true;
                    try {
                        // Fetching again under the lock before waiting picks up a request queued
                        // between the first fetch and taking the lock. Checking running catches a
                        // shutdown in that gap.
                        if (this.running && (fetchRequest = fetchRequest()) == null) {
                            this.lock.wait();
                        }
                    } catch (InterruptedException e) {
                    }
                    this.idle = false;
                }
                // idle is false again here, so this reports the thread as active.
                notifyIdle(this.idle);
            }
            if (fetchRequest != null) {
                if (fetchRequest.isMainResource()) {
                    HeartBeatStats.getInstance().onTick();
                }
                this.currentRequest = createResponse(fetchRequest, this.requestQueue, fetchRequest.direct);
                this.currentRequest.setFetchMode(this.fetchMode);
                this.currentRequest.setRequest(fetchRequest);
                fetchRequest.onDispatched();
                int i;
                // i records the outcome for the preconnect below: 0 when execution succeeded and
                // the manager took the connection back, 1 when the connection was finished
                // instead.
                if (!this.currentRequest.execute()) {
                    this.currentRequest.finish();
                    i = 1;
                } else if (ConnectionManager.getInstance().recycle(this.currentRequest)) {
                    i = 0;
                } else {
                    this.currentRequest.finish();
                    i = 1;
                }
                // Only main resources over plain HTTP that did not use a preconnection trigger a
                // HIGH preconnect to the target host, passing 5 after a recycle and 1 otherwise.
                if (!fetchRequest.usesPreconnection() && fetchRequest.isMainResource() && !fetchRequest.host.getSchemeName().equals("https")) {
                    ConnectionManager.getInstance().preconnectHost(this.currentRequest.targetHost.getHostName(), i != 0 ? 1 : 5, true, Priority.HIGH);
                }
                this.currentRequest = null;
            }
        }
        // On exit the thread notifies one waiter on the same lock, then reports its id to
        // ConnectionManager.
        synchronized (this.lock) {
            this.lock.notify();
        }
        ConnectionManager.onThreadExit(this.threadId);
    }

    @Override
    public String toString() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String connection;
        synchronized (this) {
            String str;
            connection = this.currentRequest == null ? "" : this.currentRequest.toString();
            // "w" while waiting for a request, "a" while active
            if (this.idle) {
                str = "w";
            } else {
                str = "a";
            }
            // For example, idle thread 3 with no current request gives "cid 3 w ".
            connection = "cid " + this.threadId + " " + str + " " + connection;
        }
        return connection;
    }
}
