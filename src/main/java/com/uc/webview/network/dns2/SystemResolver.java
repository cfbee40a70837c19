package com.uc.webview.network.dns2;

import com.uc.webview.network.NetworkConfig;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

public final class SystemResolver extends DnsResolver {

    /** Requests keyed by host name; an entry is removed once its host has been resolved **/
    private HashMap<String, DnsRequest> cache = new HashMap<String, DnsRequest>(20);

    @Override
    public final InetAddress[] resolve(DnsRequest request) throws DnsError {
        request.finishTiming();
        String hostKey = request.getHostName();
        final DnsRequest cached;
        synchronized (cache) {
            cached = cache.containsKey(hostKey) ? cache.get(hostKey) : null;
        }
        if (cached != null) {
            notifyCacheHit(cached); // send Cache Hit
            request.copyFrom(cached);
        } else {
            try {
                request.setAddresses(InetAddress.getAllByName(request.getHostName()));
            } catch (UnknownHostException e) {
                request.newError(NetworkConfig.getInstance().getNetworkState() == 0 ? 41 : 40, e.toString());
            }
            notifyResolved(request); // send Resolve onLine/Error
            // remove from cache when execution of system resolver finished
            synchronized (cache) {
                cache.remove(request.getHostName());
            }
        }
        if (request.getError() != null) {
            throw request.getError();
        }
        return request.getAddresses();
    }
}
