/*
 * Stub: stands in for the AltBeacon library's RangeNotifier: told, once per scan period, the
 * beacons seen in a region.
 */
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {
    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
