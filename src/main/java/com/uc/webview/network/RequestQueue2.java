/*
 * Pools pending connections per host and hands unopened ones to two Worker threads. enqueue puts
 * an entry both on the priority readyQueue, which workers drain through takeNext, and at the front
 * of its host's list in hostQueues. Once opened, entries are indexed by connection id in
 * activeById. dequeueFor lends an open connection to a new request, attachConnection records a
 * live one, and sweepExpired moves expired entries to doneQueue. flushDone then passes them to
 * HandlerHolder on the main looper for closing. The instance's own monitor guards these structures
 * and is also what idle workers wait on.
 */
package com.uc.webview.network;

import android.os.SystemClock;
import android.util.SparseArray;

import com.pnf.dex2jar0;
import com.uc.webview.network.dispatch.PreconManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

import org.apache.http.HttpHost;

public final class RequestQueue2 {

    /**
     * Host lists hold the newest entry first, because enqueue and attachConnection both use
     * addFirst. This means removeLast drops the oldest.
     */
    private LinkedHashMap<HttpHost, LinkedList<PendingConnection>> hostQueues = new LinkedHashMap<HttpHost, LinkedList<PendingConnection>>();
    private PriorityBlockingQueue<PendingConnection> readyQueue = new PriorityBlockingQueue<PendingConnection>();
    /**
     * Keyed by connection id. Entries are added only by Worker after a successful open and by
     * attachConnection.
     */
    SparseArray<PendingConnection> activeById = new SparseArray<PendingConnection>();
    /**
     * Entries waiting to be closed, filled under this instance's lock and emptied by flushDone.
     */
    LinkedList<PendingConnection> doneQueue = new LinkedList<PendingConnection>();
    private LinkedList<Worker> workers = new LinkedList<Worker>();
    private HandlerHolder handler = null;

    private static RequestQueue2 instance;

    /**
     * The first call builds the pool, which starts two worker threads.
     */
    static synchronized RequestQueue2 getInstance() {
        if (instance == null) {
            instance = new RequestQueue2();
        }
        return instance;
    }

    /**
     * Both workers get this instance as owner and queue, and are numbered 0 and 1 in their thread
     * names.
     */
    private RequestQueue2() {
        for (int i = 0; i < 2; i++) {
            workers.addLast(new Worker(this, this, i));
        }

        ListIterator<Worker> it = workers.listIterator(0);
        while (it.hasNext()) {
            it.next().start();
        }

        handler = HandlerHolder.getInstance();
    }

    private synchronized int hostCount() {
        return hostQueues.size();
    }

    /**
     * Sends the ids of every indexed connection to JNetworkManager.selectIcfd under the
     * JNetworkManager class lock. It then refreshes each connection whose id comes back; returned
     * ids not found in activeById are skipped.
     */
    private void closeActive() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (activeById.size() > 0) {
                int[] active, idle;
                synchronized (JNetworkManager.class) {
                    active = new int[activeById.size()];
                    for (int i = 0; i < activeById.size(); i++) {
                        active[i] = activeById.keyAt(i);
                    }
                    idle = JNetworkManager.selectIcfd(active, activeById.size());
                }
                if (idle != null && idle.length > 0) {
                    PendingConnection conn;
                    for (int i = 0; i < idle.length; i++) {
                        conn = activeById.get(idle[i]);
                        if (conn != null) {
                            conn.connection.refresh();
                        }
                    }
                }
            }
        }
    }

    /**
     * The deadline uses elapsedRealtime, so wall-clock changes do not move it. At 10000 with a
     * timeout of 5000 it becomes 15000, and sweepExpired drops the entry once now exceeds that.
     */
    static void computeExpiry(PendingConnection cn) {
        cn.expiry = SystemClock.elapsedRealtime()
                + ConnectionManager.getInstance().timeoutFor(cn);
    }

    /**
     * notify requires holding this monitor, which the synchronized modifier provides. It wakes one
     * Worker blocked in queue.wait.
     */
    private synchronized void wakeWaiter() {
        notify();
    }

    /**
     * Only the host list changes; readyQueue and activeById are left as they are.
     */
    final void removeFromHost(PendingConnection conn) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (conn != null) {
                LinkedList<PendingConnection> subQueue = hostQueues.get(conn.host);
                if (subQueue != null) {
                    subQueue.remove(conn);
                }
            }
        }
    }

    /**
     * Returns null at once when nothing is ready. Worker then polls again under this lock before
     * waiting, so a wakeup sent between the two polls is not lost.
     */
    final synchronized PendingConnection takeNext() {
        return readyQueue.poll();
    }

    /**
     * Sends a copy, so the main-thread handler can iterate it while this list is cleared and
     * refilled. Nothing is sent when the list is empty.
     */
    private void flushDone() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            if (doneQueue.size() > 0) {
                LinkedList<PendingConnection> list = (LinkedList<PendingConnection>) doneQueue.clone();
                handler.obtainMessage(258,
                        list).sendToTarget();
                doneQueue.clear();
            }
        }
    }

    public final synchronized int countForHost(HttpHost host) {
        LinkedList<PendingConnection> subQueue = hostQueues.get(host);
        return subQueue != null ? subQueue.size() : 0;
    }

    /**
     * Every indexed entry is queued for closing and flushed. Entries never opened are just dropped
     * from the queues.
     */
    public final void clearAll() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            for (int i = 0; i < activeById.size(); i++) {
                doneQueue.add(activeById.valueAt(i));
            }
            flushDone();

            readyQueue.clear();
            hostQueues.clear();
            activeById.clear();
        }
    }

    /**
     * Entries without a host are ignored. A type 5 entry is refused when 256 hosts are already
     * tracked, or when its existing host list holds 8 or more entries. Other types with a host are
     * always queued.
     */
    public final void enqueue(PendingConnection conn) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            HttpHost host = conn.host;
            if (host != null && (hostCount() < 256 || conn.type != 5)) {
                LinkedList<PendingConnection> subQueue = hostQueues.get(host);
                if (subQueue == null) {
                    subQueue = new LinkedList<PendingConnection>();
                    hostQueues.put(host, subQueue);
                } else if (conn.type == 5 && subQueue.size() >= 8) {
                    return;
                }

                readyQueue.add(conn);
                subQueue.addFirst(conn);
                // The woken worker cannot run until enqueue releases this lock.
                wakeWaiter();
                if (conn.state == 6) {
                    PreconManager.getInstance().reportEnd();
                }
            }
        }
    }

    public final synchronized int pendingCount() {
        return readyQueue.size();
    }

    /**
     * Counts the host's entries that carry a connection object, whether or not it is open.
     */
    public final int busyCountForHost(HttpHost host) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int result = 0;
        synchronized (this) {
            LinkedList<PendingConnection> subQueue = hostQueues.get(host);
            if (subQueue != null) {
                for (PendingConnection conn : subQueue) {
                    if (conn.connection != null) {
                        ++result;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Walks the host list newest first and returns the first usable connection, or null. Its entry
     * is removed from both the list and activeById, so it cannot be lent twice. Entries with no
     * connection, no stream, or a closed connection are skipped. A connection in state 1 is passed
     * over when importantOnly holds, and is refreshed and skipped when it is not idle.
     */
    public final Connection dequeueFor(PendingConnection newConn) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Connection result = null;

        synchronized (this) {
            HttpHost host = newConn.host;
            ConnectionStrategyCenter.getStrategy(newConn.type);
            // True only when allowSubreqPreconn is off and the new request is not IMPORTANT.
            boolean importantOnly = ConnectionStrategyCenter.allowSubreqPreconn ? false : newConn.priority != Priority.IMPORTANT;

            LinkedList<PendingConnection> subQueue = hostQueues.get(host);
            if (subQueue != null && subQueue.size() > 0) {
                Iterator<PendingConnection> iterator = subQueue.iterator();
                PendingConnection conn;
                while (iterator.hasNext()) {
                    conn = iterator.next();
                    if (conn.connection == null || conn.connection.stream == null
                            || conn.connection.isClosed()) {
                        continue;
                    }

                    if (conn.connection.state == 1)
                    {
                        if (importantOnly) {
                            continue;
                        }

                        if (!conn.connection.isIdle()) {
                            conn.connection.refresh();
                            continue;
                        }
                    }

                    result = conn.connection;

                    iterator.remove();

                    Connection retconn = conn.connection;
                    retconn.lastUsed = SystemClock.elapsedRealtime();
                    synchronized (this) {
                        activeById.remove(retconn.id());
                    }

                    if (conn.state == 6 && retconn.state == 1) {
                        PreconManager.getInstance().reportStart();
                    }

                    break;
                }
            }
        }

        return result;
    }

    /**
     * closeActive runs first, outside the main lock. Then every entry whose connection reports
     * expired, or whose positive deadline has passed, moves to doneQueue. Hosts left empty are
     * removed, and flushDone hands the entries over for closing. An entry with expiry 0 expires
     * only through its connection.
     */
    public final void sweepExpired() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        closeActive();

        LinkedList<PendingConnection> subQueue;
        long now = SystemClock.elapsedRealtime();
        int id;
        PendingConnection conn;

        synchronized (this) {
            Iterator<Map.Entry<HttpHost, LinkedList<PendingConnection>>> mapEntryIterator = hostQueues.entrySet()
                    .iterator();
            while (mapEntryIterator.hasNext()) {
                subQueue = mapEntryIterator.next().getValue();
                Iterator<PendingConnection> iterator = subQueue.iterator();
                while (iterator.hasNext()) {
                    conn = iterator.next();
                    if ((conn.connection != null && conn.connection.isExpired())
                            || (conn.expiry > 0 && now > conn.expiry)) {
                        doneQueue.add(conn);

                        iterator.remove();
                        id = conn.connection.id();
                        activeById.remove(id);
                    }
                }
                if (subQueue.size() == 0) {
                    mapEntryIterator.remove();
                }
            }
        }

        flushDone();
    }

    /**
     * Sets state 2 and stamps createdAt and a fresh deadline before locking. A host holding more
     * than 8 entries loses its oldest, which is queued for closing only if it had a connection.
     * With 9 entries, one is removed and the new one added, leaving 9.
     */
    public final boolean attachConnection(PendingConnection conn) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        conn.connection.state = 2;
        conn.connection.createdAt = SystemClock.elapsedRealtime();
        computeExpiry(conn);

        synchronized (this) {
            LinkedList<PendingConnection> subQueue = hostQueues.get(conn.host);
            if (subQueue == null) {
                subQueue = new LinkedList<PendingConnection>();
                hostQueues.put(conn.host, subQueue);
            }

            if (subQueue.size() > 8) {
                PendingConnection last = subQueue.removeLast();
                if (last != null && last.connection != null) {
                    // too many connections to this host, drop this one
                    synchronized (RequestQueue2.this) {
                        activeById.remove(last.connection.id());
                        doneQueue.add(last);
                    }
                }
            }

            subQueue.addFirst(conn);
            activeById.put(conn.connection.id(), conn);
            return true;
        }
    }


    /**
     * Closes the connections of entries the pool has let go (message 258, a list of entries) and
     * tells their strategies.
     */
    static final class HandlerHolder extends android.os.Handler {
        private static HandlerHolder instance;

        private HandlerHolder() {
            super(android.os.Looper.getMainLooper());
        }

        static synchronized HandlerHolder getInstance() {
            if (instance == null) {
                instance = new HandlerHolder();
            }
            return instance;
        }

        /**
         * Runs on the main looper; message codes other than 258 are ignored. The list is the copy
         * made by flushDone, so clearing doneQueue does not affect it.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            if (msg.what != 258) {
                return;
            }
            for (PendingConnection entry : (LinkedList<PendingConnection>) msg.obj) {
                if (entry.connection != null) {
                    entry.connection.close();
                }
                ConnectionStrategy strategy = ConnectionStrategyCenter.getStrategy(entry.strategyType);
                if (strategy != null) {
                    strategy.onConnectionReturned(entry, 1);
                }
            }
        }
    }
}
