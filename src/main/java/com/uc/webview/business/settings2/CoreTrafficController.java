/*
 * Turns each traffic report into a derived saved-byte figure and dispatches it as a statistics
 * event. setRateConfig parses a semicolon-separated list of ten integer percentages into static
 * fields. onTrafficUpdate adds up a percentage from random jitter, image quality, simple-page and
 * quick-mode flags, and proxy and channel type, then solves for saved bytes. Both methods lock the
 * singleton, and all the rates are static, so a config change and an update do not interleave.
 */
package com.uc.webview.business.settings2;

import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webkit.ListenerCenter;
import com.uc.webview.business.useragent.InnerUserAgentManager;

import java.util.Random;
import java.util.regex.PatternSyntaxException;

public final class CoreTrafficController
{
    private static boolean debugEnabled = false;
    
    private static CoreTrafficController instance = null;
    
    // 流量对应的配置规则
    private static String rateConfig = "25;65;35;10;20;35;10;5;30;5";
    
    // 代理：主站流量比例
    private static int proxyMainRate = 25;
    // 代理：类型6部分流量比例
    private static int proxyType6Rate = 65;
    // 代理：其他流量比例
    private static int proxyOtherRate = 35;
    
    // 直连：主站类型比例
    private static int directMainRate = 10;
    // 直连：类型6部分流量比例
    private static int directType6Rate = 20;
    // 直连：其他流量比例
    private static int directOtherRate = 35;
    
    // 极速模式减流量比例
    private static int speedModeRate = 10;
    // 简洁模式减流量比例
    private static int simplePageRate = 5;
    // 低质量图减流量比例
    private static int imageQualityRate = 30;
    
    // 数据随机抖动比例（正负5%）
    private static int jitterRate = 5;

    /**
     * The whole method is synchronized on the class, so concurrent first calls still create only
     * one instance.
     */
    public static synchronized CoreTrafficController getInstance()
    {
        if (instance == null)
        {
            instance = new CoreTrafficController();
        }
        return instance;
    }

    /**
     * 设置流量对应的配置项
     */
    public final void setRateConfig(String strRateConfig)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this)
        {
            // Empty input, or the string accepted last time, returns without parsing. rateConfig
            // is stored before parsing, so a string with a bad field is still recorded, and
            // sending it again is skipped.
            if (TextUtils.isEmpty(strRateConfig) || rateConfig.equals(strRateConfig))
            {
                return;
            }
            
            rateConfig = strRateConfig;
            
            String[] t = null;
            try
            {
                t = strRateConfig.split(";");
            } catch (PatternSyntaxException e)
            {
            }
            
            // With fewer than ten fields every rate keeps its old value; "25;65;35" changes
            // nothing. Fields after the tenth are ignored.
            if (null != t && t.length >= 10)
            {
                // A field is applied only when it is non-empty and not negative; "25;;-3;..."
                // keeps the old second and third rates. A NumberFormatException stops parsing at
                // the bad field. Earlier fields stay assigned and later ones keep their old
                // values, so "30;x;..." sets only proxyMainRate.
                try
                {
                    if (!TextUtils.isEmpty(t[0]))
                    {
                        int iValue = Integer.parseInt(t[0].trim());
                        if (iValue >= 0)
                        {
                            proxyMainRate = iValue;
                        }
                    }
                    
                    if (!TextUtils.isEmpty(t[1]))
                    {
                        int iValue = Integer.parseInt(t[1].trim());
                        if (iValue >= 0)
                        {
                            proxyType6Rate = iValue;
                        }
                    }
                    
                    if (!TextUtils.isEmpty(t[2]))
                    {
                        int iValue = Integer.parseInt(t[2].trim());
                        if (iValue >= 0)
                        {
                            proxyOtherRate = iValue;
                        }
                    }
                    
                    if (!TextUtils.isEmpty(t[3]))
                    {
                        int iValue = Integer.parseInt(t[3].trim());
                        if (iValue >= 0)
                        {
                            directMainRate = iValue;
                        }
                    }
                    
                    if (!TextUtils.isEmpty(t[4]))
                    {
                        int iValue = Integer.parseInt(t[4].trim());
                        if (iValue >= 0)
                        {
                            directType6Rate = iValue;
                        }
                    }
                    
                    if (!TextUtils.isEmpty(t[5]))
                    {
                        int iValue = Integer.parseInt(t[5].trim());
                        if (iValue >= 0)
                        {
                            directOtherRate = iValue;
                        }
                    }
                    
                    if (!TextUtils.isEmpty(t[6]))
                    {
                        int iValue = Integer.parseInt(t[6].trim());
                        if (iValue >= 0)
                        {
                            speedModeRate = iValue;
                        }
                    }

                    if (!TextUtils.isEmpty(t[7]))
                    {
                        int iValue = Integer.parseInt(t[7].trim());
                        if (iValue >= 0)
                        {
                            simplePageRate = iValue;
                        }
                    }

                    if (!TextUtils.isEmpty(t[8]))
                    {
                        int iValue = Integer.parseInt(t[8].trim());
                        if (iValue >= 0)
                        {
                            imageQualityRate = iValue;
                        }
                    }

                    if (!TextUtils.isEmpty(t[9]))
                    {
                        int iValue = Integer.parseInt(t[9].trim());
                        if (iValue >= 0)
                        {
                            jitterRate = iValue;
                        }
                    }
                } catch (NumberFormatException e)
                {
                }
            }
        }
    }

    /**
     * 增量更新流量
     */
    public synchronized final void onTrafficUpdate(boolean isProxyAvailable,
            int dwChannelType, long dwRealBytes, long dwSaveBytes)
    
    {
        // The event's first argument is 1 when a proxy is available and 0 for direct traffic.
        int type = 0;
        if (isProxyAvailable)
        {
            type = 1;
        } 
        
        if (debugEnabled)
        {
            new StringBuilder(
                    "TRAFFIC_DEBUG:CoreTrafficController, onTrafficUpdate, isProxy:")
                    .append(isProxyAvailable).append(" , type:")
                    .append(type).append(" , sentBytes:").append(dwRealBytes)
                    .append(" , receivedBytes:").append(dwSaveBytes);
        }
        // The total includes the incoming saved bytes. After this line the incoming saved count is
        // used only through the total, and it is replaced by the derived value below.
        long dwTotalBytes = dwRealBytes + dwSaveBytes;
        
        // 最终流量百分比，从这里开始，所有流量的地方都不能随意更改rate，否则所有减流量数据都会被改变
        double rate = 0.0;

        // 1、添加抖动
        Random r = new Random();
        // Jitter falls in [0, jitterRate) or (-jitterRate, 0], in percentage points; with the
        // default of 5, anything from just above -5 to just below +5.
        if (r.nextBoolean())
        {
            rate += r.nextDouble() * jitterRate;
        } else
        {
            rate -= r.nextDouble() * jitterRate;
        }

        // 2、图片质量
        int quality = GlobalSettings.getInstance().getIntValue("ImageQuality");
        boolean isLowQuality = false;
        // Only an ImageQuality value of exactly 0 counts as low quality.
        if (quality == 0)
        {
            isLowQuality = true;
        }
        
        if (isLowQuality)
        {
            // Low quality also blocks the simple-page, quick-mode and channel-6 additions below,
            // so none of those stack with it.
            rate += imageQualityRate;
        }
        
        // 3、极速模式
        boolean isSpeedMode = InnerUserAgentManager.getInstance().isQuickMode();
        
        // 4、简洁模式
        boolean isSimplePage = InnerUserAgentManager.getInstance().isSimplePageMode();

        if (debugEnabled)
        {
            new StringBuilder(
                    "TRAFFIC_DEBUG:CoreTrafficController, onTrafficUpdate, rate:")
                    .append(rate).append(" , isSpeedMode:")
                    .append(isSpeedMode).append(", isSimplePage:")
                    .append(isSimplePage);
        }

        // The simple-page addition applies on both the proxy and the direct path, but only when
        // quality is not low.
        if (isSimplePage && !isLowQuality)
        {
            rate += simplePageRate;
        }

        // 5、根据代理、直连，类型进行配置
        if (isProxyAvailable)
        {
            // The quick-mode addition exists only on the proxy path.
            if (isSpeedMode && !isLowQuality)
            {
                rate += speedModeRate;
                if (debugEnabled)
                {
                    new StringBuilder(
                            "TRAFFIC_DEBUG:CoreTrafficController, onTrafficUpdate, mSpeedModeRate:")
                            .append(speedModeRate).append(", rate:")
                            .append(rate);
                }
            }
            // Channels 0 and 1 use the main rate and channel 6 uses the type-6 rate, which low
            // quality skips; every other channel uses the "other" rate. The direct branch below
            // follows the same split.
            if (dwChannelType == 0 || dwChannelType == 1)
            {
                rate += proxyMainRate;
                if (debugEnabled)
                {
                }
            } else if (dwChannelType == 6)
            {
                if (!isLowQuality)
                {
                    rate += proxyType6Rate;
                    if (debugEnabled)
                    {
                    }
                }
            } else
            {
                rate += proxyOtherRate;
                if (debugEnabled)
                {
                }
            }
        } else
        {
            if (dwChannelType == 0 || dwChannelType == 1)
            {
                rate += directMainRate;
                if (debugEnabled)
                {
                }
            } else if (dwChannelType == 6)
            {
                if (!isLowQuality)
                {
                    rate += directType6Rate;
                    if (debugEnabled)
                    {
                    }
                }
            } else
            {
                rate += directOtherRate;
            }
        }

        // 6.传送流量到底层
        // rate = saveBytes/(totalBytes + saveBytes)，由此反推出 saveBytes
        rate = rate / 100;
        // The sum is in percent, so it is scaled to a fraction. A negative result (possible
        // through jitter) or one of 100% or more dispatches nothing, and this range also keeps 1 -
        // rate from being zero.
        if (rate >= 0 && rate < 1)
        {
            // Solving rate = save / (total + save) gives save = total * rate / (1 - rate). With
            // proxy, channel 0, normal quality, no modes and zero jitter, rate is 0.25: a total of
            // 3000 gives 3000 * 0.25 / 0.75 = 1000, and 1000 / 4000 is 0.25.
            dwSaveBytes = Math.round(dwTotalBytes * rate / (1 - rate));
            if (debugEnabled)
            {
                new StringBuilder(
                        "TRAFFIC_DEBUG:CoreTrafficController, onTrafficUpdate, realBytes:")
                        .append(dwTotalBytes).append(", saveBytes:")
                        .append(dwSaveBytes);
            }
            // The event receives the type, the total of real plus incoming saved bytes, and the
            // derived saved bytes.
            ListenerCenter.dispatchEvent("STATS_PEG_ACCUMULATE", type, dwTotalBytes,
                    dwSaveBytes);
        }
    }

    /** Writes the traffic rate configuration to the log. */
    public synchronized final void printBusinessInfo()
    {
        // This logs the stored string, not the parsed fields, which can differ when part of the
        // string failed to parse.
        android.util.Log.d("CoreTrafficController", "rateConfig=" + rateConfig + ", debug=" + debugEnabled);
    }

    /**
     * The flag is static, so clearing it affects every caller.
     */
    public synchronized final void disableDebug()
    {
        debugEnabled = false;
    }
    
    /**
     * The constructor is private, so the only instance is the one getInstance creates.
     */
    private CoreTrafficController()
    {
    }
}
