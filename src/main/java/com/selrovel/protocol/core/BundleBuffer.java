/*
 * Collects the pieces of one split message until all of them have come in.
 */
package com.selrovel.protocol.core;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The chunks of one message that arrived in several bundles, by sequence number. The bundle that
 * carries the total also carries the message's other fields.
 */
public final class BundleBuffer {
    public Bundle bundle;
    public int total;
    public int received;
    public final Map<Integer, byte[]> chunks = new HashMap<>();

    public boolean isIncomplete() {
        // Incomplete until the bundle with the total has arrived and received reaches that total;
        // before any bundle arrives, total is 0 but bundle is null.
        return bundle == null || received < total;
    }
}
