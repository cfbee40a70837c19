/*
 * Passes the host's listener setters on to a single ListenerHandler and turns native core events
 * into that handler's messages. onStateChanged and dispatchEvent are static entry points that
 * create the shared instance on first use. They pack each event's arguments into a Message's what
 * code, arg1, obj and data Bundle, then send it to the handler. Resource requests are the
 * exception and are passed by a direct call. Arguments are cast without checks, so each kind needs
 * exactly the types and positions listed.
 */
package com.uc.webkit;

import android.os.Message;

import com.uc.webview.browser.interfaces.ICollectListener;
import com.uc.webview.browser.interfaces.IFontListener;
import com.uc.webview.browser.interfaces.INetworkStateListener;
import com.uc.webview.browser.interfaces.IStatisticListener;
import com.uc.webview.browser.interfaces.IWebResourcesListener;

/**
 * Takes the core's events for the host's listeners and hands them to ListenerHandler, which calls
 * the listeners on the main thread.
 */
public final class ListenerCenter {
    private static ListenerCenter instance;
    /**
     * The only holder of the listeners; getWebResourcesListener reads the listener back from the
     * handler, not from a field here.
     */
    private final ListenerHandler handler = new ListenerHandler();

    private ListenerCenter() {
    }

    public static synchronized ListenerCenter getInstance() {
        if (instance == null) {
            instance = new ListenerCenter();
        }
        return instance;
    }

    public final void setStatisticListener(IStatisticListener listener) {
        this.handler.setStatisticListener(listener);
    }

    public final void setCollectListener(ICollectListener listener) {
        this.handler.setCollectListener(listener);
    }

    public final void setFontListener(IFontListener listener) {
        this.handler.setFontListener(listener);
    }

    public final void setWebResourcesListener(IWebResourcesListener listener) {
        this.handler.setWebResourcesListener(listener);
    }

    public final void setNetworkStateListener(INetworkStateListener listener) {
        this.handler.setNetworkStateListener(listener);
    }

    public final IWebResourcesListener getWebResourcesListener() {
        return this.handler.getWebResourcesListener();
    }

    /** A page language that no font supports. */
    public final void onUnsupportedLanguage(String language) {
        // Message 140 carries the language as obj, with no arg1 and no Bundle data.
        this.handler.obtainMessage(140, language).sendToTarget();
    }

    /**
     * A state change of the core, by kind. 1 network events, by name: "onFoundTooManyRepeatedRequests"
     * (host, unused, web view id), "onReceiveDNSInformation" (domain, ip, ttl), "onUrlScheme" (url).
     * 3 collected data (name, value). 4 a resource asked for (key, type). Kind 2 (the core's own
     * performance and DNS statistics) has no host listener and is dropped, as are unknown names.
     */
    public static void onStateChanged(int kind, Object... args) {
        // getInstance creates the center on first use, so core events that arrive before any
        // listener is set still reach the handler.
        ListenerHandler handler = getInstance().handler;
        switch (kind) {
            case 1: {
                // args[0] picks the event, and the other entries are positional: the first two
                // names need four entries and onUrlScheme needs two.
                String name = (String) args[0];
                if ("onFoundTooManyRepeatedRequests".equals(name)) {
                    // The web view id at args[3] goes in arg1 and the host goes in the Bundle;
                    // args[2] is not read. args[3] must be a non-null Integer.
                    Message msg = handler.obtainMessage(108, ((Integer) args[3]).intValue(), 0);
                    msg.getData().putString("host", (String) args[1]);
                    msg.sendToTarget();
                } else if ("onReceiveDNSInformation".equals(name)) {
                    // The ttl at args[3] goes in arg1, and the domain and ip go in the Bundle as
                    // strings.
                    Message msg = handler.obtainMessage(107, ((Integer) args[3]).intValue(), 0);
                    msg.getData().putString("domain", (String) args[1]);
                    msg.getData().putString("ip", (String) args[2]);
                    msg.sendToTarget();
                } else if ("onUrlScheme".equals(name)) {
                    Message msg = handler.obtainMessage(104);
                    msg.getData().putString("url", (String) args[1]);
                    msg.sendToTarget();
                }
                break;
            }
            case 3: {
                // The name goes as obj, and the value goes in the Bundle as "data" via
                // String.valueOf. A call with only a name puts null there, and a null value
                // becomes the string "null".
                Message msg = handler.obtainMessage(112, args[0]);
                msg.getData().putString("data", args.length > 1 ? String.valueOf(args[1]) : null);
                msg.sendToTarget();
                break;
            }
            case 4:
                // Handed to requestWebResource by a direct call, with the type unboxed from
                // args[1], instead of being packed into a message here.
                handler.requestWebResource((String) args[0], ((Integer) args[1]).intValue());
                break;
            default:
                break;
        }
    }

    /** A named core event; "STATS_PEG_ACCUMULATE" (type, real bytes, saved bytes) is a traffic update. */
    public static void dispatchEvent(String event, Object... args) {
        // Any other event name is ignored.
        if ("STATS_PEG_ACCUMULATE".equals(event)) {
            Message msg = getInstance().handler.obtainMessage(106, ((Integer) args[0]).intValue(), 0);
            // Message 106 carries the type in arg1. The Number casts accept either an Integer or a
            // Long, so 1024 and 1024L both store 1024.
            msg.getData().putLong("realSize", ((Number) args[1]).longValue());
            msg.getData().putLong("savedSize", ((Number) args[2]).longValue());
            msg.sendToTarget();
        }
    }
}
