/*
 * Carries one prefetch through PrefetchScheduler's queues and cache: its request, its URL, the
 * flags compared when the response is claimed, the attached stream and its expiry. compareTo puts
 * lower priority values first in a PriorityBlockingQueue. equals and hashCode use the URL alone,
 * so queue lookups with contains() match by URL.
 */
package com.uc.webview.network.dispatch;

import com.pnf.dex2jar0;
import com.uc.webview.network.Request;

import java.io.OutputStream;

public final class PrefetchTask implements Comparable
{
	public int type;
	public boolean post;
	public int priority;
	public boolean useProxy;
	public Request request;
	public String url;
	public OutputStream stream;
	public long expireTime;

	public final int compareTo(Object object)
	{
	    dex2jar0.b(dex2jar0.a() ? 1 : 0);
	    PrefetchTask prefetchTask = (PrefetchTask)object;
	    return prefetchTask instanceof PrefetchTask ? (this.priority > prefetchTask.priority ? 1 : -1) : 0;
	}

	public final boolean equals(Object object)
	{
	    dex2jar0.b(dex2jar0.a() ? 1 : 0);
	    return (object != null) && ((object instanceof PrefetchTask)) && (this.url.equals(((PrefetchTask)object).url));
	}

	public final int hashCode()
	{
	    return this.url.hashCode();
	}

}
