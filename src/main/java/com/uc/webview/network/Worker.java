/*
 * Loops taking pending entries from the shared RequestQueue2 and opening a connection for any that
 * lack one. A successful open gives the connection state 1, and under the owner's lock the entry
 * gets a fresh deadline and an activeById slot. A failed open removes the entry from its host list
 * and releases it to ConnectionManager. The loop runs while running stays true.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

import org.apache.http.HttpHost;

final class Worker extends Thread {

    protected volatile boolean running = true;
    final RequestQueue2 owner;
    protected RequestQueue2 queue;
    Worker(RequestQueue2 owner, RequestQueue2 queue, int number) {
        super();

        this.owner = owner;
        this.queue = queue;

        setName("PCW_" + number);
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Priority 10 is Android's THREAD_PRIORITY_BACKGROUND.
        android.os.Process.setThreadPriority(10);
        while (running) {
            PendingConnection conn = queue.takeNext();
            if(conn == null) {
                // Polling again under the queue lock before waiting means an enqueue made after
                // the first poll is still picked up. Waking or being interrupted with nothing
                // taken restarts the loop.
                synchronized (queue) {
                    try {
                        if ((conn = queue.takeNext()) == null) {
                            queue.wait();
                        }
                    } catch (InterruptedException e) {}
                }
                if (conn == null) {
                    continue;
                }
            }
            
            if(conn.connection == null) {
                HttpHost host = conn.host;
                Connection cn;
                // Only the scheme "http" gets a plain HttpConnection; every other scheme gets
                // HttpsConnection.
                if(host.getSchemeName().equals("http")) {
                    cn = new HttpConnection(host, null);
                } else {
                    cn = new HttpsConnection(host, null, null);
                }
                Request req = new Request(host);
                req.kind = 5;
                if(cn.open(req)) {
                    synchronized (owner) {
                        cn.state = 1;
                        conn.connection = cn;
                        RequestQueue2.computeExpiry(conn);
                        owner.activeById.put(conn.connection.id(), conn);
                    }
                } else {
                    owner.removeFromHost(conn);
                    ConnectionManager.getInstance().release(conn);
                }
            }
            
            
        }
    }
    
}
