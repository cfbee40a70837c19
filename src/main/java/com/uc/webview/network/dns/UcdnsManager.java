/*
 * Keeps the global state for the resolver service: the configured server addresses, the current
 * server mode, and an error count with the time of the last error. isEnabledFor combines this
 * state with GlobalSettings flags to decide whether a lookup may be tried. resolveWithServer picks
 * a server slot and starts a DnsResolveThread for a request, and the resolver calls recordError on
 * each failure. loadServers must run before resolveWithServer can start anything, since all slots
 * begin empty.
 */
package com.uc.webview.network.dns;

import android.os.SystemClock;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.network.ResolveCallback;
import com.uc.webview.utils.DeviceInfo2;

import org.apache.http.HttpHost;

public final class UcdnsManager
{
    public static int MODE_OFF = 0;
    public static int MODE_ON = 1;
    /**
     * Slots 0 to 2, filled by loadServers; a null slot cannot be used.
     */
    private static HttpHost[] serverHosts = new HttpHost[3];
    private static boolean circuitOpen = false;
    private static int errorCount = 0;
    private static long lastErrorTime = 0L;
    /**
     * Also the first field of every request payload; a value of 0 makes isEnabledFor refuse every
     * mode.
     */
    public static int serverMode = 99;

    public static synchronized void recordError()
    {
        new StringBuilder("UCDNS: Increase the UCDNS error count!!!:").append(String.valueOf(errorCount + 1));
        lastErrorTime = SystemClock.elapsedRealtime();
        // Nothing in this class resets the count. Once it reaches 5, isEnabledFor refuses every
        // mode except MODE_ON.
        if (++errorCount >= 5)
            circuitOpen = false;
    }

    // Expects "host[:port]|host[:port]|host[:port]"; the first entry fills slot 2.
    public static void loadServers(String servers)
    {
        serverHosts[2] = null;
        serverHosts[0] = null;
        serverHosts[1] = null;
        if ((servers != null) && (!servers.equals("")))
        {
            String[] parts = servers.split("\\|");
            // Any number of entries other than three leaves all slots null.
            if (parts.length == 3)
            {
                serverHosts[2] = parseServerHost(parts[0]);
                serverHosts[0] = parseServerHost(parts[1]);
                serverHosts[1] = parseServerHost(parts[2]);
            }
        }
    }

    // Outside MODE_ON, requires 3 minutes since the last error and fewer than 5 errors in total.
    public static synchronized boolean isEnabledFor(int mode)
    {
        boolean enabled = false;
        if (serverMode != 0)
        {
            if (mode == MODE_ON)
            {
                enabled = isDnsControlEnabled();
            }
            else if ((SystemClock.elapsedRealtime() - lastErrorTime >= 180000L) && (errorCount < 5)
                    && (isDnsControlEnabled() || GlobalSettings.getInstance().getIntValue("NetworkUCDNS2ControlFlag") != 0))
            {
                enabled = true;
            }
        }
        return enabled;
    }

    public static boolean resolveWithServer(int serverIndex, DnsRequest dnsRequest, ResolveCallback callback)
    {
        // This assert only checks anything when assertions are enabled; callers test isEnabledFor
        // first.
        assert (isEnabledFor(MODE_OFF));
        HttpHost serverHost;
        if ((serverIndex >= 0) && (serverIndex <= 2))
        {
            // In server mode 2, slot 2 is used whatever index is asked for. An index outside 0 to
            // 2 gives no server.
            int index = serverMode == 2 ? 2 : serverIndex;
            serverHost = serverHosts[index];
        }
        else
        {
            serverHost = null;
        }
        boolean started;
        if (serverHost == null)
        {
            started = false;
        }
        else
        {
            dnsRequest.addHostHeader(serverHost);
            // Returns without waiting, and true only means a thread was started; the result
            // arrives through the request or the callback.
            DnsResolveThread thread = new DnsResolveThread(serverHost, dnsRequest, callback);
            new StringBuilder("UCDNS: Try to resolve with server ").append(serverHost);
            thread.start();
            started = true;
        }
        return started;
    }

    private static HttpHost parseServerHost(String address)
    {
        if (address != null)
        {
            String[] parts = address.split(":");
            if (DeviceInfo2.isIpAddress(parts[0]))
            {
                int port = 8080;
                if (parts.length == 2)
                {
                    try
                    {
                        port = Integer.parseInt(parts[1]);
                    }
                    catch (Exception e)
                    {
                        new StringBuilder("UCDNSManager.createHttpHostFromIpStr Exception=").append(e);
                    }
                }
                return new HttpHost(parts[0], port);
            }
        }
        return null;
    }

    private static boolean isDnsControlEnabled()
    {
        return GlobalSettings.getInstance().getIntValue("NetworkDnsControlFlag") == 1;
    }
}
