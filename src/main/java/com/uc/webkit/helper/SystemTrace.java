/*
 * Wraps the android.os.Trace methods by reflection so trace sections can be opened and closed
 * where the methods exist. Nothing is recorded unless enabled is set. Each beginSection call needs
 * a matching endSection under the same tag, because the tag is fixed.
 */
package com.uc.webkit.helper;

import java.lang.reflect.Method;

public final class SystemTrace {

    public static boolean enabled = false;

    public static final String[] categories =
            {"Graphics", "Input", "View", "WebView", "Window Manager", "Activity Manager", "Sync Manager", "Audio", "Video", "Camera"};

    private static Class<?> traceClass;
    private static Method traceBeginMethod;
    private static Method traceEndMethod;
    private static Method traceCounterMethod;

    static {
        // If any of the three lookups fails, the later ones are skipped and stay null, so a
        // missing traceBegin also disables traceEnd.
        try {
            traceClass = Class.forName("android.os.Trace");
            traceBeginMethod = traceClass.getMethod("traceBegin", long.class, String.class);
            traceEndMethod = traceClass.getMethod("traceEnd", long.class);
            traceCounterMethod = traceClass.getMethod("traceCounter", long.class, String.class, int.class);
        } catch (Throwable e) {
        }
    }

    public static void endSection() {
        if (!enabled) {
            return;
        }
        if (enabled) {
            if (traceEndMethod != null) {
                try {
                    // Closes the section most recently opened under this tag; it must use the same
                    // tag value as beginSection.
                    traceEndMethod.invoke(null, 1L << 4);
                } catch (Throwable e) {
                }
            }
        }
    }

    public static void beginSection(String sectionName) {
        if (!enabled) {
            return;
        }
        if (enabled) {
            if (traceBeginMethod != null) {
                try {
                    // Calling this again before endSection nests the sections.
                    traceBeginMethod.invoke(null, 1L << 4, sectionName);
                } catch (Throwable e) {
                }
            }
        }
    }

}
