/*
 * userNick is volatile so a nick set on one thread is seen by the reporting thread; extras keeps
 * insertion order and is copied while locked on the map, so writers should lock the map too.
 */
package com.alibaba.motu.crashreporter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values the app sets at run time and every report carries: the user nick and extra properties.
 */
public class CrashReportSettings {
    public volatile String userNick;
    public final Map<String, String> extras = new LinkedHashMap<>();
}
