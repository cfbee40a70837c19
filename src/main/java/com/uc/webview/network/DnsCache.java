/*
 * Keeps a process-wide cache of resolved host addresses, saved to a "local_dns" file in the app
 * cache directory and reloaded by the static initializer. Each address is stored under three keys:
 * network name plus host, network type plus host, and the bare host. Lookup tries a separate table
 * of manual overrides first, then those keys in that order, and asks DnsResolver for a fresh
 * resolution when the hit is stale or only loosely matched. Writers bump changeCount so that save
 * only rewrites the file after a change, and reads and writes of entries lock on the map itself.
 */
package com.uc.webview.network;

import android.content.Context;
import android.os.SystemClock;

import com.uc.webkit.UCMobileWebKit;
import com.uc.webview.utils.DeviceInfo2;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DnsCache
{
  /**
   * Keys look like networkName+host, networkType+host (an int prefix, e.g. type 1 and "a.com" give
   * "1a.com") and the bare host; the 256-entry cap applies only to the map built in the static
   * initializer.
   */
  private static LinkedHashMap<String, DnsCacheEntry> entries = null;
  /**
   * Manual overrides from setHostAddress; consulted before entries, they never expire and stay
   * until removed or cleared.
   */
  private static LinkedHashMap<String, InetAddress> hostAddresses = null;
  /**
   * Wall-clock time of the last recorded query per host, capped at 128 by dropping the oldest
   * insertion; read by isRecentlyQueried.
   */
  private static final Map<String, Long> lastQueryTimes;
  /**
   * Bumped on each mutation of entries; save writes only when this differs from savedChangeCount.
   */
  private static int changeCount = 0;
  private static int savedChangeCount = 0;
  /**
   * Uptime of the last save, or of class load when nothing was saved; isStale measures from it.
   */
  private static long lastRefreshTime = 0L;
  /**
   * Set lazily by ensureCacheDir once a Context is available.
   */
  private static String cacheDir = null;

  static
  {
    // When no snapshot could be read or restored, a fresh map is built that evicts its eldest
    // insertion past 256 entries.
    if (!restoreCache(loadCache()))
    {
      entries = new LinkedHashMap<String, DnsCacheEntry>()
      {
        @Override
        protected final boolean removeEldestEntry(Map.Entry<String, DnsCacheEntry> eldest)
        {
          return size() > 256;
        }
      };
    }
    if (lastRefreshTime == 0L)
      lastRefreshTime = SystemClock.uptimeMillis();
    hostAddresses = new LinkedHashMap<>();
    lastQueryTimes = new LinkedHashMap<String, Long>()
    {
      @Override
      protected final boolean removeEldestEntry(Map.Entry<String, Long> eldest)
      {
        return size() > 128;
      }
    };
    // Zero TTLs for the platform's positive and negative address caches; Java reads these
    // properties as seconds, and 0 means lookups are not cached there.
    System.setProperty("networkaddress.cache.ttl", "0");
    System.setProperty("networkaddress.cache.negative.ttl", "0");
  }

  // Maps the kind of cache key matched and its freshness to a lookup source code.
  private static int resolveSource(int networkType, boolean exactMatch, boolean fresh)
  {
    // Exact (network-name) hits give 0 fresh or 1 stale on type 1, and 2 or 7 on type 0; looser
    // hits give 4 or 5 on type 1 and 6 or 7 on type 0; any other network type gives 8.
    int source = 1;
    if (exactMatch)
    {
      if (networkType == 1)
      {
        if (fresh)
          source = 0;
        return source;
      }
      if (networkType == 0)
        return fresh ? 2 : 7;
    }
    else
    {
      if (networkType == 1)
        return fresh ? 4 : 5;
      if (networkType == 0)
        return fresh ? 6 : 7;
    }
    return 8;
  }

  public static String getHostAddress(String host)
  {
    String address;
    // A cached or overridden address comes first; otherwise a blocking platform lookup is made,
    // and null is returned when it throws UnknownHostException.
    if (lookup(host) == null)
      address = null;
    else
      address = lookup(host).address.getHostAddress();
    if (address == null)
    {
      try
      {
        address = InetAddress.getByName(host).getHostAddress();
      }
      catch (UnknownHostException e)
      {
      }
    }
    return address;
  }

  public static void clearHostAddresses()
  {
    hostAddresses.clear();
  }

  public static void setHostAddress(String host, String address)
  {
    try
    {
      // A literal IP string is parsed without a network query; an unresolvable string is dropped
      // silently and any existing override stays.
      InetAddress inetAddress = InetAddress.getByName(address);
      if (inetAddress != null)
        hostAddresses.put(host, inetAddress);
    }
    catch (UnknownHostException e)
    {
    }
  }

  public static void updateAddress(String host, InetAddress address)
  {
    // Empty hosts and 127.x loopback answers are never cached.
    if (!isCacheable(host, address))
      return;
    int networkType = NetworkConfig.getInstance().getNetworkType();
    String networkName = NetworkConfig.getInstance().getNetworkName();
    // Entries live 30 minutes (1,800,000 ms) from now.
    long expireTime = System.currentTimeMillis() + 1800000L;
    synchronized (entries)
    {
      // Each key is rewritten, with changeCount bumped, only when it is missing or holds a
      // different InetAddress object; rewritten entries are marked as not from HTTP-DNS.
      if ((entries.get(networkName + host) == null) || (entries.get(networkName + host).address != address))
      {
        changeCount++;
        entries.put(networkName + host, new DnsCacheEntry(address, expireTime, false));
      }
      if ((entries.get(networkType + host) == null) || (entries.get(networkType + host).address != address))
      {
        changeCount++;
        entries.put(networkType + host, new DnsCacheEntry(address, expireTime, false));
      }
      if ((entries.get(host) == null) || (entries.get(host).address != address))
      {
        changeCount++;
        entries.put(host, new DnsCacheEntry(address, expireTime, false));
      }
    }
  }

  public static void putAddress(String host, InetAddress address, boolean preferred)
  {
    if (!isCacheable(host, address))
      return;
    long expireTime = System.currentTimeMillis() + 1800000L;
    int networkType = NetworkConfig.getInstance().getNetworkType();
    String networkName = NetworkConfig.getInstance().getNetworkName();
    synchronized (entries)
    {
      // Unlike updateAddress, all three keys are overwritten unconditionally with the given flag,
      // and the count rises once per call.
      changeCount++;
      entries.put(host, new DnsCacheEntry(address, expireTime, preferred));
      entries.put(networkType + host, new DnsCacheEntry(address, expireTime, preferred));
      entries.put(networkName + host, new DnsCacheEntry(address, expireTime, preferred));
    }
  }

  private static boolean restoreCache(DnsCacheSnapshot snapshot)
  {
    boolean restored;
    if (snapshot == null)
    {
      restored = false;
    }
    else
    {
      restored = false;
      try
      {
        LinkedHashMap<String, DnsCacheEntry> savedEntries = snapshot.entries;
        if (savedEntries != null)
        {
          // With now = T, an entry expiring at T+31 min or one that expired at T-25 h is removed;
          // one that expired at T-2 h is kept and will be served as stale, which triggers
          // re-resolution.
          long now = System.currentTimeMillis();
          Iterator<Map.Entry<String, DnsCacheEntry>> iterator = savedEntries.entrySet().iterator();
          while (iterator.hasNext())
          {
            DnsCacheEntry entry = iterator.next().getValue();
            // Drop entries that expire implausibly far ahead or expired more than a day ago.
            if (entry.expireTime - 1800000L - now > 0L)
            {
              iterator.remove();
              continue;
            }
            if (entry.expireTime + 86400000L - now < 0L)
              iterator.remove();
          }
        }
        // The filtered saved map replaces entries; an exception leaves restored false so the
        // initializer builds a new map.
        entries = snapshot.entries;
        restored = true;
      }
      catch (Exception e)
      {
      }
    }
    return restored;
  }

  public static void deleteCacheFile()
  {
    try
    {
      new File(cacheDir + "/local_dns").delete();
    }
    catch (Exception e)
    {
    }
  }

  public static void removeHostAddress(String host)
  {
    hostAddresses.remove(host);
  }

  private static boolean isCacheable(String host, InetAddress address)
  {
    return (!DeviceInfo2.isEmpty(host)) && (!address.getHostAddress().startsWith("127."));
  }

  public static DnsLookupResult lookup(String host)
  {
    boolean fresh = false;
    DnsLookupResult result;
    if (DeviceInfo2.isEmpty(host))
    {
      result = null;
    }
    else
    {
      // Overrides win and report source 9 with preferred false.
      InetAddress address = hostAddresses.get(host);
      if (address != null)
      {
        result = new DnsLookupResult(address, 9, false);
      }
      else
      {
        int networkType = NetworkConfig.getInstance().getNetworkType();
        String networkName = NetworkConfig.getInstance().getNetworkName();
        long now = System.currentTimeMillis();
        String nameKey = networkName + host;
        DnsCacheEntry nameEntry;
        synchronized (entries)
        {
          nameEntry = entries.get(nameKey);
        }
        if (nameEntry != null)
        {
          // A network-name hit past its expiry is still returned, but a re-resolution is
          // requested.
          if (nameEntry.expireTime > now)
            fresh = true;
          int source = resolveSource(networkType, true, fresh);
          if (!fresh)
            requestResolve(host);
          result = new DnsLookupResult(nameEntry.address, source, nameEntry.fromUcdns);
        }
        else
        {
          String typeKey = networkType + host;
          DnsCacheEntry typeEntry;
          synchronized (entries)
          {
            typeEntry = entries.get(typeKey);
          }
          // A type-key hit requests re-resolution only when it has expired.
          if (typeEntry != null)
          {
            if (typeEntry.expireTime > now)
            {
              int source = resolveSource(networkType, false, true);
              result = new DnsLookupResult(typeEntry.address, source, typeEntry.fromUcdns);
            }
            else
            {
              int source = resolveSource(networkType, false, false);
              requestResolve(host);
              result = new DnsLookupResult(typeEntry.address, source, typeEntry.fromUcdns);
            }
          }
          else
          {
            DnsCacheEntry hostEntry;
            synchronized (entries)
            {
              hostEntry = entries.get(host);
            }
            // A bare-host hit always requests re-resolution, fresh or not; a miss on all three
            // keys returns null without resolving.
            if (hostEntry != null)
            {
              if (hostEntry.expireTime > now)
              {
                int source = resolveSource(networkType, false, true);
                requestResolve(host);
                result = new DnsLookupResult(hostEntry.address, source, hostEntry.fromUcdns);
              }
              else
              {
                int source = resolveSource(networkType, false, false);
                requestResolve(host);
                result = new DnsLookupResult(hostEntry.address, source, hostEntry.fromUcdns);
              }
            }
            else
            {
              result = null;
            }
          }
        }
      }
    }
    return result;
  }

  public static void clear()
  {
    synchronized (entries)
    {
      changeCount++;
      entries.clear();
    }
    try
    {
      // Reflective attempt to clear the platform InetAddress cache; any failure, including absence
      // of the method, is ignored.
      Class.forName("java.net.InetAddress").getMethod("clearDnsCache").invoke(new Object[0]);
    }
    catch (Exception e)
    {
    }
  }

  public static void invalidate(String host)
  {
    if (!isValidHost(host))
      return;
    // Nothing is re-resolved or removed while NetworkConfig reports no connection; when connected,
    // resolution is requested and then the three keys are dropped, so lookups miss until an
    // address is stored again.
    if (NetworkConfig.getInstance().isConnected())
    {
      DnsResolver.getInstance().addPendingHost(host);
      DnsResolver.getInstance().flushPending();
    }
    if (NetworkConfig.getInstance().isConnected())
    {
      int networkType = NetworkConfig.getInstance().getNetworkType();
      String networkName = NetworkConfig.getInstance().getNetworkName();
      synchronized (entries)
      {
        changeCount++;
        entries.remove(networkName + host);
        entries.remove(networkType + host);
        entries.remove(host);
      }
    }
  }

  public static boolean isStale()
  {
    // True after 10 minutes (600,000 ms) of uptime since the last save or class load.
    return SystemClock.uptimeMillis() - lastRefreshTime > 600000L;
  }

  public static void recordQuery(String host)
  {
    if (!isValidHost(host))
      return;
    synchronized (lastQueryTimes)
    {
      lastQueryTimes.put(host, new Long(System.currentTimeMillis()));
    }
  }

  public static synchronized boolean save()
  {
    boolean saved = false;
    try
    {
      // Skips the write when the cache directory is unknown or nothing changed since the last
      // save.
      if (ensureCacheDir() && savedChangeCount != changeCount)
      {
        // The counter is synced before writing, so a failed write is not retried until the next
        // change.
        savedChangeCount = changeCount;
        lastRefreshTime = SystemClock.uptimeMillis();
        File file = new File(cacheDir + "/local_dns");
        synchronized (entries)
        {
          // Serialized while holding the entries lock because the snapshot shares the live map.
          DeviceInfo2.writeObject(file, snapshot());
          saved = true;
        }
      }
    }
    catch (Exception e)
    {
    }
    return saved;
  }

  private static DnsCacheSnapshot snapshot()
  {
    DnsCacheSnapshot snapshot = new DnsCacheSnapshot();
    synchronized (entries)
    {
      // The live map is shared, not copied.
      snapshot.entries = entries;
      return snapshot;
    }
  }

  public static boolean isRecentlyQueried(String host)
  {
    Long time;
    synchronized (lastQueryTimes)
    {
      time = lastQueryTimes.get(host);
    }
    if (time == null)
      return false;
    // Compared in whole seconds: recorded at 10.9 s and checked at 130.1 s gives 130 - 10 = 120,
    // which is not below 120, so false after 119.2 s.
    return System.currentTimeMillis() / 1000L - time.longValue() / 1000L < 120L;
  }

  private static void requestResolve(String host)
  {
    DnsResolver.getInstance().addPendingHost(host);
    DnsResolver.getInstance().flushPending();
  }

  private static boolean ensureCacheDir()
  {
    if (cacheDir == null)
    {
      try
      {
        // Returns false until the webkit singleton supplies a Context.
        Context context = UCMobileWebKit.getInstance().getContext();
        if (context != null)
          cacheDir = context.getCacheDir().getAbsolutePath();
      }
      catch (Exception e)
      {
      }
    }
    return cacheDir != null;
  }

  private static synchronized DnsCacheSnapshot loadCache()
  {
    DnsCacheSnapshot snapshot = null;
    try
    {
      SystemClock.uptimeMillis();
      if (!ensureCacheDir())
      {
        snapshot = null;
      }
      else
      {
        File file = new File(cacheDir + "/local_dns");
        // A missing file, no cache directory or any read error yields null.
        snapshot = !file.isFile() ? null : (DnsCacheSnapshot)DeviceInfo2.readObject(file);
      }
    }
    catch (Exception e)
    {
    }
    return snapshot;
  }

  private static boolean isValidHost(String host)
  {
    return !DeviceInfo2.isEmpty(host);
  }

  /** The cached address of a host, where it was found (source) and whether HTTP-DNS gave it. */
  static final class DnsLookupResult
  {
    final InetAddress address;
    /**
     * 0 to 8 come from resolveSource; 9 marks a manual override from setHostAddress.
     */
    final int source;
    final boolean preferred;

    DnsLookupResult(InetAddress address, int source, boolean preferred)
    {
      this.address = address;
      this.source = source;
      this.preferred = preferred;
    }
  }

  /** The cache as saved to and read from the "local_dns" file. */
  static final class DnsCacheSnapshot implements java.io.Serializable
  {
    private static final long serialVersionUID = 1L;
    LinkedHashMap<String, DnsCacheEntry> entries;
  }
}
