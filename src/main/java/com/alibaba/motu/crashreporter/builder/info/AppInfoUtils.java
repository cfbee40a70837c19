/*
 * Static helpers that look up app details, a string resource by name and a hot-patch version, and
 * return null rather than throwing when the value cannot be found.
 */
package com.alibaba.motu.crashreporter.builder.info;

import android.content.Context;
import android.util.Log;

import com.alibaba.motu.crashreporter.logging.CrashLogger;
import com.alibaba.motu.crashreporter.sender.util.Reflector;

public final class AppInfoUtils {

    /**
     * Returns null for a null context, a failed lookup, or a name with no string resource, since
     * getIdentifier gives 0 when nothing matches; a found id is read with getString.
     */
    public static String getStringByName(Context context, String name) {
        String string = null;
        if (context != null) {
            int identifier = 0;
            try {
                identifier = context.getResources().getIdentifier(name, "string", context.getPackageName());
            } catch (Exception e) {
                CrashLogger.error("getString Id error", e);
            }
            if (identifier != 0) {
                string = context.getString(identifier);
            }
        }
        return string;
    }

    /**
     * Reaches the patch manager only by reflection; any exception, including a missing class, is
     * logged and yields null, and a returned version object is turned to text with String.valueOf.
     */
    public static String getPatchSuccessedVersion() {
        String str = null;
        try {
            Object instance = Reflector.invokeStatic("com.taobao.updatecenter.hotpatch.HotPatchManager", "getInstance");
            if (instance != null) {
                Object version = Reflector.invoke(instance, "getPatchSuccessedVersion");
                if (version != null) {
                    str = String.valueOf(version);
                }
            }
        } catch (Exception e) {
            Log.e("MotuCrashReporter", "hotpatch class notFound\uff0cis not a crash!");
        }
        return str;
    }
}
