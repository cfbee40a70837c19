/*
 * An insertion-ordered set of at most three non-empty strings, held as the keys of a map whose
 * values are small serializable entries; ReferrerManager keeps one per referrer.
 */
package com.uc.webview.network;

import android.text.TextUtils;

import com.pnf.dex2jar0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LimitedStringSet
  implements Serializable
{
  /**
   * The 3 is only the map's initial capacity; add enforces the limit.
   */
  private LinkedHashMap<String, LimitedStringSetEntry> entries = new LinkedHashMap<>(3);

  public final void clear()
  {
    this.entries.clear();
  }

  // Holds at most three non-empty strings.
  public final boolean add(String value)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    boolean added = false;
    // Once three strings are held every add fails, even of a string already present; below three,
    // re-adding a present string replaces its entry and still returns true.
    if ((!TextUtils.isEmpty(value)) && (this.entries.size() < 3))
    {
      assert ((value != null) && (value.length() > 0));
      LimitedStringSetEntry entry = new LimitedStringSetEntry(this);
      entry.version = 1L;
      this.entries.put(value, entry);
      added = true;
    }
    return added;
  }

  public final ArrayList<String> keys()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // A copy, so callers may change it without touching the set.
    return new ArrayList<>(this.entries.keySet());
  }

  /** What is kept for each string of the set. */
  static final class LimitedStringSetEntry implements Serializable
  {
    final LimitedStringSet owner;
    long version;

    LimitedStringSetEntry(LimitedStringSet owner)
    {
      this.owner = owner;
    }
  }
}
