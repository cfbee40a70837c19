/*
 * Hands back the granted storage quota as a single long value.
 */
package com.uc.webview.export.internal.interfaces;

/** Takes the storage quota the host grants to a page's database or application cache. */
public interface IQuotaUpdater {
    void updateQuota(long newQuota);
}
