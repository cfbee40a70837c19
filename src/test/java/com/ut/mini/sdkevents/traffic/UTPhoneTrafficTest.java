/*
 * Feeds cumulative RX/TX counter readings into UTPhoneTraffic and checks the deltas it adds up for
 * Wi-Fi and mobile. The first reading on each network only sets the baseline, so it adds nothing.
 */
package com.ut.mini.sdkevents.traffic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UTPhoneTrafficTest {
    private static UTTrafficItem reading(long rx, long tx) {
        UTTrafficItem item = new UTTrafficItem();
        item.setRX(rx);
        item.setTX(tx);
        return item;
    }

    @Test
    public void deltasCountOnlyWhenBothDirectionsGrewSinceTheLastReading() {
        UTPhoneTraffic traffic = new UTPhoneTraffic();
        traffic.doWifiIncrement(reading(1000, 400));
        assertEquals(0, traffic.getWifiTotal());

        // The Wi-Fi delta is 1500-1000=500 received and 450-400=50 sent.
        traffic.doWifiIncrement(reading(1500, 450));
        traffic.doMobileIncrement(reading(1800, 450));
        // The mobile baseline is 1800/450, so this reading adds 200 received and 50 sent.
        traffic.doMobileIncrement(reading(2000, 500));

        assertEquals(500, traffic.getWifiRx());
        assertEquals(50, traffic.getWifiTx());
        assertEquals(200, traffic.getMobileRx());
        assertEquals(50, traffic.getMobileTx());

        UTGetTrafficStatisticResult result = new UTGetTrafficStatisticResult(traffic);
        traffic.clear();
        // After clear, the next reading is again only a baseline, so the mobile total stays 0.
        traffic.doMobileIncrement(reading(9000, 9000));
        assertEquals(0, traffic.getMobileTotal());
        // The result keeps the totals it was built from: Wi-Fi 550, and 550+250=800 overall, even
        // after clear.
        assertEquals(550, result.getWifiTotal());
        assertEquals(800, result.getTotal());
    }
}
