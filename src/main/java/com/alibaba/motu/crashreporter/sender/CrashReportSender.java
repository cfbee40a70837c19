/*
 * Encodes the report text as UTF-8, compresses it with DeflateCompressor and saves the bytes
 * through the storage. The storage name starts with the type argument, not report.type, followed
 * by the report's creation time and the user nick from the collected data. Returns true only once
 * save has been called; failures are logged and return false.
 */
package com.alibaba.motu.crashreporter.sender;

import com.alibaba.motu.crashreporter.global.CrashReportDataForSave;
import com.alibaba.motu.crashreporter.global.CrashReportField;
import com.alibaba.motu.crashreporter.logging.CrashLogger;
import com.alibaba.motu.crashreporter.sender.compression.DeflateCompressor;
import com.alibaba.motu.crashreporter.store.ICrashReportStorage;

import java.util.Map;

/**
 * Hands a built report on: deflated, under a name of its type, time and user, to the storage the
 * upload takes it from.
 */
public class CrashReportSender {
    private final ICrashReportStorage storage;

    public CrashReportSender(ICrashReportStorage storage) {
        this.storage = storage;
    }

    public boolean send(CrashReportDataForSave report, Map<CrashReportField, String> internalData, int type) {
        try {
            byte[] raw = report.content.getBytes("UTF-8");
            byte[] zipped = DeflateCompressor.compress(raw, raw.length);
            if (zipped == null) {
                return false;
            }
            String nick = internalData == null ? null : internalData.get(CrashReportField.USER_NICK);
            // For example type 1, time 1234 and no nick give the name "1_1234_".
            storage.save(type + "_" + report.time + "_" + (nick == null ? "" : nick), zipped);
            return true;
        } catch (Exception e) {
            CrashLogger.error("send report failed", e);
            return false;
        }
    }
}
