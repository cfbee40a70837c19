/*
 * Holds shared constants; Environment maps each server environment to the lower-case string
 * getValue returns, for example PRE to "pre".
 */
package com.alibaba.wukong;

public final class WKConstants {
    /** The server environment the SDK talks to. */
    public enum Environment {
        ONLINE("online"), PRE("pre"), DAILY("daily");

        private final String value;

        Environment(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
