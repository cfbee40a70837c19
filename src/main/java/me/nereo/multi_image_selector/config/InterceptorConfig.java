/*
 * Holds a public, mutable list of interceptors; it starts null.
 */
package me.nereo.multi_image_selector.config;

import java.util.List;

public final class InterceptorConfig {

    public List<ImageShowInterceptor> interceptors;

}
