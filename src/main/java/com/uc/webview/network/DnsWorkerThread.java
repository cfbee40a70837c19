/*
 * Runs the DNS resolver's background looper: it creates the two host lists, then the looper and
 * handler, and processes messages until the looper quits.
 */
package com.uc.webview.network;

import android.os.Looper;

import com.pnf.dex2jar0;

import java.util.LinkedList;

final class DnsWorkerThread extends Thread {
    final DnsResolver outer;

    DnsWorkerThread(DnsResolver dnsResolver) {
        super();
        this.outer = dnsResolver;
    }

    @Override
    public final void run() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.outer.lruHosts = new LinkedList<>();
        this.outer.pendingHosts = new LinkedList<>();
        Looper.prepare();
        this.outer.looper = Looper.myLooper();
        // The handler is published last, after the lists, so a caller that sees it non-null also
        // finds the lists in place.
        this.outer.handler = new DnsHandler(this, this.outer.looper);
        Looper.loop();
    }
}
