/*
 * Base for handlers of pushed messages on one topic. Each instance records the message type it
 * expects and registers itself with ReceiverMessageRegistry.INSTANCE as soon as it is constructed.
 * onReceived gets the message together with an AckCallback, through which the handler reports
 * success or a failure reason.
 */
package com.selrovel.idl.client.push;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ReceiverMessageHandler<T>  {

    private Type type;
    private String topic;
    public abstract void onReceived(T message, AckCallback callback);

    public ReceiverMessageHandler(String topic) {
        // Reads T from the direct superclass, so the concrete class must extend this one with a
        // concrete type argument. For example, new ReceiverMessageHandler<Foo>("t") {...} yields
        // Foo. A deeper subclass whose own superclass is not parameterized makes this cast throw
        // ClassCastException.
        this.type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        this.topic = topic;
        // Registration happens inside the constructor, so the registry holds the handler before
        // any subclass constructor body has run.
        ReceiverMessageRegistry.INSTANCE.register((ReceiverMessageHandler<Object>) this);
    }

    public ReceiverMessageHandler(String topic,Class<T> clazz) {
        // Use this form when T cannot be read from the generic superclass.
        this.type = clazz;
        this.topic = topic;
        ReceiverMessageRegistry.INSTANCE.register((ReceiverMessageHandler<Object>) this);
    }

    public Type getReturnType() {
        return this.type;
    }

    public String getTopic() {
        return topic;
    }


    public interface AckCallback {
        void success();

        void failed(String reason);

        String getMid();
    }
}
