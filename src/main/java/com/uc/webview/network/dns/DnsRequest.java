/*
 * Builds one POST to /httpdns/request whose body is a host list encoded with InnerCodec and then
 * Base64, and is where a caller that waits meets the worker thread that fills in the response.
 * Either constructor formats the pipe-separated payload and hands it to buildRequest, which sets
 * the headers and keeps the body as an in-memory stream. The sender must call addHostHeader before
 * the request goes out. The worker later stores its result with setResponse and wakes a waiter
 * with notifyResponse, after which getResponse can be read.
 */
package com.uc.webview.network.dns;

import android.util.Base64;

import com.pnf.dex2jar0;
import com.uc.webview.business.useragent.InnerUserAgentManager;
import com.uc.webview.utils.InnerCodec;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpHost;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.message.BasicHttpRequest;

class DnsRequest
{
    private InputStream body;
    private final boolean retryFlag = false;
    private final boolean cacheFlag = true;
    /**
     * Monitor used only by waitForResponse and notifyResponse.
     */
    private final Object lock = new Object();
    private BasicHttpRequest request = null;
    private DnsResponse response = null;
    private final int PADDING_THRESHOLD = 128;

    DnsRequest(String host, String qualifier)
    {
        // The payload is serverMode, then one host with its qualifier; for example mode 1, host
        // "a.com" and qualifier "x" give "1|a.com_x". No UC-OwnedSites header is added.
        buildRequest(UcdnsManager.serverMode + "|" + host + "_" + qualifier, false);
    }

    DnsRequest(ArrayList<String> hosts)
    {
        String payload;
        // Each host adds "|host_" with an empty qualifier, so mode 1 with [a.com, b.com] gives
        // "1|a.com_|b.com_". An empty list sends the fixed "999|" payload instead.
        if (hosts.size() > 0)
        {
            payload = String.valueOf(UcdnsManager.serverMode);
            for (String host : hosts)
                payload = payload + "|" + host + "_";
        }
        else
        {
            payload = "999|";
        }
        buildRequest(payload, true);
    }

    private void buildRequest(String payload, boolean ownedSites)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        assert (payload != null);
        this.request = new BasicHttpEntityEnclosingRequest("POST", "/httpdns/request");
        this.request.addHeader("User-Agent", InnerUserAgentManager.getInstance().getUaValue("mobileuadefault"));
        this.request.addHeader("Content-Type", "application/octet-stream");
        this.request.addHeader("Connection", "close");
        this.request.addHeader("UC-Encoding", "1");
        assert ((payload != null) && (payload.length() > 0));
        // Short payloads are padded with spaces before encoding.
        byte[] encoded = InnerCodec.encode((payload.length() < 128 ? payload + "                        " : payload).getBytes(),
                InnerCodec.CodecConfig.CODEC_ALGORITHM_M9);
        byte[] encodedBody;
        if ((encoded != null) && (encoded.length != 0))
            encodedBody = Base64.encode(encoded, 0);
        else
            encodedBody = null;
        // When encoding yields nothing, neither Content-Length nor a body is set, and getBody
        // returns null.
        if ((encodedBody != null) && (encodedBody.length != 0))
        {
            new StringBuilder("UCDNSRequest: body=").append(payload).append(" [Encoded]:").append(encodedBody);
            this.request.addHeader("Content-Length", "" + encodedBody.length);
            if (ownedSites)
                this.request.addHeader("UC-OwnedSites", "1");
            // DnsResolveThread closes this stream once it has sent it.
            this.body = new ByteArrayInputStream(encodedBody);
        }
    }

    final InputStream getBody()
    {
        return this.body;
    }

    final void setResponse(DnsResponse response)
    {
        this.response = response;
    }

    final void addHostHeader(HttpHost host)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        assert (this.request != null);
        if (host != null)
            this.request.addHeader("Host", host.getHostName());
    }

    /**
     * Returns after notifyResponse, after 10 seconds or on interrupt, with no sign of which
     * happened, so the caller must treat a null getResponse as failure.
     */
    final void waitForResponse()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this.lock)
        {
            try
            {
                this.lock.wait(10000L);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    final void notifyResponse()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this.lock)
        {
            // Wakes one waiter; in the shown code resolveHost is the only caller that waits on a
            // request.
            this.lock.notify();
        }
    }

    final BasicHttpRequest getRequest()
    {
        return this.request;
    }

    final DnsResponse getResponse()
    {
        return this.response;
    }
}
