/*
 * Lets the host save the core's statistics to a string, fetch the strings to upload, restore the
 * statistics from a saved string and switch collection on or off. CustomStat is a host-side sink
 * that registers itself when it is built, so getInstance returns the latest subclass, or null
 * before any.
 */
package com.uc.webview.browser.interfaces;

import java.util.HashMap;

/**
 * The core's statistics store, read and restored by the host.
 */
public interface ICoreStat {
    String getCoreStatSerializeString();

    String[] getCoreStatUploadString();

    void initCoreStatFromString(String data);

    void setEnable(boolean enable);

    /**
     * The host's own statistics channel. The host subclasses it; the latest instance made is the
     * one used.
     */
    abstract class CustomStat {
        /** Kinds of log record. */
        public enum WALogType {
            EVENT
        }

        /**
         * volatile, so the instance set in any constructor is visible to every thread.
         */
        private static volatile CustomStat instance;

        protected CustomStat() {
            instance = this;
        }

        public static CustomStat getInstance() {
            return instance;
        }

        /** A custom statistics string of the core. */
        public abstract void stat(String data);

        /** A statistics record of the given kind under a category. */
        public abstract void uploadCoreVideoStatByWA(WALogType type, String category, HashMap<String, String> data);
    }
}
