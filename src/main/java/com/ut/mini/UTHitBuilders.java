/*
 * Builders that collect a hit's string fields into a map; the custom-event builder presets the
 * event id and puts its label in arg1, and build hands UTTracker.send a copy.
 */
package com.ut.mini;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the fields of a hit for UTTracker.send.
 */
public class UTHitBuilders {
    public static final String FIELD_EVENT_ID = "_field_event_id";
    public static final String FIELD_ARG1 = "_field_arg1";
    /** The event id of the app's own (custom) events. */
    public static final String CUSTOM_EVENT_ID = "2000";

    public static class UTHitBuilder {
        /**
         * Holds only non-empty keys with non-null values, because setProperty drops the rest.
         */
        protected final Map<String, String> mHits = new HashMap<>();

        /** An empty key is ignored; a null value removes the property. */
        public UTHitBuilder setProperty(String key, String value) {
            if (!TextUtils.isEmpty(key)) {
                if (value == null) {
                    mHits.remove(key);
                } else {
                    mHits.put(key, value);
                }
            }
            return this;
        }

        public Map<String, String> build() {
            // A copy, so later setProperty calls do not alter a map already built or sent.
            return new HashMap<>(mHits);
        }
    }

    /** A custom event: its label goes in arg1. */
    public static class UTCustomHitBuilder extends UTHitBuilder {
        public UTCustomHitBuilder(String eventLabel) {
            setProperty(FIELD_EVENT_ID, CUSTOM_EVENT_ID);
            // A null label leaves arg1 unset, since setProperty treats null as removal.
            setProperty(FIELD_ARG1, eventLabel);
        }
    }
}
