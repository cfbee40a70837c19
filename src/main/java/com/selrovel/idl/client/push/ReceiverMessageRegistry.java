/*
 * Enum singleton that registers one Receive per handler topic with PushDispatcher. Each pushed
 * request's body is decoded by the codec into the handler's return type and passed to onReceived
 * with an ack. The ack's success or failed builds the reply to that request, so the handler
 * decides when the push is answered. getMid gives the request id.
 */
package com.selrovel.idl.client.push;

import com.selrovel.pack.common.a;
import com.selrovel.protocol.android.Receive;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;
import com.selrovel.protocol.push.PushDispatcher;

import java.nio.charset.StandardCharsets;

/**
 * Joins the handlers of pushed models to the push URIs: the body is read as the handler's model,
 * and its ack answers the push (OK, or SERVER_ERROR with the reason).
 */
public enum ReceiverMessageRegistry {
    INSTANCE;

    public void register(final ReceiverMessageHandler<Object> handler) {
        PushDispatcher.register(handler.getTopic(), new Receive() {
            @Override
            public void apply(Object message, final Callback<Object> callback) {
                final Request request = (Request) message;
                // Decoding runs before the handler. An empty body gives a null model, and a body
                // that does not fit the type throws here, so onReceived is not called.
                Object model = a.a("").cast(request.getBody(), handler.getReturnType());
                handler.onReceived(model, new ReceiverMessageHandler.AckCallback() {
                    @Override
                    public void success() {
                        callback.apply(Response.of(request, Constants.Status.OK).message);
                    }

                    @Override
                    public void failed(String reason) {
                        // The reason travels in the reason header, the same header name
                        // ServiceFactory reads from non-OK responses.
                        callback.apply(Response.of(request, Constants.Status.SERVER_ERROR)
                                .header("reason", reason).message);
                    }

                    @Override
                    public String getMid() {
                        return request.getId();
                    }
                });
            }
        });
    }
}
