/*
 * Records one page-load sample per call as a keyed item in the "bkpg" stat group and reports it
 * straight away. The singleton keeps the group and a counter between calls.
 */
package com.uc.webview.business.stat;

import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

/**
  * 页面请求统计
  */
public final class BrowsePageStat
{
    private static BrowsePageStat instance = null;
    private StatGroup stat = new StatGroup(StatCategory.CORE_STAT, "bkpg");
    private int count = 0;

    /**
     * 构造函数
     */
    private BrowsePageStat()
    {
    }


    /**
     * 获取唯一实例
     * @return 唯一实例
     */
    public static BrowsePageStat getInstance()
    {
        if (instance == null)
        {
            instance = new BrowsePageStat();
        }

        return instance;
    }



    public final void reportPage(final String url, final int nt, final int ct, final int ac, final String apn,
                               final boolean nc, final boolean nch, final int rc, final int len,
                               final int t0, final int wt, final int dom, final int src,
                               final int time, final boolean aja, final String ev)
    {
        // Each call builds a new item; the boolean arguments nc, nch and aja are stored as 1 for
        // true and 0 for false.
        MapValue detail = StatGroup.newItem();
        detail.setString("url", url);
        detail.setString("apn", apn);
        detail.setInt("nt", nt);
        detail.setInt("ct", ct);
        detail.setInt("ac", ac);
        detail.setInt("nc", nc ? 1 : 0);
        detail.setInt("nch", nch ? 1 : 0);
        detail.setInt("rc", rc);
        detail.setInt("len", len);
        detail.setInt("t0", t0);
        detail.setInt("wt", wt);
        detail.setInt("dom", dom);
        detail.setInt("src", src);
        detail.setInt("time", time);
        detail.setInt("aja", aja ? 1 : 0);
        detail.setString("ev", ev);
        stat.addItem(detail);
        count++;

        // count is always 1 at this point, so every call reports the group at once and resets the
        // counter.
        if (count > 0)
        {
            stat.report();
            count = 0;
        }

    }
}
