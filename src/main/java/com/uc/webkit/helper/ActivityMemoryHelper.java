/*
 * Reads the memory budget of the app and makes a rough high-end device check from the screen size
 * and the total memory. The larger memory class is looked up once by reflection; when the method
 * is missing or the call fails, the standard memory class is used.
 */
package com.uc.webkit.helper;

import android.app.ActivityManager;

import com.uc.webkit.utils.CoreSettings;
import com.uc.webkit.utils.DeviceUtils;

import java.lang.reflect.Method;

public final class ActivityMemoryHelper {

    private static Class<ActivityManager> activityManagerClass = ActivityManager.class;
    private static Method largeMemoryClassMethod = null;

    static {
        try {
            // Looked up once when the class loads; if the lookup fails the method stays null and
            // getMemoryClassMb uses getMemoryClass.
            largeMemoryClassMethod = activityManagerClass.getMethod("getLargeMemoryClass");
        } catch (Throwable e) {
        }
    }

    public static int getMemoryClassMb(ActivityManager am) {
        if (largeMemoryClassMethod != null) {
            try {
                return (Integer) largeMemoryClassMethod.invoke(am);
            } catch (Throwable e) {
            }
        }
        return am.getMemoryClass();
    }

    public static boolean isHighEndDevice() {
        boolean devHighEnd = false;
        if (!CoreSettings.lowEndDevice) {
            int h = DeviceUtils.getDisplayHeight();
            int w = DeviceUtils.getDisplayWidth();
            // Only a screen under 720 wide and under 1280 tall needs the memory test. A 480 by 800
            // screen passes only with enough total memory, while 720 by 1280 counts as high end
            // straight away.
            if (w < 720 && h < 1280) {
                devHighEnd = DeviceUtils.getTotalMemory() >= 0x20000000;
            } else {
                devHighEnd = true;
            }
        }
        return devHighEnd;
    }

}
