/*
 * Schedules prefetches on its own handler thread and holds their streams until a real request
 * claims them. enqueueRequest puts full requests on prefetchQueue. Message 257 drains that queue
 * one task per message, opening a stream and parking the task in cachedTasks; from there
 * consumeCached takes it, or evictExpired or evictOldest drops it. enqueueUrl feeds URL-only tasks
 * to pendingQueue, and message 259 passes them one at a time to NetworkManager, with priority-12
 * tasks gated by budget. Message 258, sent once by init, loads the settings that open the allowed
 * gate, so nothing is queued before that; work for message 257 runs only between resume and pause.
 */
package com.uc.webview.network.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.network.DetachableByteArrayStream;
import com.uc.webview.network.NetworkConfig;
import com.uc.webview.network.NetworkManager;
import com.uc.webview.network.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;

public final class PrefetchScheduler extends Handler
{
  /**
   * Number of priority-12 pending tasks that may still be dispatched; raised by each
   * enqueueRequest that passes the gate and by each cancelled priority-12 task.
   */
  private int budget = 1;
  PriorityBlockingQueue<PrefetchTask> pendingQueue = new PriorityBlockingQueue();
  private boolean enabled = false;
  private boolean initialized = false;
  /**
   * Values above 13 let any priority through canPrefetch; otherwise only the matching priority
   * passes.
   */
  private int minLaunchSource = 14;

  /**
   * Tasks with open streams, keyed by url.hashCode(), so two URLs with equal hashes share one
   * slot.
   */
  SparseArray<PrefetchTask> cachedTasks = new SparseArray();
  StreamOpener streamOpener = new StreamOpener();
  PriorityBlockingQueue<PrefetchTask> prefetchQueue = new PriorityBlockingQueue();

  private int rectHeightThreshold = 25;
  private static PrefetchScheduler instance = null;
  private volatile boolean allowed = false;

  private PrefetchScheduler(Looper looper)
  {
    super(looper);
  }

  public static synchronized PrefetchScheduler getInstance()
  {
    if (instance == null)
    {
    	// Runs the handler on a dedicated thread at background priority 10.
    	HandlerThread handlerThread = new HandlerThread("UCNPM", 10);
      handlerThread.start();
      instance = new PrefetchScheduler(handlerThread.getLooper());
      return instance;
    }
    else
      return instance;
  }

  private void attachStream(PrefetchTask prefetchTask, OutputStream outputStream)
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
		  prefetchTask.stream = outputStream;
	      cachedTasks.put(prefetchTask.url.hashCode(), prefetchTask);
	  }
  }

  private boolean canPrefetch(int priority)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    return (this.allowed) && ((this.minLaunchSource > 13) || (this.minLaunchSource == priority));
  }

  /**
   * Drops every priority-12 task from both queues and returns one unit of budget for each task
   * removed.
   */
  private void removeCanceled()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);

    synchronized (this)
    {
      for (Iterator it = this.prefetchQueue.iterator(); it.hasNext(); ){
        if (((PrefetchTask)it.next()).priority == 12){
          it.remove();
          this.budget = (1 + this.budget);
        }
      }
      for (Iterator it = this.pendingQueue.iterator(); it.hasNext(); ){
      	if (((PrefetchTask)it.next()).priority == 12){
          it.remove();
          this.budget = (1 + this.budget);
        }
      }
    }
  }

  private synchronized void applyConfig()
  {
	  InternalHandler.getInstance().postFlushRequests();
  }

  /**
   * Sends the head of pendingQueue to NetworkManager; a priority-12 head with no budget left stays
   * queued and holds back the tasks behind it until budget returns.
   */
  private void dispatchNext()
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
		  synchronized (this)
		  {
		      PrefetchTask task0 = this.pendingQueue.peek();
		      if (task0 != null){
		        PrefetchTask next;
		        // priority-12 tasks are only dispatched while budget remains
		        if (task0.priority == 12){
		          if (this.budget > 0){
		            this.budget = (-1 + this.budget);
		            next = pendingQueue.poll();
		            NetworkManager.getInstance().notifyStatus(next.url, next.priority);
		          }
		        }else{
		          next = pendingQueue.poll();
		          NetworkManager.getInstance().notifyStatus(next.url, next.priority);
		        }
		      }
		  }
  }

  /**
   * Drops cached tasks past their expireTime and reports each with code 5.
   */
  public final void evictExpired()
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
		  long curTime = SystemClock.elapsedRealtime();
		  for (int i = 0;  i < cachedTasks.size(); i++){
			  int k = cachedTasks.keyAt(i);
	      if (((PrefetchTask)cachedTasks.get(k)).expireTime < curTime){
	        StatReporter.getInstance().reportRequest(5, 0, (PrefetchTask)cachedTasks.get(k));
	        cachedTasks.remove(k);
	        // Removal shifts later entries down, so the index steps back to avoid skipping one.
	        i--;
	      }
	    }
	  }
  }

  /**
   * Drops 30 percent of the cached tasks, rounded down, starting from the lowest keys, since
   * SparseArray keeps its keys sorted; with 20 entries it removes 6.
   */
  private void evictOldest()
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
		  int count = 3 * cachedTasks.size() / 10;
		  for (int i = 0; i < count; i++){
			  StatReporter.getInstance().reportRequest(5, 0, (PrefetchTask)cachedTasks.valueAt(0));
			  cachedTasks.remove(cachedTasks.keyAt(0));
		    }
		 }
  }

  public final void enqueueRequest(Request req)
  {
	dex2jar0.b(dex2jar0.a() ? 1 : 0);
	synchronized (this){
		// Budget and message 259 are issued before the filters, so a skipped POST, jpg or already
		// cached URL still frees one priority-12 dispatch.
		if(NetworkConfig.getInstance().isEnabled() && canPrefetch(req.priority)) {
			this.budget = (1 + this.budget);
			sendEmptyMessage(259);
			String url = req.getUrl();
			if (req.isPost()) {
				return;
			}
			if ((url.endsWith("jpg")) || (url.endsWith("jpeg"))) {
		        return;
		    }
		    if (this.cachedTasks.get(url.hashCode()) != null) {
		        return;
		    }
		    PrefetchTask task = new PrefetchTask();
		    String mainUrl = req.getMainUrl();
		    // A type 1 task is still fetched, but into a plain byte stream, and consumeCached will
		    // not serve it.
		    if (!PreconManager.getInstance().shouldPrefetch(mainUrl)) {
		        task.type = 1;
		    }
		    task.url = url;
		    task.priority = req.priority;
			// At 20 cached tasks the oldest share is evicted and this request is dropped instead
			// of queued.
			if (this.cachedTasks.size() >= 20) {
		        evictOldest();
		        return;
		    }
			task.request = req;
		    task.post = req.isPost();
		    task.useProxy = req.isUseProxy();
		    // Entries live for 300000 ms, five minutes of elapsed realtime.
		    task.expireTime = (300000L + SystemClock.elapsedRealtime());
		    this.prefetchQueue.add(task);
		    getInstance().sendEmptyMessage(257);
		}
	}
  }

  /**
   * Queues a URL-only task for NetworkManager notification; URLs shorter than 5 or longer than
   * 2048 characters are ignored.
   */
  public final void enqueueUrl(String url, int priority)
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  if ((url == null) || (url.length() < 5) || (url.length() > 2048))
	    {
	      return;
	    }
	    if ((NetworkConfig.getInstance().isEnabled()) && (canPrefetch(priority)))
	    {
	      // At 10 pending tasks the head, which has the lowest priority value, is dropped to make
	      // room.
	      if (pendingQueue.size() >= 10)
	      {
	      	pendingQueue.poll();
	      }
	      PrefetchTask task = new PrefetchTask();
	      task.url = url;
	      task.priority = priority;
	      synchronized (this)
	      {
	        pendingQueue.add(task);
	      }
	      sendEmptyMessage(259);
	    }
  }

  /**
   * Hands a prefetched response to the real request, or returns null. A cached entry is removed on
   * lookup, so it serves at most once, and every outcome is reported to StatReporter.
   */
  public final InputStream consumeCached(Request req)
  {
	dex2jar0.b(dex2jar0.a() ? 1 : 0);
	PrefetchTask task = null;
	String url = req.getUrl();
	int key = url.hashCode();
	InputStream result;
	synchronized (this){
		task = this.cachedTasks.get(key);
		if (task != null) {
			this.cachedTasks.remove(key);
	    }
	    else {
	    	// The probe matches queued tasks by URL through PrefetchTask.equals, giving code 4
	    	// when the URL is still pending, 5 when it is waiting to be fetched and 6 otherwise.
	    	task = new PrefetchTask();
	      	task.request = req;
	      	task.url = req.getUrl();
	      	task.priority = 9;
	      	int i = 6;
	      	if (pendingQueue.contains(task)){
	    		i = 4;
	    	} else if (prefetchQueue.contains(task)){
	    		i = 5;
	    	}
	      	StatReporter.getInstance().reportRequest(3, i, task);
	      	return null;
	    }
	}
  	// Later checks override earlier ones, so a type 1 task reports 7 even when its POST or proxy
  	// flag also differs.
  	int j = 1;
  	if (task.post != req.isPost()) {
    	j = 2;
  	}
  	if (task.useProxy != req.isUseProxy()) {
    	j = 3;
  	}
  	if (task.type == 1) {
    	j = 7;
  	}
	PreconManager.getInstance().recordUrlMiss(req.getMainUrl());
	if (j != 1) {
		// A rejected entry's stream is closed here, since cachedTasks no longer holds it.
		if (task.stream != null) {
			try {
				task.stream.close();
		      }
		      catch (IOException ignored) {
		      }
		}
		StatReporter.getInstance().reportRequest(4, j, task);
	    result = null;
	}else {
		// Only a matching entry reaches this point, and its stream must be a
		// DetachableByteArrayStream or the cast throws.
		DetachableByteArrayStream stream = (DetachableByteArrayStream)task.stream;
	    StatReporter.getInstance().reportRequest(2, j, task);
		result = stream.toInputStream();
	}
	return result;
  }

  public final void init()
  {
    if (!this.initialized)
    {
      sendEmptyMessage(258);
      this.initialized = true;
    }
  }

  /**
   * Message 257 fetches one task, 258 loads the settings and 259 dispatches one pending URL.
   */
  public final void handleMessage(Message msg){
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  switch (msg.what)
	    {
	    default:
	      return;
	    case 257:
	      if (this.enabled)
	      {
	        PrefetchTask task = null;
	        synchronized (this)
	        {
	          if (!this.prefetchQueue.isEmpty())
	            task = (PrefetchTask)this.prefetchQueue.poll();
	        }
	        // A task whose URL already has a cached entry is discarded without opening a stream.
	        if ((task != null) && (task.request != null) && (this.cachedTasks.get(task.url.hashCode()) == null)){
	          Request req = task.request;
	          OutputStream stream = null;
	          if (task.type != 1){
	          	stream = StreamOpener.openStream(req);
	          }
	          else {
	            	stream = new DetachableByteArrayStream();
	        	}
	          if (stream != null)
	          {
	            attachStream(task, stream);
	            StatReporter.getInstance().reportRequest(1, pendingQueue.size(), task);
	            PreconManager.getInstance().recordUrlHit(task.request.getMainUrl());
	          }
	        }
	        // Re-posts itself while work remains, so the queue drains one task per message and
	        // other messages can run in between.
	        if (prefetchQueue.size() > 0)
	          sendEmptyMessage(257);
	      }
	      return;
	    case 258:
	      int k = GlobalSettings.getInstance().getIntValue("NETWORK_PREFETCH_ALLOW_LAUN_SRC");
	      if (k > 0)
	      {
	        this.minLaunchSource = k;
	        // Prefetching is allowed only for a setting of 9 or more; a setting of zero or less
	        // leaves both fields unchanged.
	        if (this.minLaunchSource < 9)
	        {
	          this.allowed = false;
	        }else{
	        	this.allowed = true;
	        }
	      }
	      int j = GlobalSettings.getInstance().getIntValue("NETWORK_PREFETCH_RECT_HEIGHT_THR");
	      if (j > 0)
	        this.rectHeightThreshold = j;
	      applyConfig();
	      return;
	    case 259:
	    	dispatchNext();
	    	return;
	    }
  }

  public final synchronized void cleanUp()
  {
    SystemClock.elapsedRealtime();
    removeCanceled();
    
    SystemClock.elapsedRealtime();
  }

  /**
   * Only stops message 257 processing; queued tasks stay until resume.
   */
  public final void pause()
  {
    this.enabled = false;
  }

  public final void resume()
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  this.enabled = true;
	  getInstance().sendEmptyMessage(257);
  }

  public final boolean isPrefetchAllowed()
  {
    return this.allowed;
  }

  public final int getRectHeightThreshold()
  {
    return this.rectHeightThreshold;
  }
}
