/*
 * Tracks recently seen referrers and, per referrer, up to three resource URLs, in two persisted
 * LRU caches of 20 and 50 entries. Callers load once, record with addReferrer, addReferrers and
 * addResource, and flush writes each cache only if it changed since the last flush, as encrypted
 * serialized bytes in the app data directory. dispatchResources hands a referrer's stored
 * resources to the CacheHandlerThread handler and empties the set.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;
import com.uc.webview.utils.DeviceInfo2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class ReferrerManager
{
  private final int maxReferrerCount = 20;
  private final int maxResCount = 50;
  private final int maxReferrerBytes = 20480;
  private final int maxResBytes = 102400;
  /**
   * Only the keys matter; every value is 0.
   */
  private SerializableLruCache<String, Integer> referrerList = new SerializableLruCache<>(20);
  private SerializableLruCache<String, LimitedStringSet> resourceReferrers = new SerializableLruCache<>(50);
  private String referrerFileName = "UCNetReferrList.dat";
  private String resFileName = "UCNetReferrResList.dat";
  private String referrerPath = "";
  private String resPath = "";
  /**
   * Set by mutations and cleared by flush even when the write fails, since writeCache swallows
   * errors.
   */
  private boolean referrerDirty = false;
  private boolean resDirty = false;

  private static <K, V> void writeCache(String path, SerializableLruCache<K, V> cache)
  {
    try
    {
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      new ObjectOutputStream(byteStream).writeObject(cache);
      // The serialized bytes are encrypted with DeviceInfo2.key before the file is overwritten
      // (append false).
      byte[] data = DeviceInfo2.encrypt(byteStream.toByteArray(), DeviceInfo2.key);
      FileOutputStream fileStream = new FileOutputStream(path, false);
      fileStream.write(data);
      fileStream.flush();
      fileStream.close();
    }
    catch (Exception e)
    {
    }
  }

  @SuppressWarnings("unchecked")
  private <K, V> void readCache(String path, SerializableLruCache<K, V> cache, int maxBytes)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    SerializableLruCache<K, V> loaded = null;
    ObjectInputStream objectStream = null;
    assert (this.referrerList.size() == 0);
    File file = new File(path);
    if (file.exists())
    {
      long length = file.length();
      // Files at or above maxBytes are ignored and the cache is left as is; e.g. a 20,480-byte
      // referrer file is skipped.
      if (length < maxBytes)
      {
        FileInputStream fileStream = null;
        try
        {
          fileStream = new FileInputStream(path);
          byte[] data = new byte[(int)length];
          // The whole file is read with one read call; a count of zero or less skips decoding, and
          // any decrypt or deserialization error leaves loaded null.
          if (fileStream.read(data, 0, (int)length) > 0)
          {
            byte[] decoded = DeviceInfo2.decrypt(data, DeviceInfo2.key);
            ByteArrayInputStream byteStream = new ByteArrayInputStream(decoded);
            objectStream = new ObjectInputStream(byteStream);
            loaded = (SerializableLruCache<K, V>)objectStream.readObject();
          }
        }
        catch (Exception e)
        {
        }
        finally
        {
          DeviceInfo2.closeQuietly(objectStream);
          DeviceInfo2.closeQuietly(fileStream);
        }
        if (loaded != null)
        {
          // Only a successful load replaces the contents; keys come least recently used first, so
          // re-inserting them in that order keeps the loaded recency.
          cache.clear();
          for (K key : loaded.keys())
            cache.put(key, loaded.get(key));
        }
      }
    }
  }

  private void initPaths()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // Each path is built once, on first use, from the data directory.
    if (this.referrerPath.length() == 0)
      this.referrerPath = (DeviceInfo2.getDataDir() + this.referrerFileName);
    if (this.resPath.length() == 0)
      this.resPath = (DeviceInfo2.getDataDir() + this.resFileName);
  }

  public final void flush()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    initPaths();
    if (this.referrerDirty)
    {
      writeCache(this.referrerPath, this.referrerList);
      this.referrerDirty = false;
    }
    if (this.resDirty)
    {
      writeCache(this.resPath, this.resourceReferrers);
      this.resDirty = false;
    }
  }

  public final void dispatchResources(String referrer)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if (this.resourceReferrers.containsKey(referrer))
    {
      LimitedStringSet resources = this.resourceReferrers.get(referrer);
      if (resources != null)
      {
        ArrayList<String> list = resources.keys();
        String[] urls = list.toArray(new String[list.size()]);
        if ((urls != null) && (urls.length > 0))
          CacheHandlerThread.getHandler().obtainMessage(156, urls).sendToTarget();
      }
      // The set is emptied but stays in the cache, so later addResource calls refill it instead of
      // creating a new one.
      resources.clear();
    }
  }

  public final void addResource(String referrer, String resource)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if ((referrer != null) && (resource != null) && (!referrer.equals(resource)))
    {
      boolean added;
      // A new set is stored even if its add fails, but resDirty is set only when a string was
      // actually added.
      if (this.resourceReferrers.containsKey(referrer))
      {
        added = this.resourceReferrers.get(referrer).add(resource);
      }
      else
      {
        LimitedStringSet resources = new LimitedStringSet();
        added = resources.add(resource);
        this.resourceReferrers.put(referrer, resources);
      }
      if (added)
        this.resDirty = true;
    }
  }

  public final void load()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    initPaths();
    readCache(this.referrerPath, this.referrerList, 20480);
    readCache(this.resPath, this.resourceReferrers, 102400);
  }

  public final void addReferrer(String referrer)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // Re-adding a referrer makes it most recent; the cache drops the least recent one past 20.
    referrerList.put(referrer, Integer.valueOf(0));
    this.referrerDirty = true;
  }

  public final ArrayList<String> getReferrers()
  {
    return referrerList.keys();
  }

  // Adds at most 20 referrers from a '|'-separated list.
  public final void addReferrers(String list)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // For example, "a|b|c" adds three referrers; '|' is escaped because split takes a regex. Only
    // the first 20 parts are added.
    String[] referrers = list.split("\\|");
    int remaining = 20;
    for (String referrer : referrers)
    {
      addReferrer(referrer);
      if (--remaining == 0)
        break;
    }
  }

  public final boolean isEmpty()
  {
    // Counts referrers only; stored resources are not considered.
    return this.referrerList.size() == 0;
  }
}
