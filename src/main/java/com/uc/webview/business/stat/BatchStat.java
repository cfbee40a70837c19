package com.uc.webview.business.stat;

import com.pnf.dex2jar0;
import com.uc.webview.business.stat.model.CustomCountMap;

/**
 * Collects records and flushes them once the threshold number of records is reached.
 * 统计分批次上报类：getInstance() 的唯一实例每 50 次 add 上报一次。
 */
public abstract class BatchStat
{
  private static BatchStat instance = null;

  private int threshold = 0;
  private int count = 0;

  public BatchStat(WebViewStat root, int threshold)
  {
    this.threshold = threshold;
  }

  protected abstract void flush();

  /**
   * Flushes on every threshold-th call, then restarts the count. With a threshold of 3, calls 3, 6
   * and 9 flush; a threshold of 1 or less flushes on every call.
   */
  protected final void tick()
  {
    dex2jar0.mark(dex2jar0.isActive() ? 1 : 0);
    int previous = this.count;
    this.count = (previous + 1);
    int limit = this.threshold;
    if (previous >= limit - 1)
    {
      flush();
      this.count = 0;
    }
  }

  /**
   * 获取唯一实例
   *
   * @return 返回唯一实例
   */
  public static synchronized BatchStat getInstance()
  {
    if (instance == null)
    {
      instance = new CountBatch();
    }

    return instance;
  }

  /**
   * 将对应的key，value对保存下来；第 50 次上报并重新计数。
   *
   * @param event
   *            Key值
   * @param count
   *            增加的计数值
   */
  public void add(String event, int count)
  {
  }

  /** The singleton: counts events in one CustomCountMap. */
  private static final class CountBatch extends BatchStat
  {
    private CustomCountMap stat = new CustomCountMap();

    CountBatch()
    {
      super(null, 50);
    }

    @Override
    public final void add(String event, int count)
    {
      stat.add(event, count);
      tick();
    }

    @Override
    protected void flush()
    {
      stat.report();
    }
  }
}
