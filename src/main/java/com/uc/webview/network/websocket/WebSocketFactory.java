/*
 * Builds and connects a plain or TLS socket for a URI string with the shared SocketConfig. It
 * hands the socket out only after connect() succeeds, and returns null if the URI cannot be parsed
 * or anything throws.
 */
package com.uc.webview.network.websocket;

import com.pnf.dex2jar0;

import java.net.URI;
import java.util.Random;

public final class WebSocketFactory
{
    private static String tag = "TcpSocketFactory";
    private static boolean debugEnabled = false;
    SocketConfig config;

    public WebSocketFactory(SocketConfig socketConfig) {
        this.config  = socketConfig;
    }

    private static String generateSocketId(){  
        // Ids run from TCPSOCKET.0 to TCPSOCKET.99 and are never checked for uniqueness, so two
        // live sockets can share an id.
        return "TCPSOCKET." + new Random().nextInt(100);
    }

    public final TcpSocket createSocket(String s, boolean secure)
    {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);
        TcpSocket socket = null;
        try
        {
            int port = secure ? 443 : 80;
            TcpSocket created = secure ? 
            (new SecureTcpSocket(config, new URI(s), port, generateSocketId())) : 
            (new TcpSocket(this.config, new URI(s), port, generateSocketId()));
            created.connect();
            // Only hand out the socket once it is connected.
            socket = created;
        }catch(Exception e){
            if(0 != 0){
                ((Thread) null).interrupt();
            }
        }
        return socket;
    }

}
