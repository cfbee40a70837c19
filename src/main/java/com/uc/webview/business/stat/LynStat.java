/*
 * Counts packet-size events into one shared CustomCountMap, keyed by a size bucket and by the
 * network type that NetworkConfig reports. recordDefault counts a single fixed key instead. Both
 * record methods increment the map and then report it.
 */
package com.uc.webview.business.stat;

import com.uc.webview.business.stat.model.CustomCountMap;
import com.uc.webview.network.NetworkConfig;

public final class LynStat
{
    public static LynStat getInstance()
    {
        return sLynStat;
    }

    private LynStat()
    {
    }

    public final void recordSize(int packetSize)
    {
        // bucket: 0 for <= 3, 1 for 4..8, 2 for > 8
        final int idx;
        // Worked example: a size of 3 falls in bucket 0, a size of 8 falls in bucket 1, and a size
        // of 9 falls in bucket 2.
        if (packetSize <= 3)
        {
            idx = 0;
        }
        else if (packetSize > 8)
        {
            idx = 2;
        }
        else
        {
            idx = 1;
        }
        // Network types 0 to 3 each have their own key array, and any other value uses
        // sOtherNetKeys. For example, a size of 5 on type 2 gives bucket 1 and the key "lyn_25".
        switch (NetworkConfig.getInstance().getNetworkType())
        {
            case 0:
                mValueMap.increment(sUnknownNetKeys[idx]);
                break;
            case 1:
                mValueMap.increment(sNetType1Keys[idx]);
                break;
            case 2:
                mValueMap.increment(sNetType2Keys[idx]);
                break;
            case 3:
                mValueMap.increment(sNetType3Keys[idx]);
                break;
            default:
                mValueMap.increment(sOtherNetKeys[idx]);
                break;
        }
        ++sValueCount;
        // The counter starts at 0 and is reset to 0 after each report, so here it is 1 and every
        // call reports.
        if (sValueCount > 0)
        {
            mValueMap.report();
            sValueCount = 0;
        }
    }

    public final void recordDefault()
    {
        mValueMap.increment("lyn_14");
        ++sValueCount;
        if (sValueCount > 0)
        {
            mValueMap.report();
            sValueCount = 0;
        }
    }

    /**
     * Each array holds three keys, indexed by the size bucket 0, 1 or 2 computed in recordSize.
     */
    private static final String[] sUnknownNetKeys = { "lyn_15", "lyn_16", "lyn_17" };
    private static final String[] sNetType3Keys = { "lyn_18", "lyn_19", "lyn_20" };
    private static final String[] sNetType1Keys = { "lyn_21", "lyn_22", "lyn_23" };
    private static final String[] sNetType2Keys = { "lyn_24", "lyn_25", "lyn_26" };
    private static final String[] sOtherNetKeys = { "lyn_27", "lyn_28", "lyn_29" };

    private int sValueCount = 0;
    private CustomCountMap mValueMap = new CustomCountMap();

    private static LynStat sLynStat = new LynStat();
}
