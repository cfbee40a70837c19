/*
 * Stub: stand-in for Dexposed's XposedBridge (no served build), the method-hook runtime that hot
 * patches run on. The stand-in runtime is always loaded; it keeps which patch group is current and
 * which groups have been unhooked. No method is hooked on a JVM.
 */
package com.taobao.android.dexposed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class XposedBridge {
    private static String group;
    private static final Set<String> hookedGroups = new HashSet<>();

    public static synchronized boolean loadRuntime(Context context) {
        return true;
    }

    public static synchronized void setGroup(String name) {
        group = name;
        hookedGroups.add(name);
    }

    public static synchronized void unhookGroupMethods(String name) {
        hookedGroups.remove(name);
        if (name != null && name.equals(group)) {
            group = null;
        }
    }
}
