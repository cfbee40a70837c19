/*
 * Counts uses of customized fonts: each call from the native side adds one under "bl_46" and
 * reports the count map immediately.
 */
package com.uc.webview.business.stat;

import com.uc.webview.business.stat.model.CustomCountMap;
import com.uc.webview.export.annotations.Jni;

/**
  * CoreLog对于定制字体数目的统计
  */
public class CustomizedFontStat
{
    private static CustomizedFontStat instance = null;
    private CustomCountMap stat = new CustomCountMap();

    private CustomizedFontStat()
    {
    }

    @Jni
    public static CustomizedFontStat getInstance()
    {
        if (instance == null)
        {
            instance = new CustomizedFontStat();
        }

        return instance;
    }

    @Jni
    public void increaseUseCustomizedFontCount()
    {
        stat.add("bl_46", 1);
        stat.report();
    }
}
