/*
 * Every outgoing message passes through send or reply, is encoded to a bundle by write, and either
 * goes to the bound service or waits in the queue until connect brings one. connect, called from
 * the bind callbacks, sets the service and the extension, and send reads the extension once per
 * request. Replies are kept by message id in pendingReplies, and a main-thread timer answers any
 * that are still there after the request's timeout.
 */
package com.selrovel.protocol.android.agent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.selrovel.protocol.IAidlService;
import com.selrovel.protocol.android.Reply;
import com.selrovel.protocol.android.ServiceExtension;
import com.selrovel.protocol.attribute.Attributes;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Message;
import com.selrovel.protocol.core.MessageCodec;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's side of the connection service: sends messages through it, keeps each request's reply
 * until its response arrives or it times out, and adds the extension's headers to every request
 * whose URI needs sign-in. Messages wait until the service is bound.
 */
public final class MessageAgent {
    /**
     * Keyed by mid; whichever code removes an entry first is the one that answers it, so the
     * timeout path calls a reply at most once.
     */
    public final Map<String, Reply<Response>> pendingReplies = new ConcurrentHashMap<>();
    /**
     * Posts timeouts on the main looper, so timed-out replies are called on the main thread.
     */
    private final Handler timeouts = new Handler(Looper.getMainLooper());
    private final List<Bundle> queue = new ArrayList<>();
    private IAidlService service;
    private ServiceExtension extension;

    public void connect(IAidlService connected, ServiceExtension serviceExtension) {
        List<Bundle> waiting;
        synchronized (this) {
            service = connected;
            // A null extension keeps the one already held, so an unbind does not drop it.
            if (serviceExtension != null) {
                extension = serviceExtension;
            }
            // Unbinding clears the service but keeps the queue, so later writes wait for the next
            // bind.
            if (connected == null) {
                return;
            }
            // Copied and cleared under the lock, then sent outside it in the order they were
            // queued.
            waiting = new ArrayList<>(queue);
            queue.clear();
        }
        for (Bundle bundle : waiting) {
            connected.send(bundle);
        }
    }

    /**
     * @param request null for the registration of the link, built from the extension
     */
    public void send(Request request, Reply<Response> reply) {
        // Read once so that a request is built against a single extension, even if connect
        // replaces it meanwhile.
        ServiceExtension ext = extension;
        if (request == null) {
            // Without an extension the registration goes to "/reg" with no headers besides its
            // mid.
            request = Request.create(ext == null ? "/reg" : ext.authUri());
            if (ext != null) {
                for (Map.Entry<String, String> e : ext.registrationHeaders().entrySet()) {
                    // setHeader overwrites, so registration headers replace any header of the same
                    // name, and a null value removes it.
                    request.setHeader(e.getKey(), e.getValue());
                }
            }
        } else if (ext != null && !ext.noAuthUris().contains(request.getStartLine())) {
            // Reached only when the URI, matched exactly, is not in noAuthUris.
            for (Map.Entry<String, String> e : ext.cacheHeaders().entrySet()) {
                // Headers the caller already set win over the extension's defaults.
                if (request.getHeader(e.getKey()) == null) {
                    request.setHeader(e.getKey(), e.getValue());
                }
            }
        } else {
            // Reached when there is no extension or the URI needs no sign-in; the request is
            // tagged NO_AUTH, a local attribute that is not sent.
            request.attr(Attributes.NO_AUTH).set(true);
        }
        final String mid = request.getId();
        // A null reply means nothing is tracked and no timeout is posted.
        if (reply != null) {
            pendingReplies.put(mid, reply);
            final Request sent = request;
            // The timer is never removed; after a response it finds no entry and does nothing.
            timeouts.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Reply<Response> waiting = pendingReplies.remove(mid);
                    if (waiting != null) {
                        // The 408 response shares the request's context, so it carries the same
                        // mid.
                        waiting.on(Response.of(sent, Constants.Status.REQUEST_TIMEOUT).message);
                    }
                }
            }, request.timeout);
        }
        // Stamped just before writing, so time spent queued while unbound is counted in it.
        request.sendTime = System.currentTimeMillis();
        write(request);
    }

    /** Answers a request the server pushed. */
    public void reply(Response response) {
        write(response);
    }

    public void disconnect() {
        IAidlService current;
        synchronized (this) {
            current = service;
        }
        if (current != null) {
            current.disconnect();
        }
    }

    private void write(Message<?, ?> message) {
        // Encoded before the lock is taken, so the lock only guards the service check and the
        // queue.
        Bundle bundle = MessageCodec.encode(message);
        IAidlService current;
        synchronized (this) {
            current = service;
            if (current == null) {
                queue.add(bundle);
                return;
            }
        }
        current.send(bundle);
    }
}
