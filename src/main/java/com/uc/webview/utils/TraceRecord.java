/*
 * Holds one trace entry and formats it, together with device, memory and identity values, into a
 * report string "data=key[:]value[,]key[:]value...". Four identity values are read from
 * GlobalSettings and cached in static fields shared by all records. url and the video flag are
 * also static, so they describe current process state rather than one record.
 */
package com.uc.webview.utils;

import android.os.Build;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webkit.utils.MemoryInfoProvider;
import com.uc.webkit.utils.MemoryMonitor;

public final class TraceRecord {
    public static String url = "";
    private static String imei;
    private static boolean video;
    private static String buildSeq = "";
    private static String version = "";
    private static String mac = "";
    public long cpuElapse = 0;
    public long elapse = 0;
    public int background = 0;
    public String message = "";
    public String name = "";
    public int pid = -1;
    public String runnableName = "";
    public String threadName = "";

    static {
        video = false;
        imei = "";
    }

    public static void setVideo(boolean isVideo) {
        video = isVideo;
    }

    public static boolean getVideo() {
        return video;
    }

    public final String buildReport() {
        dex2jar0.setState(dex2jar0.isActive() ? 1 : 0);
        // The settings are read again on every call while any of the four values is still empty;
        // the check is repeated inside the lock so that a load finished meanwhile is not redone. A
        // null value stops the retries and is printed as "null".
        if ("".equals(imei) || "".equals(buildSeq) || "".equals(version) || "".equals(mac)) {
            synchronized (this) {
                if ("".equals(imei) || "".equals(buildSeq) || "".equals(version) || "".equals(mac)) {
                    GlobalSettings instance = GlobalSettings.getInstance();
                    if (instance != null) {
                        imei = instance.getStringValue("UBIMiImei");
                        buildSeq = instance.getStringValue("UBISiBuildSeq");
                        version = instance.getStringValue("UBISiVersion");
                        mac = instance.getStringValue("UBIMiMac");
                    }
                }
            }
        }
        // Memory figures are read fresh on each call; e.g. name "loop" and elapse 20 start the
        // text as data=name[:]loop[,]runnable name[:]...[,]elapse[:]20.
        return "data" + "=" + ("name") + "[:]" + this.name + "[,]" + ("runnable name") + "[:]" + this.runnableName + "[,]" + ("elapse") + "[:]" + this.elapse + "[,]" + ("CPU elapse") + "[:]" + this.cpuElapse + "[,]" + ("msg") + "[:]" + this.message + "[,]" + ("model") + "[:]" + Build.MODEL + "[,]" + ("total Mem") + "[:]" + MemoryMonitor.getTotalMemKb() + "[,]" + ("System Free") + "[:]" + MemoryMonitor.getFreeMemKb() + "[,]" + ("Usage") + "[:]" + MemoryMonitor.getRssKb() + "[,]" + ("pid") + "[:]" + this.pid + "[,]" + ("thread name") + "[:]" + this.threadName + "[,]" + ("isBackground") + "[:]" + this.background + "[,]" + ("V") + "[:]" + version + "[,]" + ("IMEI") + "[:]" + imei + "[,]" + ("buildSeq") + "[:]" + buildSeq + "[,]" + ("mac") + "[:]" + mac + "[,]" + ("isHWAC") + "[:]" + UCMobileWebKit.isHardwareAccelerated() + "[,]" + ("isLowMem") + "[:]" + MemoryInfoProvider.getMemoryInfo().lowMemory + "[,]" + ("video") + "[:]" + video + "[,]" + ("url") + "[:]" + url;
    }
}
