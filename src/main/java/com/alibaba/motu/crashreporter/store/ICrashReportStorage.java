/*
 * CrashReportSender calls save; list and then read fetch each stored report by name.
 */
package com.alibaba.motu.crashreporter.store;

import java.util.List;

/**
 * Keeps reports under a name until they are sent.
 */
public interface ICrashReportStorage {
    void save(String name, byte[] data);

    List<String> list();

    byte[] read(String name);
}
