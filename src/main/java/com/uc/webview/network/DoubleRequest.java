/*
 * Extends Request so that a plain-HTTP main-frame GET can enqueue a duplicate of itself on
 * InternalHandler, with a priority taken from TimeoutEstimator. scheduleDoubleRequest enqueues at
 * most once per object, cancelDoubleRequest removes the task only if it was enqueued, and handler
 * holds the Connection that runs it.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.network.dispatch.InternalHandler;
import com.uc.webview.network.dispatch.TimeoutEstimator;

import java.util.Map;

import org.apache.http.HttpHost;

public final class DoubleRequest extends Request
{
  private Connection handler = null;
  private boolean scheduled = false;
  /** Set once the duplicate's connection is closed; it is then not run. */
  boolean closed = false;
  /** Progress of the duplicate; 3 once the queue has handed it out. */
  int state = 0;
  /**
   * Replaced by the estimator's value before queueing.
   */
  public int priority = 99;
  public String source = "";
  public int weight = 1;

  DoubleRequest(String url, String method, HttpHost host, HttpHost proxy, String postData, Map<String, String> headers, Map<String, byte[]> uploadData, long length, boolean flag, ListenerContract listener, Map<String, String> properties, Map<String, String> extras, int type, int id)
  {
    super(url, method, host, proxy, postData, headers, uploadData, length, flag, listener, properties, extras, type, id);
  }

  public final Connection getHandler()
  {
    return this.handler;
  }

  public final void setHandler(Connection connection)
  {
    this.handler = connection;
  }

  public final boolean scheduleDoubleRequest()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    boolean started = false;
    // Only a first attempt (retryCount 0) that is not https and is a GET qualifies, and
    // DOUBLE_REQUEST_SWITCHER must be non-zero; through a proxy it also needs u3jz_drpro non-zero
    // and a CoFlag header equal to "1".
    if (isMainFrame() && (retryCount == 0) && (!this.scheduled) && (!httpHost.getSchemeName().equals("https"))
        && (GlobalSettings.getInstance().getIntValue("DOUBLE_REQUEST_SWITCHER") != 0)
        && ((!isViaProxy()) || ((GlobalSettings.getInstance().getIntValue("u3jz_drpro") != 0) && ("1".equals(requestHeaders.get("CoFlag")))))
        && ("GET".equalsIgnoreCase(httpRequest.getRequestLine().getMethod())))
    {
      this.priority = TimeoutEstimator.getInstance().getMaxSlotPercent();
      InternalHandler.getInstance().scheduleTask(this, this.priority);
      // Stays true after cancelDoubleRequest, so a cancelled request is never scheduled again.
      this.scheduled = true;
      started = true;
    }
    return started;
  }

  public final void cancelDoubleRequest()
  {
    if (this.scheduled)
      InternalHandler.getInstance().removeTask(this);
  }
}
