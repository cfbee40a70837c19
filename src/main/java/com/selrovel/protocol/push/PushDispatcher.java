/*
 * Looks up the handler by the request's exact URI and passes it a callback that writes the answer
 * through the agent set by setAgent. Handlers live in a concurrent map, so registration and
 * dispatch may run on different threads.
 */
package com.selrovel.protocol.push;

import com.selrovel.protocol.android.Receive;
import com.selrovel.protocol.android.agent.MessageAgent;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;
import com.selrovel.protocol.log.LogManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands each request the server pushes to the handler of its URI, and sends the handler's
 * response back; a URI nobody handles is answered NOT_FOUND.
 */
public final class PushDispatcher {
    private static final Map<String, Receive> handlers = new ConcurrentHashMap<>();
    /**
     * Volatile and read once per answer, so an answer uses whichever agent is set when it is
     * given, not the one set when the request arrived.
     */
    private static volatile MessageAgent agent;

    public static void setAgent(MessageAgent messageAgent) {
        agent = messageAgent;
    }

    public static void register(String uri, Receive handler) {
        // Registering the same URI again replaces the earlier handler.
        handlers.put(uri, handler);
    }

    public static void dispatch(final Request request) {
        Callback<Object> answer = new Callback<Object>() {
            @Override
            public void apply(Object value) {
                MessageAgent current = agent;
                // Values that are not a Response, and answers given while no agent is set, are
                // dropped without a log line.
                if (current != null && value instanceof Response) {
                    current.reply((Response) value);
                }
            }
        };
        Receive handler = handlers.get(request.getStartLine());
        if (handler == null) {
            LogManager.getLogger().warn("[push] no handler for " + request.getStartLine());
            // Goes through the same callback, so it is also dropped when no agent is set.
            answer.apply(Response.of(request, Constants.Status.NOT_FOUND).message);
            return;
        }
        try {
            handler.apply(request, answer);
        } catch (Exception e) {
            LogManager.getLogger().error("[push] handler failed for " + request.getStartLine(), e);
            // A handler that throws is answered with 500, and the response carries the request's
            // mid.
            answer.apply(Response.of(request, Constants.Status.SERVER_ERROR).message);
        }
    }
}
