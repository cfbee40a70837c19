/*
 * Static holder that gives every component the same UnreadState; the private constructor keeps the
 * class from being instantiated.
 */
package com.alibaba.aliwork.bundle.message.state;

/**
 * Holds the one UnreadState of the process; state and INSTANCE are the same object.
 */
public final class UnreadStates {
    public static final UnreadState state = new UnreadState();
    public static final UnreadState INSTANCE = state;

    private UnreadStates() {
    }
}
