/*
 * Per-host hit and miss counts for one cache key, plus totals for the key as a whole.
 */
package com.uc.webview.network.dispatch;

import java.io.Serializable;

final class PreconRecord
implements Serializable
{
public LruCache2<String, HostStat> hostStats;
public HostStat totals;

public PreconRecord()
{
 this.hostStats = new LruCache2<String, HostStat>(2, 16);
 this.totals = new HostStat();
}
}
