/*
 * Reports counts for named JS events when the "core_js_device_st" setting is 1. The setting is
 * read once, in the constructor of the lazily created holder instance. Each call builds a fresh
 * stat group named by the event, adds one item with the URL under "h" and the count under "pv",
 * and reports it immediately.
 */
package com.uc.webview.business.stat;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

/**
 * 重要js调用上报/接口启用情况上报
 */
public final class JsDeviceStat
{
    boolean enabled = false;

    /**
     * The nested holder delays construction, and the settings read with it, until getInstance is
     * first called.
     */
    private static class InstanceHolder
    {
        final static JsDeviceStat instance = new JsDeviceStat();
    }

    public static JsDeviceStat getInstance()
    {
        return InstanceHolder.instance;
    }

    public JsDeviceStat()
    {
        if (GlobalSettings.getInstance().getIntValue("core_js_device_st") == 1)
        {
            enabled = true;
        }
    }

    public final void reportJsStat(final String event, final String urlstr, final int count)
    {
        if (enabled)
        {

            StatGroup stat = new StatGroup(StatCategory.CORE_STAT, event, "h");
            MapValue detail = StatGroup.newItem();
            detail.setString("h", urlstr);
            detail.setInt("pv", count);
            stat.addItem(detail);
            stat.report();
        }
    }

}
