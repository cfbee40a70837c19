/*
 * Keeps one shared pool of reusable objects, with a PoolBucket per class that is created on first
 * use. offer cleans an object and queues it while its bucket holds fewer than 20. poll returns a
 * queued object or builds a new one, then calls fill with the caller's arguments.
 */
package com.alibaba.mtl.appmonitor.pool;

import com.alibaba.mtl.appmonitor.exception.ExceptionReporter;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Map;

public final class ReusePool
  implements IPool
{
  private static ReusePool instance = new ReusePool();
  /**
   * Keyed by class; offer looks up the object's runtime class, so a subclass instance lands in its
   * own bucket rather than its parent's.
   */
  private Map<Class<? extends Reusable>, PoolBucket<? extends Reusable>> buckets = new HashMap();
  
  private ReusePool() {}
  
  private <T extends Reusable> PoolBucket<T> getBucket(Class<T> paramClass)
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    PoolBucket bucket;
    synchronized (this)
    {
      bucket = this.buckets.get(paramClass);
      if (bucket == null)
      {
        bucket = new PoolBucket();
        this.buckets.put(paramClass, bucket);
      }
    }
    return bucket;
  }
  
  public static ReusePool getInstance()
  {
    return instance;
  }
  
  @Override
  public final <T extends Reusable> void offer(T paramT)
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    if (paramT != null)
    {
      PoolBucket bucket = getBucket(paramT.getClass());
      // The object is cleaned even when the bucket is full, and in that case it is then dropped
      // rather than queued.
      paramT.clean();
      if (bucket.queue.size() < 20) {
        synchronized (bucket.identities)
        {
          int identity = System.identityHashCode(paramT);
          // Checking the identity set keeps the same instance from being queued twice, which would
          // let two callers poll it at once.
          if (!bucket.identities.contains(Integer.valueOf(identity)))
          {
            bucket.identities.add(Integer.valueOf(identity));
            bucket.queue.offer(paramT);
          }
        }
      }
    }
  }
  
  @Override
  public final <T extends Reusable> T poll(Class<T> paramClass, Object... paramVarArgs)
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    PoolBucket bucket = getBucket(paramClass);
    PoolBucket.totalPolls.getAndIncrement();
    bucket.polls.getAndIncrement();
    Reusable reusable = (Reusable)bucket.queue.poll();
    if (reusable != null)
    {
      synchronized (bucket.identities)
      {
        bucket.identities.remove(Integer.valueOf(System.identityHashCode(reusable)));
      }
      bucket.reuses.getAndIncrement();
      PoolBucket.totalReuses.getAndIncrement();
    }
    if (reusable == null) {
      try
      {
        // This needs a no-argument constructor the pool can reach; on failure the error is
        // reported and null is returned without calling fill.
        reusable = paramClass.newInstance();
      }
      catch (Exception localException)
      {
        ExceptionReporter.report(localException);
      }
    }
    if (reusable != null) {
      reusable.fill(paramVarArgs);
    }
    return (T)reusable;
  }
}
