/*
 * Queues each send made before a MessageAgent is attached and replays it once attachAgent runs;
 * after that, send, register and disconnect go straight to the agent. The pending list and the
 * agent are read and changed only under the LWP class lock, while the agent's own calls run
 * outside that lock.
 */
package com.selrovel.protocol.android;

import android.content.Context;
import android.content.Intent;

import com.selrovel.protocol.android.agent.MessageAgent;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.push.PushDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's entry to the long link. init starts the ReceiveService, which binds the connection
 * service and attaches its agent; sends made before that wait for it.
 */
public final class LWP {
    /** The intents the connection service sends to the ReceiveService. */
    public enum Action {
        MESSAGE("com.selrovel.lwp.action.MESSAGE"),
        TOKEN_REQUIRED("com.selrovel.lwp.action.TOKEN_REQUIRED"),
        TOKEN_INVALID("com.selrovel.lwp.action.TOKEN_INVALID");

        public final String value;

        Action(String value) {
            this.value = value;
        }

        /**
         * Matches the whole action string exactly; anything else, null included, throws
         * IllegalArgumentException.
         */
        public static Action of(String value) {
            for (Action action : values()) {
                if (action.value.equals(value)) {
                    return action;
                }
            }
            throw new IllegalArgumentException("unknown action " + value);
        }
    }

    static volatile ServiceExtension extension;
    private static MessageAgent agent;
    /**
     * Each entry is {request, reply}; a null request stands for the registration that register
     * asks for.
     */
    private static final List<Object[]> pending = new ArrayList<>();

    public static void init(Context context) {
        // Only starts the service; the agent arrives later through attachAgent, so sends made
        // before then wait in pending.
        context.startService(new Intent(context, ReceiveService.class));
    }

    /** For an app that gives its extension here instead of in the manifest's meta-data. */
    public static void initWithExtension(Context context, ServiceExtension serviceExtension) {
        extension = serviceExtension;
        init(context);
    }

    public static void attachAgent(MessageAgent messageAgent) {
        List<Object[]> waiting;
        synchronized (LWP.class) {
            agent = messageAgent;
            // The waiting sends are copied and cleared under the lock, then replayed outside it
            // through send, which now finds the agent; if messageAgent is null they go back into
            // pending.
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] send : waiting) {
            send((Request) send[0], (Reply<Response>) send[1]);
        }
    }

    public static void registerHandler(String uri, Receive handler) {
        PushDispatcher.register(uri, handler);
    }

    /**
     * Checks for the agent and queues under one lock, so a send cannot slip between attachAgent's
     * copy and the setting of the agent and be lost.
     */
    public static void send(Request request, Reply<Response> reply) {
        MessageAgent current;
        synchronized (LWP.class) {
            current = agent;
            if (current == null) {
                pending.add(new Object[]{request, reply});
                return;
            }
        }
        current.send(request, reply);
    }

    /** Registers the connection with the extension's token and headers. */
    public static void register(Reply<Response> reply) {
        send(null, reply);
    }

    /**
     * Before an agent is attached this does nothing; unlike a send, it is not queued.
     */
    public static void disconnect() {
        MessageAgent current;
        synchronized (LWP.class) {
            current = agent;
        }
        if (current != null) {
            current.disconnect();
        }
    }
}
