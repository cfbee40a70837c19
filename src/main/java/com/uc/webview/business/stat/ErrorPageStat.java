/*
 * Records error-page events. Every call with a non-empty URL bumps a summary counter chosen by the
 * net code and reports it. Nonzero codes also append a detail string to the "u3jz_err_page" value
 * and report that.
 */
package com.uc.webview.business.stat;

import android.text.TextUtils;

import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.CustomCountMap;
import com.uc.webview.business.stat.model.StringValue;

/**
 * 错误页次数统计
 */
public final class ErrorPageStat
{
    private static ErrorPageStat instance = null;
    private StringValue stat = new StringValue(StatCategory.CORE_STAT, "u3jz_err_page", "", "|");
    private CustomCountMap summaryStat = new CustomCountMap();

    private ErrorPageStat()
    {
    }

    public static ErrorPageStat getInstance()
    {
        if (instance == null)
        {
            instance = new ErrorPageStat();
        }

        return instance;
    }

    public final void reportError(final String url, final int netcode)
    {
        if (url != null && !TextUtils.isEmpty(url))
        {

            // Net code 0 counts under "h_300"; any other code, negative ones included, counts
            // under "h_301".
            if (netcode == 0)
            {
                summaryStat.increment("h_300");
                summaryStat.report();
            }
            else
            {
                summaryStat.increment("h_301");
                summaryStat.report();

                // For url "a.com" and netcode 404, the appended text is "TM:0 ;a.comNC:404;".
                String msg = url + String.format("NC:%d;", netcode);
                stat.append("TM:0 ;" + msg);
                stat.report();
            }
        }
    }

}
