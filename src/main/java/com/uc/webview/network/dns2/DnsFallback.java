package com.uc.webview.network.dns2;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A backup resolve through the system resolver for a UDP request that is slow to answer; the first
 * answer wins.
 */
final class DnsFallback {
    private static final DnsFallback INSTANCE = new DnsFallback();

    private DnsFallback() {
    }

    static DnsFallback getInstance() {
        return INSTANCE;
    }

    static void startBackup(final DnsRequest request) {
        new Thread("DnsFallback") {
            @Override
            public void run() {
                try {
                    InetAddress[] addresses = InetAddress.getAllByName(request.getHostName());
                    synchronized (request) {
                        if (!request.hasResult() && !request.hasError()) {
                            request.setAddresses(addresses);
                            request.notifyAll();
                        }
                    }
                } catch (UnknownHostException e) {
                    // the UDP resolve still answers or times out
                }
            }
        }.start();
    }
}
