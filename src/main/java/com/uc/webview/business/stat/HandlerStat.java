/*
 * Reports handler timing samples in the "u3xr_handler_stat" group and flushes every second sample.
 * A slow sample may also carry the URL held in TraceRecord.url. The static enabled flag makes the
 * lower cost threshold apply only until the first non-empty URL has been attached.
 */
package com.uc.webview.business.stat;

import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;
import com.uc.webview.utils.TraceRecord;

/**
 * 卡顿监控埋点
 *
 */
public final class HandlerStat
{
    private static HandlerStat instance = new HandlerStat();
    private StatGroup stat = new StatGroup(StatCategory.CORE_STAT,
            "u3xr_handler_stat");
    private int count = 0;
    /**
     * Static, so once cleared it stays cleared for every later call in the process.
     */
    private static boolean enabled = true;

    private HandlerStat()
    {
    }

    public static HandlerStat getInstance()
    {
        return instance;
    }

    public final void reportHandler(String name, String receptor, int state, int cost,
            String url, int time, int stackId, int dgTime, int countId, int returnCode,
            int enableLoggable, String thread, boolean visibleInBg)
    {
        MapValue detail = StatGroup.newItem();
        detail.setString("N", name);
        detail.setString("RN", receptor);
        detail.setInt("T", state);
        detail.setInt("CT", cost);
        detail.setString("M", url);
        detail.setInt("TM", time);
        detail.setInt("SF", stackId);
        detail.setInt("UG", dgTime);
        detail.setInt("C", countId);
        detail.setInt("EB", returnCode);
        detail.setInt("PID", enableLoggable);
        detail.setString("TN", thread);
        detail.setInt("VI", visibleInBg ? 1 : 0);
        String murl = "";
        // With enabled true, cost 2500 attaches the URL; after the flag is cleared, only costs of
        // 10000 or more do.
        if ((enabled && cost >= 2000) || cost >= 10000)
        {
            murl = TraceRecord.url;
            if (null != murl)
            {
                if (!"".equals(murl))
                {
                    enabled = false;
                }
                // A URL of 100 characters is stored as its first 95; one of 96 or fewer is stored
                // whole.
                if (murl.length() > 96)
                {
                    detail.setString("Url", murl.substring(0, 95));
                }
                else
                {
                    detail.setString("Url", murl);
                }
            }
            else
            {
                // A null URL still sets an empty "Url", as fast samples do below, so every item
                // carries the key.
                detail.setString("Url", "");
            }
        }
        else
        {
            detail.setString("Url", "");
        }

        // addItem and report lock the same group, so an add cannot run in the middle of a report.
        synchronized (stat)
        {
            stat.addItem(detail);
        }

        count++;

        // e.g. the first call leaves count at 1; the second reaches 2, reports both items and
        // resets.
        if (count >= 2)
        {
            synchronized (stat)
            {
                stat.report();
            }
            count = 0;
        }

    }
}
