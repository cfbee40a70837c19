/*
 * Offers two ways to use the resolver service. resolveHost builds a single-host request, starts it
 * through UcdnsManager, and blocks until the worker thread answers or the wait times out, then
 * returns the first IP. resolveHostsAsync sends a batch request with this object as the callback.
 * onResolved stores each address in DnsCache and posts the domain list to InternalHandler, and
 * either callback clears the resolving flag so the next batch can start.
 */
package com.uc.webview.network.dns;

import com.pnf.dex2jar0;
import com.uc.webview.network.DnsCache;
import com.uc.webview.network.NetworkConfig;
import com.uc.webview.network.ResolveCallback;
import com.uc.webview.network.dispatch.InternalHandler;
import com.uc.webview.utils.DeviceInfo2;

import java.net.InetAddress;
import java.util.ArrayList;

public class UcdnsResolver
    implements ResolveCallback
{
    private static UcdnsResolver instance;
    /**
     * Guarded by synchronized(this); true while a batch request is in flight, so at most one batch
     * runs at a time.
     */
    private boolean resolving = false;

    public static String resolveHost(String host, String qualifier, int mode)
        throws DnsException
    {
        DnsResponse response = null;
        if (!UcdnsManager.isEnabledFor(mode))
            throw new DnsException("UCDNS:Failed from UCDNS disabled.");
        assert (!DeviceInfo2.isIpAddress(host));
        DnsRequest dnsRequest = new DnsRequest(host, qualifier);
        if (UcdnsManager.resolveWithServer(NetworkConfig.getInstance().getServerIndex(), dnsRequest, null))
        {
            // Blocks the calling thread for up to 10 seconds.
            dnsRequest.waitForResponse();
            response = dnsRequest.getResponse();
        }
        // A missing reply (no server, timeout or error) and an empty address list both count as an
        // error in UcdnsManager.
        if ((response == null) || (response.addresses.size() == 0))
        {
            UcdnsManager.recordError();
            throw new DnsException("UCDNS:Failed from UCDNS.");
        }
        return response.addresses.getFirst().ip;
    }

    public static UcdnsResolver getInstance()
    {
        if (instance == null)
            instance = new UcdnsResolver();
        return instance;
    }

    @Override
    public final void onResolveFailed()
    {
        UcdnsManager.recordError();
        synchronized (this)
        {
            this.resolving = false;
        }
    }

    @Override
    public final void onResolved(DnsResponse response)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        for (DnsAddress address : response.addresses)
        {
            try
            {
                // Addresses whose IP cannot be turned into an InetAddress are skipped silently.
                DnsCache.putAddress(address.domain, InetAddress.getByName(address.ip), true);
            }
            catch (Exception e)
            {
            }
        }
        String domains = "";
        // For example, domains a.com and b.com give "a.com|b.com|".
        for (DnsAddress address : response.addresses)
            domains = domains + address.domain + "|";
        InternalHandler.postHostRemoval(domains);
        synchronized (this)
        {
            this.resolving = false;
        }
    }

    public final void resolveHostsAsync(ArrayList<String> hosts, int mode)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            // The flag is checked and set under one lock, so two concurrent callers cannot both
            // start a batch.
            if (this.resolving || !UcdnsManager.isEnabledFor(mode))
                return;
            this.resolving = true;
        }
        DnsRequest dnsRequest = new DnsRequest(hosts);
        UcdnsManager.resolveWithServer(NetworkConfig.getInstance().getServerIndex(), dnsRequest, this);
    }
}
