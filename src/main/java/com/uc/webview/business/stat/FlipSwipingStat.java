/*
 * Reports flip/swipe samples; each one is built from nine values and sent at once in the
 * "u3xr_flip_swiping_stat" group. A static session counter caps reports at 15. This class never
 * lowers that counter, so calls after the fifteenth are dropped.
 */
package com.uc.webview.business.stat;

import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

/**
 * 翻页滑动埋点
 *
 */
public final class FlipSwipingStat
{
    private static FlipSwipingStat instance = new FlipSwipingStat();
    private static int sessionCount = 0;
    private StatGroup stat = new StatGroup(StatCategory.CORE_STAT,
            "u3xr_flip_swiping_stat");
    private int count = 0;

    private FlipSwipingStat()
    {
    }

    public static FlipSwipingStat getInstance()
    {
        return instance;
    }

    public final void reportFlipSwiping(int rvid, boolean resumed,
            int gpstid, int srnid, int svsvid, int used, int banned,
            int maxUsed, int issueNum)
    {
        // e.g. the 15th call sees sessionCount 14 and reports; the 16th sees 15 and returns
        // without recording.
        if (sessionCount < 15)
        {
            sessionCount ++;
            MapValue detail = StatGroup.newItem();
            detail.setInt("TP", rvid);
            // resumed is stored under "L" as 1 or 0.
            if (resumed)
            {
                detail.setInt("L", 1);
            }
            else
            {
                detail.setInt("L", 0);
            }
            detail.setInt("N", gpstid);
            detail.setInt("RV", srnid);
            detail.setInt("V", svsvid);
            detail.setInt("ET", used);
            detail.setInt("ST", banned);
            detail.setInt("RD", maxUsed);
            detail.setInt("D", issueNum);

            stat.addItem(detail);
            count ++;

            // count is always 1 here, so every accepted sample is reported immediately.
            if (count > 0)
            {
                stat.report();
                count = 0;
            }

        }
    }
}
