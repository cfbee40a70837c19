/*
 * Stamps each report with its creation time in milliseconds, which CrashReportSender puts into the
 * saved file's name.
 */
package com.alibaba.motu.crashreporter.global;

/**
 * A built report ready for the sender: its type (1 java, 2 stuck, 3 native) and text.
 */
public class CrashReportDataForSave extends BaseDataContent {
    public int type;
    public long time;

    public CrashReportDataForSave(int type, String content) {
        this.type = type;
        this.content = content;
        this.time = System.currentTimeMillis();
    }
}
