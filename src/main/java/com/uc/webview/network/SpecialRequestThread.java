/*
 * Request thread with id -1 that fetches with mode 2 and waits on a lock supplied by its creator
 * instead of on the queue. Each request it takes gets a direct connection that is set up and
 * finished without execute being called. A DoubleRequest has its weight set to 4 first.
 */
package com.uc.webview.network;

import android.content.Context;

import com.pnf.dex2jar0;

final class SpecialRequestThread extends RequestThread {
    SpecialRequestThread(Context context, RequestQueue requestQueue, Object obj) {
        super(context, -1, requestQueue);
        setName("C_http_SR-1");
        this.lock = obj;
        this.fetchMode = 2;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        android.os.Process.setThreadPriority(1);
        while (this.running) {
            Request fetchRequest;
            // Fetching and waiting happen under one hold of the lock, so a notify sent between an
            // empty fetch and the wait cannot be lost.
            synchronized (this.lock) {
                fetchRequest = fetchRequest();
                if (fetchRequest == null) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (fetchRequest != null) {
                if (fetchRequest instanceof DoubleRequest) {
                    ((DoubleRequest) fetchRequest).weight = 4;
                }
                this.currentRequest = createResponse(fetchRequest, this.requestQueue, true);
                this.currentRequest.setFetchMode(this.fetchMode);
                this.currentRequest.setRequest(fetchRequest);
                this.currentRequest.finish();
                this.currentRequest = null;
            }
        }
    }
}
