/*
 * A capacity-bounded, access-ordered LRU map in which every method locks the instance, and which
 * can be serialized whole, as ReferrerManager does. Reading a key counts as use, so once the size
 * exceeds capacity, eviction drops the entry least recently read or written.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SerializableLruCache<K, V>
  implements Serializable
{
  int capacity;
  private LinkedHashMap<K, V> map;
  public final long version = 1L;

  public SerializableLruCache(int capacity)
  {
    this.capacity = capacity;
    // For example, capacity 20 gives 1 + ceil(26.67) = 28 as the initial capacity.
    int initialCapacity = 1 + (int)Math.ceil(capacity / 0.75F);
    this.map = new LinkedHashMap<K, V>(initialCapacity, 0.75F, true)
    {
      @Override
      protected final boolean removeEldestEntry(Map.Entry<K, V> eldest)
      {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return size() > SerializableLruCache.this.capacity;
      }
    };
  }

  public final synchronized V get(K key)
  {
    // Synchronized like the writers because an access-ordered get moves the entry to the
    // most-recent end.
    return this.map.get(key);
  }

  public final synchronized void clear()
  {
    this.map.clear();
  }

  public final synchronized void put(K key, V value)
  {
    this.map.put(key, value);
  }

  public final synchronized int size()
  {
    return this.map.size();
  }

  public final synchronized boolean containsKey(K key)
  {
    return this.map.containsKey(key);
  }

  public final ArrayList<K> keys()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    ArrayList<K> list;
    synchronized (this)
    {
      // Copied under the lock and ordered least recently used first.
      list = new ArrayList<>(this.map.keySet());
    }
    return list;
  }
}
