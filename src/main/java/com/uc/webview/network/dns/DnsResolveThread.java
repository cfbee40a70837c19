/*
 * Runs one lookup against a single resolver server on its own thread. run steps through a small
 * state loop: connectSocket opens a TCP connection with a timeout, the DnsRequest's headers and
 * body are sent, and then the reply status and up to 3072 bytes of body are read and parsed into a
 * DnsResponse. The result goes both to the optional ResolveCallback and into the DnsRequest.
 * notifyResponse is called at the end of every path, so a blocked caller wakes even on failure.
 * Failures go through reportFailure, which informs both the listener and CacheStore.
 */
package com.uc.webview.network.dns;

import com.pnf.dex2jar0;
import com.uc.webview.network.HttpConnection2;
import com.uc.webview.network.ResolveCallback;
import com.uc.webview.network.ResponseHeaders;
import com.uc.webview.network.dns2.CacheStore;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.params.BasicHttpParams;

final class DnsResolveThread extends Thread
{
    /**
     * Used when a listener is set. The 5 second value is for synchronous callers, who wait at most
     * 10 seconds in waitForResponse.
     */
    private static int LONG_TIMEOUT_MS = 20000;
    private static int SHORT_TIMEOUT_MS = 5000;
    /**
     * Replaced on every connectSocket call and closed after a response has been read.
     */
    HttpConnection2 httpConnection = null;
    private DnsRequest request = null;
    private HttpHost host = null;
    /**
     * Only used in the final log text; it is never passed back to callers.
     */
    private Exception lastError = null;
    private ResolveCallback listener = null;

    DnsResolveThread(HttpHost host, DnsRequest request, ResolveCallback listener)
    {
        this.host = host;
        this.request = request;
        this.listener = listener;
        setName("ucdns");
    }

    /**
     * Returns false both when host is null and when connect fails. Only a connect failure calls
     * reportFailure, so a null host ends the run without any failure callback.
     */
    private boolean connectSocket() throws IOException
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean connected = false;
        HttpHost serverHost = this.host;
        if (serverHost != null)
        {
            this.httpConnection = null;
            this.httpConnection = new HttpConnection2();
            BasicHttpParams params = new BasicHttpParams();
            params.setIntParameter("http.socket.buffer-size", 8192);
            params.setIntParameter("http.socket.linger", 0);
            params.setBooleanParameter("http.tcp.nodelay", true);
            // A bare Socket is created so that a connect timeout can be given; it is bound to
            // httpConnection only after connecting.
            Socket socket = new Socket();
            try
            {
                // Asynchronous lookups (with a listener) get the longer timeout.
                int timeout = this.listener != null ? LONG_TIMEOUT_MS : SHORT_TIMEOUT_MS;
                socket.connect(new InetSocketAddress(serverHost.getHostName(), serverHost.getPort()), timeout);
            }
            catch (Exception e)
            {
                // Closed here because it was never handed to httpConnection.
                socket.close();
                this.lastError = e;
                reportFailure();
                return connected;
            }
            this.httpConnection.bind(socket, params);
            connected = true;
        }
        return connected;
    }

    private void reportFailure()
    {
        if (this.listener != null)
            this.listener.onResolveFailed();
        CacheStore.getInstance().onUcdnsFailed();
    }

    @Override
    public final void run()
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        android.os.Process.setThreadPriority(10);
        // 0: connect and send the request, 1/2: read the response, 3: done
        int state = 0;
        while (state != 3)
        {
            switch (state)
            {
            case 0:
                try
                {
                    // A false result goes straight to the done state; any failure was already
                    // reported inside connectSocket.
                    if (!connectSocket())
                    {
                        state = 3;
                        continue;
                    }
                    this.httpConnection.sendRequestHeader(this.request.getRequest());
                    try
                    {
                        this.httpConnection.sendRequestBody(this.request.getBody(), null, 0, 0L);
                    }
                    finally
                    {
                        // The body is closed even if sending throws.
                        if (this.request.getBody() != null)
                            this.request.getBody().close();
                    }
                    this.httpConnection.flush();
                    state = 1;
                }
                catch (Exception e)
                {
                    // Any error while sending ends the run after failure is reported to the
                    // listener and CacheStore.
                    this.lastError = e;
                    reportFailure();
                    state = 3;
                }
                break;
            // Both cases are handled the same; the shown loop only ever sets the state to 0, 1 or
            // 3.
            case 1:
            case 2:
                try
                {
                    DnsResponse response = null;
                    ResponseHeaders headers = new ResponseHeaders();
                    int statusCode;
                    // Skip informational 1xx responses.
                    do
                    {
                        statusCode = this.httpConnection.parseResponseHeader(headers, null).getStatusCode();
                    }
                    while (statusCode < 200);
                    HttpEntity entity;
                    // Status codes 204, 205 and 304 carry no body, so no entity is read for them.
                    if ((statusCode >= 200) && (statusCode != 204) && (statusCode != 304) && (statusCode != 205))
                        entity = this.httpConnection.receiveResponseEntity(headers);
                    else
                        entity = null;
                    // The reply is capped at 3072 bytes, so longer bodies are cut off.
                    // parseResponse gets the whole array, including any unread zero bytes at the
                    // end.
                    byte[] buffer = new byte[3072];
                    if (entity != null)
                    {
                        InputStream content = entity.getContent();
                        int read = 0;
                        int total = 0;
                        try
                        {
                            // Reads until the end of the stream or until the buffer is full; for
                            // example, reads of 1000 and then 500 bytes leave total at 1500, and
                            // the next read asks for 1572 bytes.
                            while ((read != -1) && (total < 3072))
                            {
                                read = content.read(buffer, total, 3072 - total);
                                if (read != -1)
                                    total += read;
                            }
                            if (total > 0)
                            {
                                response = new DnsResponse();
                                // A parse error is only recorded, and the listener still receives
                                // the response with whatever addresses were parsed before the
                                // error.
                                Exception parseError = response.parseResponse(buffer);
                                if (parseError != null)
                                    this.lastError = parseError;
                                if (this.listener != null)
                                    this.listener.onResolved(response);
                            }
                        }
                        catch (EOFException e)
                        {
                            this.lastError = e;
                        }
                        catch (IOException e)
                        {
                            this.lastError = e;
                            // Rethrown only for status 200, so that the outer catch reports the
                            // failure. For other statuses the error is only recorded and the run
                            // continues.
                            if (statusCode == 200)
                                throw e;
                        }
                        finally
                        {
                            if (content != null)
                            {
                                try
                                {
                                    content.close();
                                }
                                catch (Exception e)
                                {
                                    this.lastError = e;
                                }
                            }
                        }
                    }
                    // Stored even when null; resolveHost treats null or empty as failure.
                    this.request.setResponse(response);
                    this.httpConnection.close();
                }
                catch (Exception e)
                {
                    // If reading fails, setResponse is never reached, so the request's response
                    // stays null.
                    reportFailure();
                    this.lastError = e;
                }
                state = 3;
                break;
            default:
                break;
            }
        }
        // Reached on every path, including a failed connect, so waitForResponse returns before its
        // 10 second limit.
        this.request.notifyResponse();
        new StringBuilder("UCDNSProcess.processUCDNS: Exception=").append(this.lastError);
    }
}
