/*
 * Holds the reuse pool's state for one class: the queue of idle objects, the identity hashes of
 * the queued objects, and poll and reuse counters, with static totals shared by all buckets.
 */
package com.alibaba.mtl.appmonitor.pool;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

public final class PoolBucket<T extends Reusable>
{
  private final int capacity = 20;
  static AtomicLong totalPolls = new AtomicLong(0L);
  static AtomicLong totalReuses = new AtomicLong(0L);
  AtomicLong polls = new AtomicLong(0L);
  ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue();
  AtomicLong reuses = new AtomicLong(0L);
  Set<Integer> identities = new HashSet();
  private Integer tag = null;
}
