/*
 * Runs on the DNS worker thread's looper and applies queued work to the owning DnsResolver.
 * Message 0 resolves every pending host and 1 re-resolves the LRU list when that is due. Message 2
 * appends a host to the pending list, and 3 moves a host to the front of the LRU list. Because the
 * changes go through this one thread, they take effect in the order the messages were sent.
 */
package com.uc.webview.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pnf.dex2jar0;

final class DnsHandler extends Handler {
    final DnsWorkerThread outerThread;

    DnsHandler(DnsWorkerThread dnsWorkerThread, Looper looper) {
        super(looper);
        this.outerThread = dnsWorkerThread;
    }

    @Override
    public final void handleMessage(Message message) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (message.what) {
            case 0:
                this.outerThread.outer.checkPendingHosts();
                return;
            case 1:
                DnsResolver.checkLruHosts(this.outerThread.outer);
                return;
            case 2:
                String pendingHost = (String) message.obj;
                DnsResolver dnsResolver = this.outerThread.outer;
                new StringBuilder("DNS check insertPendingPrivate host=").append(pendingHost).append(",size=").append(dnsResolver.pendingHosts.size()).append("threadid=").append(Thread.currentThread().getId());
                dnsResolver.pendingHosts.add(pendingHost);
                return;
            case 3:
                HostMessage hostMessage = (HostMessage) message.obj;
                dnsResolver = this.outerThread.outer;
                String host = hostMessage.host;
                new StringBuilder("DNS check insertLRUPrivate host=").append(host).append(",size=").append(dnsResolver.lruHosts.size()).append(",threadid=").append(Thread.currentThread().getId());
                // Removing an existing entry first keeps each host in the list at most once, so
                // inserting it again only moves it to the front.
                if (dnsResolver.lruHosts.contains(host)) {
                    dnsResolver.lruHosts.remove(host);
                }
                // When the list is full, the host at the tail, inserted longest ago, is dropped.
                // With lruSize 30 the 31st distinct host evicts the oldest, while re-inserting a
                // listed host evicts nothing because its removal above already made room.
                if (dnsResolver.lruHosts.size() >= dnsResolver.lruSize) {
                    dnsResolver.lruHosts.removeLast();
                }
                dnsResolver.lruHosts.addFirst(host);
                return;
            default:
                return;
        }
    }
}
