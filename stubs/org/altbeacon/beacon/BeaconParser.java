/*
 * Stub: stands in for the AltBeacon library's BeaconParser: reads beacons out of the manufacturer
 * data of a Bluetooth LE advertisement, following a layout such as
 * "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24" (m: matching bytes, i: identifiers, p: power).
 */
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.List;

public final class BeaconParser {
    private int matchStart;
    private int matchEnd;
    private long matchValue;
    private final List<int[]> identifiers = new ArrayList<int[]>();
    private int powerOffset = -1;

    public BeaconParser setBeaconLayout(String layout) {
        identifiers.clear();
        for (String term : layout.split(",")) {
            String[] kindAndRange = term.trim().split(":", 2);
            String range = kindAndRange[1];
            String value = null;
            int eq = range.indexOf('=');
            if (eq >= 0) {
                value = range.substring(eq + 1);
                range = range.substring(0, eq);
            }
            String[] ends = range.split("-");
            int start = Integer.parseInt(ends[0]);
            int end = Integer.parseInt(ends[1]);
            switch (kindAndRange[0]) {
                case "m":
                    matchStart = start;
                    matchEnd = end;
                    matchValue = Long.parseLong(value, 16);
                    break;
                case "i":
                    identifiers.add(new int[]{start, end});
                    break;
                case "p":
                    powerOffset = start;
                    break;
                default:
                    // Only m, i and p terms are read here; the library also accepts others, such
                    // as d for data fields and s for a service UUID, which throw in this stub.
                    throw new IllegalArgumentException("unknown term " + term);
            }
        }
        return this;
    }

    /**
     * The beacon in this manufacturer data (company id first, little-endian, then its bytes), or
     * null when the data does not match the layout.
     */
    Beacon fromScanData(byte[] data, int rssi) {
        int last = Math.max(matchEnd, powerOffset);
        for (int[] range : identifiers) {
            last = Math.max(last, range[1]);
        }
        if (data.length <= last) {
            return null;
        }
        long match = 0;
        for (int i = matchStart; i <= matchEnd; i++) {
            match = (match << 8) | (data[i] & 0xff);
        }
        if (match != matchValue) {
            return null;
        }
        List<Identifier> ids = new ArrayList<Identifier>();
        for (int[] range : identifiers) {
            ids.add(Identifier.fromBytes(data, range[0], range[1]));
        }
        return new Beacon(ids, rssi, powerOffset >= 0 ? data[powerOffset] : 0);
    }
}
