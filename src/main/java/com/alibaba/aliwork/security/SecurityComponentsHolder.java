/*
 * Exposes one shared SecurityComponents, created when this class loads.
 */
package com.alibaba.aliwork.security;

public final class SecurityComponentsHolder {
    private static final SecurityComponents INSTANCE = new SecurityComponents();

    public static SecurityComponents getInstance() {
        return INSTANCE;
    }
}
