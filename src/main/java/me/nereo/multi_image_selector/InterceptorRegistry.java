/*
 * Holder for an InterceptorConfig reachable through the static instance field.
 */
package me.nereo.multi_image_selector;

import me.nereo.multi_image_selector.config.InterceptorConfig;

/**
 * The interceptors that may rewrite an image's address before the viewer loads it; instance stays
 * null until a host sets one.
 */
public final class InterceptorRegistry {
    /**
     * Null until assigned, so readers check before use.
     */
    public static InterceptorRegistry instance;

    public final InterceptorConfig config;

    public InterceptorRegistry(InterceptorConfig config) {
        this.config = config;
    }
}
