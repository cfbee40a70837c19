/*
 * A process-wide, lock-guarded map from a key to a URL; dispatch consumes the URL for a key and
 * asks ConnectionManager to preconnect to it, so each stored entry triggers at most one
 * preconnect.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReferrerCache
{
  private static ReferrerCache instance = new ReferrerCache();
  // Access-ordered; the eldest entry is dropped once 512 entries are held.
  private final Map<String, String> referrers = new LinkedHashMap<String, String>(0, 0.75F, true)
  {
    @Override
    protected final boolean removeEldestEntry(Map.Entry<String, String> eldest)
    {
      dex2jar0.b(dex2jar0.a() ? 1 : 0);
      // Checked after each insertion, so the 512th insertion evicts at once and at most 511
      // entries remain.
      return size() == 512;
    }
  };
  private Object lock = new Object();

  public static ReferrerCache getInstance()
  {
    return instance;
  }

  final void dispatch(String key)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    String url;
    synchronized (this.lock)
    {
      // Removing rather than reading means a second dispatch for the same key does nothing until
      // put stores it again.
      url = this.referrers.remove(key);
    }
    if (url != null)
      ConnectionManager.getInstance().preconnectHost(url, 3, true, Priority.IMPORTANT);
  }

  final void put(String key, String url)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    synchronized (this.lock)
    {
      this.referrers.put(key, url);
      return;
    }
  }
}
