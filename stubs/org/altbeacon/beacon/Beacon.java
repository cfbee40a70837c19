/*
 * Stub: stands in for the AltBeacon library's Beacon: one beacon seen in a scan, with its
 * identifiers, signal strength and the distance estimated from them.
 */
package org.altbeacon.beacon;

import java.util.List;

public final class Beacon {
    private final List<Identifier> identifiers;
    private final int rssi;
    private final int txPower;

    Beacon(List<Identifier> identifiers, int rssi, int txPower) {
        this.identifiers = identifiers;
        this.rssi = rssi;
        this.txPower = txPower;
    }

    public Identifier getId1() {
        return identifier(0);
    }

    public Identifier getId2() {
        return identifier(1);
    }

    public Identifier getId3() {
        return identifier(2);
    }

    /**
     * A missing identifier gives null in this stub, unlike AltBeacon, whose getters throw
     * IndexOutOfBoundsException.
     */
    private Identifier identifier(int i) {
        return i < identifiers.size() ? identifiers.get(i) : null;
    }

    public int getRssi() {
        return rssi;
    }

    /** Metres, from the signal strength and the calibrated power at one metre. */
    public double getDistance() {
        if (rssi == 0 || txPower == 0) {
            return -1.0;
        }
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        }
        return 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
    }
}
