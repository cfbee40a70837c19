/*
 * Aggregates render timings. Every call adds six frame times into a CustomCountMap, which is
 * reported on every fifth call. At a rate set by the RenderTime_Collect_Frequency setting, a call
 * may also build a detailed row with frame and view times, layout misses, a URL and device data,
 * then add it to a StatGroup and report it at once. A separate counter records a
 * hardware-acceleration fallback, only once per instance.
 */
package com.uc.webview.business.stat;

import com.uc.webkit.GlobalSettings;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webkit.utils.DeviceUtils;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.CustomCountMap;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

public final class RenderStats
{
    public static RenderStats getInstance()
    {
        return sRenderStats;
    }

    private RenderStats()
    {
    }

    /**
     * frameTimes must hold at least six entries, and so must viewTimes whenever a detailed row is
     * built.
     */
    public final void recordRender(int[] frameTimes, int[] viewTimes, int layoutMiss, String url)
    {
        int i;
        String sUrl;
        MapValue item;
        for (i = 0; i < 6; i++)
            this.mCounterMap.add(sRenderKeys[i], frameTimes[i]);
        this.cnt = (1 + this.cnt);
        if (this.cnt >= 5)
        {
            this.mCounterMap.report();
            this.cnt = 0;
        }
        this.mfcc = (1 + this.mfcc);
        // The setting is read on every call; once mfcc reaches it, the counter restarts whether or
        // not a row is built.
        if (this.mfcc >= GlobalSettings.getInstance().getIntValue("RenderTime_Collect_Frequency"))
        {
            this.mfcc = 0;
            // Only calls whose first frame time ends in the digit 9 (for example 19 or 129)
            // produce a detailed row.
            if (frameTimes[0] % 10 == 9)
            {
                item = StatGroup.newItem();
                sUrl = url;
                // Worked example: frame times 19, 20 and 30 give k = 69, so the keys become
                // "ft069", "vt069", "lm69" and so on.
                int k = (frameTimes[0] + frameTimes[1] + frameTimes[2]) % 100;
                item.setInt("ft0" + String.valueOf(k), frameTimes[0]);
                item.setInt("ft1" + String.valueOf(k), frameTimes[1]);
                item.setInt("ft2" + String.valueOf(k), frameTimes[2]);
                item.setInt("ft3" + String.valueOf(k), frameTimes[3]);
                item.setInt("ft4" + String.valueOf(k), frameTimes[4]);
                item.setInt("ft5" + String.valueOf(k), frameTimes[5]);
                item.setInt("vt0" + String.valueOf(k), viewTimes[0]);
                item.setInt("vt1" + String.valueOf(k), viewTimes[1]);
                item.setInt("vt2" + String.valueOf(k), viewTimes[2]);
                item.setInt("vt3" + String.valueOf(k), viewTimes[3]);
                item.setInt("vt4" + String.valueOf(k), viewTimes[4]);
                item.setInt("vt5" + String.valueOf(k), viewTimes[5]);
                item.setInt("lm" + String.valueOf(k), layoutMiss);
                // A URL longer than 150 characters is cut to its first 64; shorter ones are kept
                // whole.
                if (sUrl.length() > 150)
                    sUrl = sUrl.substring(0, 64);
                item.setString("url" + String.valueOf(k), sUrl);
                item.setInt("hw", UCMobileWebKit.isHardwareAccelerated() ? 1 : 0);
                item.setInt("cc", DeviceUtils.getCpuCoreCount());
                item.setInt("cf", DeviceUtils.getCpuFrequency());
                // The total is divided by 1024 twice before the cast, so for example 3221225472
                // becomes 3072.
                item.setInt("ms", (int)(DeviceUtils.getTotalMemory() / 1024L / 1024L));
                item.setInt("dw", DeviceUtils.getDisplayWidth());
                item.setInt("dh", DeviceUtils.getDisplayHeight());
                this.mRenderStat.addItem(item);
                this.mRenderStat.report();
            }
        }
    }

    public final void recordHwFallback()
    {
        // The fallback is recorded at most once for the life of this instance.
        if (mHwFallback)
            return;
        this.mCounterMap.increment("cxr_hwfb_01");
        this.mCounterMap.report();
        // Resetting cnt makes the five-call batch of render times start over after this report.
        this.cnt = 0;
        this.mHwFallback = true;
    }

    private static final String[] sRenderKeys = { "cxr_rt_01", "cxr_rt_02", "cxr_rt_03", "cxr_rt_04", "cxr_rt_05", "cxr_rt_06" };

    private boolean mHwFallback = false;
    private CustomCountMap mCounterMap = new CustomCountMap();
    private StatGroup mRenderStat = new StatGroup(StatCategory.CORE_STAT, "u3xr_render_stat", "hw", "cc", "cf", "ms", "dw", "dh");
    private int cnt = 0;
    private int mfcc = 0;

    private static RenderStats sRenderStats = new RenderStats();

}
