/*
 * Stub: stands in for the AltBeacon library's Region: the beacons whose identifiers match the
 * given ones (null matches any).
 */
package org.altbeacon.beacon;

public final class Region {
    private final String uniqueId;
    private final Identifier[] identifiers;

    /**
     * A null uniqueId is accepted here, while AltBeacon's Region throws a NullPointerException for
     * it when constructed.
     */
    public Region(String uniqueId, Identifier id1, Identifier id2, Identifier id3) {
        this.uniqueId = uniqueId;
        this.identifiers = new Identifier[]{id1, id2, id3};
    }

    boolean matchesBeacon(Beacon beacon) {
        Identifier[] seen = {beacon.getId1(), beacon.getId2(), beacon.getId3()};
        for (int i = 0; i < identifiers.length; i++) {
            if (identifiers[i] != null && !identifiers[i].equals(seen[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Region && ((Region) o).uniqueId.equals(uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    @Override
    public String toString() {
        return "id1: " + identifiers[0] + " id2: " + identifiers[1] + " id3: " + identifiers[2];
    }
}
