/*
 * Reports Flash video load samples when the FlashVideoSwitch setting is 1. The instance is created
 * eagerly, so the switch is read once when the class is first used and later setting changes have
 * no effect. Each report goes to the "u3js_fv" stat group. When ICoreStat.CustomStat is available,
 * the same report is also uploaded as an event map under "ct_npplugin".
 */
package com.uc.webview.business.stat;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.browser.interfaces.ICoreStat;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.model.StatGroup;

import java.util.HashMap;

/**
 * Flash视频埋点
 *
 */
public final class FlashVideoStat
{
    private static FlashVideoStat instance = new FlashVideoStat();
    StatGroup stat = new StatGroup(StatCategory.CORE_STAT, "u3js_fv");
    /**
     * Stays false when GlobalSettings is null or when the switch holds any value other than 1.
     */
    boolean enabled = false;

    private FlashVideoStat()
    {
        GlobalSettings globalSettings = GlobalSettings.getInstance();
        if (null != globalSettings)
        {
            int flashVideoSwitch = globalSettings.getIntValue("FlashVideoSwitch");
            if (flashVideoSwitch == 1)
            {
                enabled = true;
            }
        }
    }

    public static FlashVideoStat getInstance()
    {
        return instance;
    }

    public final void reportFlashVideo(String base, String host,
                                     String startLoadTime, String endLoadTime, String testSize,
                                     String flashVersion, int loadFlag)
    {
        // When disabled, the call does nothing, and neither destination receives the sample.
        if (enabled)
        {
            MapValue detail = StatGroup.newItem();
            detail.setString("base", base);
            detail.setString("host", host);
            detail.setString("slt", startLoadTime); //开始加载时间
            detail.setString("elt", endLoadTime); //结束加载时间
            detail.setString("sz", testSize); //大小
            detail.setString("fb", flashVersion); //Flash版本
            detail.setInt("flag", loadFlag); //加载标志
            stat.addItem(detail);

            stat.report();
            ICoreStat.CustomStat customStat = ICoreStat.CustomStat.getInstance();
            // Without a CustomStat instance, only the stat group receives the sample.
            if (customStat != null)
            {
                // Mirrors the item's keys, plus "ev_ac" naming the event; loadFlag is turned into
                // a string because the map holds only strings.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ev_ac", "ac_flashvideo_event");
                map.put("base", base);
                map.put("host", host);
                map.put("slt", startLoadTime);
                map.put("elt", endLoadTime);
                map.put("sz", testSize);
                map.put("fb", flashVersion);
                map.put("flag", String.valueOf(loadFlag));
                customStat.uploadCoreVideoStatByWA(ICoreStat.CustomStat.WALogType.EVENT, "ct_npplugin", map);
            }
        }
    }

}
