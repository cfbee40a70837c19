/*
 * Stub: stands in for the AltBeacon library's Identifier (org.altbeacon:android-beacon-library is
 * not served): one beacon identifier, a UUID, or a number such as a major or minor.
 */
package org.altbeacon.beacon;

import java.util.Locale;

public final class Identifier {
    private final String value;

    private Identifier(String value) {
        this.value = value;
    }

    /** A UUID (with or without dashes), a 0x hex string, or a decimal number. */
    public static Identifier parse(String text) {
        String s = text.trim().toLowerCase(Locale.ROOT);
        if (s.matches("[0-9a-f]{8}-?[0-9a-f]{4}-?[0-9a-f]{4}-?[0-9a-f]{4}-?[0-9a-f]{12}")) {
            String hex = s.replace("-", "");
            return new Identifier(hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-"
                    + hex.substring(12, 16) + "-" + hex.substring(16, 20) + "-" + hex.substring(20));
        }
        if (s.startsWith("0x")) {
            return new Identifier(String.valueOf(Long.parseLong(s.substring(2), 16)));
        }
        return new Identifier(String.valueOf(Long.parseLong(s)));
    }

    /** The identifier held in bytes [start, end] of the scan data, big-endian. */
    static Identifier fromBytes(byte[] data, int start, int end) {
        if (end - start + 1 == 16) {
            StringBuilder hex = new StringBuilder();
            for (int i = start; i <= end; i++) {
                hex.append(String.format("%02x", data[i] & 0xff));
            }
            return parse(hex.toString());
        }
        long number = 0;
        for (int i = start; i <= end; i++) {
            number = (number << 8) | (data[i] & 0xff);
        }
        // Identifiers of any length other than 16 bytes become decimal strings here, whereas the
        // library shows those not 2 or 16 bytes long as 0x hex.
        return new Identifier(String.valueOf(number));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier && ((Identifier) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
