/*
 * Base of CrashReportDataForSave, which sets content at construction.
 */
package com.alibaba.motu.crashreporter.global;

/**
 * Content of a report before it is saved; abortFlag marks a report that is dropped instead of sent.
 */
public class BaseDataContent {
    public String content;
    public int abortFlag;
}
