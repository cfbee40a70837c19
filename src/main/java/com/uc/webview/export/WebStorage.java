/*
 * Groups per-origin storage figures in the nested Origin. Origin is an immutable triple set once
 * by its constructor and read through its getters.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

/** The pages' Web SQL and local storage, per origin. */
@Api
public class WebStorage {
    /** One origin with its storage quota and usage in bytes. */
    public static class Origin {
        private final String origin;
        private final long quota;
        private final long usage;

        /**
         * Values are stored without checks. Usage may exceed quota, and either may be zero or
         * negative as given.
         */
        public Origin(String origin, long quota, long usage) {
            this.origin = origin;
            this.quota = quota;
            this.usage = usage;
        }

        public String getOrigin() {
            return origin;
        }

        public long getQuota() {
            return quota;
        }

        public long getUsage() {
            return usage;
        }
    }
}
