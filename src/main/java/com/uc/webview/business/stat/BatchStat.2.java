package com.uc.webview.business.stat;

import com.pnf.dex2jar0;

/**
 * Collects records and flushes them once the threshold number of records is reached.
 */
abstract class BatchStat
{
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
}
