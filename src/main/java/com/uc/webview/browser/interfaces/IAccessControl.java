/*
 * Declares the core's access policy operations and a host hook for plugin and resource decisions.
 * ShellAccessControl stores itself in a static field from its constructor, so getInstance returns
 * the most recently built subclass, or null before any is built.
 */
package com.uc.webview.browser.interfaces;

/**
 * Per-site access policies of the core (plugins, resources), kept by config id.
 */
public interface IAccessControl {
    boolean appendAccessiblePolicy(String countryCode, String operator, int policy);

    void clearAccessControlCache(String udcId);

    boolean removeAccessiblePolicy(String countryCode, String provider);

    /**
     * The host's own access decisions. The host subclasses it; the latest instance made is the one
     * asked.
     */
    abstract class ShellAccessControl {
        /**
         * volatile, so a subclass registered on one thread is seen by readers on other threads.
         */
        private static volatile ShellAccessControl instance;

        protected ShellAccessControl() {
            instance = this;
        }

        public static ShellAccessControl getInstance() {
            return instance;
        }

        public abstract int isPluginAccessible(String pkg, String interfaceString);

        public abstract int isResourceAccessible(String plugin, String pkgName);
    }
}
