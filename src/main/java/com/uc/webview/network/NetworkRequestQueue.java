/*
 * Queues outgoing HTTP requests per target host in three insertion-ordered maps, and a
 * ThreadManager's worker threads take them off. createRequest and addRequest route a request by
 * type into the foreground or background map and wake a waiting worker; enqueue routes into the
 * foreground or idle map instead. Workers pull through getRequest, which drains the foreground map
 * first, then background, then idle. DoubleRequest tasks given to addTask use a separate taskQueue
 * list with its own lock, served by getRequest(2). The proxy chosen in updateProxy is stamped on
 * each new request and becomes the map key for plain-http requests.
 */
package com.uc.webview.network;

import android.content.Context;
import android.net.Proxy;
import android.os.SystemClock;

import com.pnf.dex2jar0;
import com.uc.webview.export.internal.interfaces.IRequest;
import com.uc.webview.network.dispatch.PrefetchScheduler;
import com.uc.webview.utils.QQProxyParamConfig;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.http.HttpHost;

public final class NetworkRequestQueue implements RequestQueue {
   /**
    * Per-network worker counts read by ThreadManager.adjustThreadCount: top for network type 3,
    * high for 2, normal for 0 and 1, background for 4; each can be replaced by one digit of the
    * NETWORK_THREAD_NUM setting.
    */
   public static int threadNumBackground = 2;
   public static int threadNumNormal = 5;
   public static int threadNumHigh = 7;
   public static int threadNumTop = 7;
   Context context;
   public ThreadManager threadManager;
   /**
    * Holds type 5+ requests added through addRequest, keyed like the other maps by getHost; lists
    * are removed as soon as a removal empties them, so a present key means at least one queued
    * request.
    */
   private LinkedHashMap<HttpHost, LinkedList<Request>> lowPriorityRequests;
   /**
    * Holds type 5+ requests added through enqueue; served only after both other maps are empty.
    */
   private LinkedHashMap<HttpHost, LinkedList<Request>> idleRequests;
   /**
    * Holds requests of type below 5, each host's list keeping non-low-priority requests ahead of
    * low-priority ones (see enqueueForeground).
    */
   private LinkedHashMap<HttpHost, LinkedList<Request>> highPriorityRequests;
   /**
    * Guarded by its own monitor rather than this queue's, and also used as the wait/notify object
    * that addTask signals; ThreadManager hands this same list to its SpecialRequestThread.
    */
   LinkedList<DoubleRequest> taskQueue;
   private long lastCheckTime;
   private boolean initialized;
   boolean networkAvailable;
   HttpHost proxyHost;
   private QueueLocalImpl queueLocal;

   /**
    * The maps and taskQueue are created before the ThreadManager because its constructor reads
    * owner.taskQueue; worker threads are started before queueLocal is assigned.
    */
   public NetworkRequestQueue(Context context, int threadCount) {
      this.lastCheckTime = 0L;
      this.initialized = false;
      this.networkAvailable = false;
      this.proxyHost = null;
      this.queueLocal = null;
      this.context = context;
      this.lowPriorityRequests = new LinkedHashMap<>(32);
      this.idleRequests = new LinkedHashMap<>(32);
      this.highPriorityRequests = new LinkedHashMap<>(32);
      this.taskQueue = new LinkedList<>();
      this.threadManager = new ThreadManager(this, threadCount);
      MessageHandler.getInstance().setListener(this);
      this.threadManager.startThreads();
      this.queueLocal = new QueueLocalImpl(this);
   }

   public NetworkRequestQueue(Context context) {
      this(context, 5);
   }

   @Override
   public final int getQueueState() {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      int state = 0;
      synchronized(this) {
         Iterator<Map.Entry<HttpHost, LinkedList<Request>>> iterator = this.highPriorityRequests.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry<HttpHost, LinkedList<Request>> entry = iterator.next();
            LinkedList<Request> list = entry.getValue();
            if (!list.isEmpty()) {
               boolean lowPriority = list.get(0).isLowPriority();
               if (lowPriority ^ true) {
                  state = 2;
                  break;
               }

               if (state <= 0) {
                  state = 1;
               }
            }
         }
      }

      return state;
   }

   @Override
   public final Request getRequest(int kind) {
      Request request;
      switch(kind) {
      case 2:
         request = this.takeNextTask();
         break;
      default:
         request = this.takeNextRequest();
      }

      return request;
   }

   /**
    * Only the first non-empty map in the order foreground, background, idle is polled;
    * pendingCount is decremented only when a request is actually taken.
    */
   private Request takeNextRequest() {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      Request request = null;
      synchronized(this) {
         if (!this.highPriorityRequests.isEmpty()) {
            request = pollFromMap(this.highPriorityRequests);
         } else if (!this.lowPriorityRequests.isEmpty()) {
            request = pollFromMap(this.lowPriorityRequests);
         } else if (!this.idleRequests.isEmpty()) {
            request = pollFromMap(this.idleRequests);
         }

         if (request != null) {
            SystemClock.elapsedRealtime();
            this.threadManager.pendingCount--;
         }

         return request;
      }
   }

   // Prefers a host whose first request is not low priority, then takes any request.
   private static Request pollFromMap(LinkedHashMap<HttpHost, LinkedList<Request>> requests) {
      Request request = null;
      Iterator<Map.Entry<HttpHost, LinkedList<Request>>> iterator = requests.entrySet().iterator();

      while(iterator.hasNext()) {
         LinkedList<Request> list = iterator.next().getValue();
         if (!list.isEmpty() && !list.get(0).isLowPriority()) {
            request = list.removeFirst();
         }

         // Prunes the host here so the map never keeps an empty list after a poll.
         if (list.isEmpty()) {
            iterator.remove();
         }

         if (request != null) {
            return request;
         }
      }

      iterator = requests.entrySet().iterator();

      while(iterator.hasNext()) {
         LinkedList<Request> list = iterator.next().getValue();
         if (!list.isEmpty()) {
            request = list.removeFirst();
         }

         if (list.isEmpty()) {
            iterator.remove();
         }

         if (request != null) {
            return request;
         }
      }

      return request;
   }

   @Override
   public final Request removeRequest(Request request) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      Request removed = null;
      synchronized(this) {
         int requestType = request.getRequestType();
         // Sampled before any removal, so taking the last foreground entry below does not open the
         // other maps in the same call.
         boolean highEmpty = this.highPriorityRequests.isEmpty();
         HttpHost host = request.host;
         LinkedList<Request> list;
         if (this.highPriorityRequests.containsKey(host)) {
            list = this.highPriorityRequests.get(host);
            removed = list.removeFirst();
            if (list.isEmpty()) {
               this.highPriorityRequests.remove(host);
            }
         } else if (highEmpty || requestType >= 5) {
            if (this.lowPriorityRequests.containsKey(host)) {
               list = this.lowPriorityRequests.get(host);
               removed = list.removeFirst();
               if (list.isEmpty()) {
                  this.lowPriorityRequests.remove(host);
               }
            } else if (this.idleRequests.containsKey(host)) {
               list = this.idleRequests.get(host);
               removed = list.removeFirst();
               if (list.isEmpty()) {
                  this.idleRequests.remove(host);
               }
            }
         }

         if (removed != null) {
            SystemClock.elapsedRealtime();
            this.threadManager.pendingCount--;
         }

         return removed;
      }
   }

   @Override
   public final Request removeRequestByHost(HttpHost host) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this) {
         Request request = null;
         LinkedList<Request> list;
         if (this.highPriorityRequests.containsKey(host)) {
            list = this.highPriorityRequests.get(host);
            request = list.removeFirst();
            if (list.isEmpty()) {
               this.highPriorityRequests.remove(host);
            }
         } else if (this.lowPriorityRequests.containsKey(host)) {
            list = this.lowPriorityRequests.get(host);
            request = list.removeFirst();
            if (list.isEmpty()) {
               this.lowPriorityRequests.remove(host);
            }
         } else if (this.idleRequests.containsKey(host)) {
            list = this.idleRequests.get(host);
            request = list.removeFirst();
            if (list.isEmpty()) {
               this.idleRequests.remove(host);
            }
         }

         if (request != null) {
            SystemClock.elapsedRealtime();
            this.threadManager.pendingCount--;
         }

         return request;
      }
   }

   @Override
   public final void enqueue(Request request) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      if (request.getRequestType() >= 5) {
         this.enqueueIdle(request);
      } else {
         this.enqueueForeground(request);
      }

      this.threadManager.pendingCount++;
   }

   /**
    * 将后台无优先级的请求添加到队列。
    * @param request http请求
    */
   private void enqueueIdle(Request request) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this) {
         // Same keying as the other maps, so plain-http requests through a proxy share the proxy
         // host's list.
         HttpHost host = getHost(request);
         LinkedList<Request> list;
         if (this.idleRequests.containsKey(host)) {
            list = this.idleRequests.get(host);
         } else {
            list = new LinkedList<>();
            this.idleRequests.put(host, list);
         }

         list.add(request);
      }
   }

   /**
    * Canceled or closed tasks are dropped from the queue while searching; returns null once the
    * queue is drained.
    */
   private DoubleRequest takeNextTask() {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this.taskQueue) {
         while(!this.taskQueue.isEmpty()) {
            DoubleRequest task = this.taskQueue.removeFirst();
            if (!task.isCanceled() && !task.closed) {
               return task;
            }
         }

         return null;
      }
   }

   /**
    * The task is marked state 3 after it is queued and outside the lock; the notify wakes one
    * thread waiting on taskQueue, which is this queue's own list since manager.owner is this
    * instance.
    */
   public final void addTask(DoubleRequest task) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this.taskQueue) {
         this.taskQueue.add(task);
      }

      task.state = 3;
      ThreadManager manager = this.threadManager;
      synchronized(manager.owner.taskQueue) {
         manager.owner.taskQueue.notify();
      }
   }

   /**
    * A null result from buildRequest means the request went to PrefetchScheduler, so only a
    * non-null request is queued and returned.
    */
   public final Request createRequest(String url, String method, boolean flag, Map<String, String> headers, Map<String, String> extraInfo, Map<String, String> params, Map<String, byte[]> fileParams, long length, ListenerContract listener, int priority, int type) {
      Request request = this.buildRequest(url, method, flag, headers, extraInfo, params, fileParams, length, listener, priority, type);
      if (request != null) {
         this.addRequest((IRequest) request);
      }

      return request;
   }

   /**
    * The argument must be a Request, since it is cast before queueing. Notifying on the queue's
    * monitor wakes one worker waiting on it; the result is always true.
    */
   public final boolean addRequest(IRequest request) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      this.queueRequest((Request)request);
      this.threadManager.pendingCount++;
      ThreadManager manager = this.threadManager;
      synchronized(manager.owner) {
         manager.owner.notify();
         return true;
      }
   }

   /**
    * Priority 0 with type 0 yields a DoubleRequest, which createRequest still queues in the host
    * maps rather than taskQueue. Otherwise a Request with category 9 to 13 is handed to
    * PrefetchScheduler and null is returned, so the caller must not queue it.
    */
   public final Request buildRequest(String url, String method, boolean flag, Map<String, String> headers, Map<String, String> extraInfo, Map<String, String> params, Map<String, byte[]> fileParams, long length, ListenerContract listener, int priority, int type) {
      ParsedUrl2 parsedUrl = new ParsedUrl2(url);
      HttpHost host = new HttpHost(parsedUrl.host, parsedUrl.port, parsedUrl.scheme);
      Request request;
      if (priority == 0 && type == 0) {
         request = new DoubleRequest(url, method, host, this.proxyHost, parsedUrl.path, params, fileParams, length, flag, listener, headers, extraInfo, priority, type);
      } else {
         request = new Request(url, method, host, this.proxyHost, parsedUrl.path, params, fileParams, length, flag, listener, headers, extraInfo, priority, type);
         if (request.category >= 9 && request.category <= 13) {
            PrefetchScheduler scheduler = PrefetchScheduler.getInstance();
            scheduler.enqueueRequest(request);
            request = null;
         }
      }

      return request;
   }

   private static HttpHost getHost(Request request) {
      if (request.proxyHost != null && !request.host.getSchemeName().equals("https")) {
         return request.proxyHost;
      } else {
         return request.host;
      }
   }

   /**
    * ThreadManager.resumeThreads calls shutdown on every worker and on the secondary thread.
    */
   public final void resumeThreads() {
      this.threadManager.resumeThreads();
   }

   @Override
   public final int getRequestState(HttpHost host) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this) {
         if (!this.highPriorityRequests.containsKey(host)) {
            return 0;
         } else {
            LinkedList<Request> list = this.highPriorityRequests.get(host);
            if (list.isEmpty()) {
               return 0;
            } else {
               return list.get(0).isLowPriority() ^ true ? 2 : 1;
            }
         }
      }
   }

   /**
    * A proxy is used only when NetworkConfig enables it and the system reports a default host, and
    * it always gets the http scheme; in-flight worker requests are then canceled and the new value
    * is published to NetworkConfig.
    */
   public final void updateProxy() {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      String defaultHost = null;
      if (NetworkConfig.getInstance().isProxyEnabled()) {
         defaultHost = Proxy.getDefaultHost();
      }

      if (defaultHost != null) {
         this.proxyHost = new HttpHost(defaultHost, Proxy.getDefaultPort(), "http");
      } else {
         this.proxyHost = null;
      }

      this.threadManager.cancelConnections();
      QQProxyParamConfig.refresh();
      NetworkConfig.getInstance().setProxyHost(this.proxyHost);
      HttpLog.forwardLog("Proxy.PROXY_CHANGE_ACTION mProxyHost:" + this.proxyHost);
   }

   @Override
   public final synchronized boolean hasRequest(HttpHost host) {
      return this.highPriorityRequests.containsKey(host) || this.lowPriorityRequests.containsKey(host) || this.idleRequests.containsKey(host);
   }

   /**
    * 将普通任务添加到队列
    * @param request
    */
   private void enqueueForeground(Request request) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this) {
         HttpHost host = getHost(request);
         LinkedList<Request> list;
         if (this.highPriorityRequests.containsKey(host)) {
            list = this.highPriorityRequests.get(host);
         } else {
            list = new LinkedList<>();
            this.highPriorityRequests.put(host, list);
         }

         if (request.isLowPriority()) {
            list.add(request);
         } else {
            // insert before the first low priority request of this host
            int index = 0;
            Iterator<Request> iterator = list.iterator();

            // Counts the leading non-low-priority requests; the loop stops on the first
            // low-priority one without counting it.
            while(iterator.hasNext() && !iterator.next().isLowPriority()) {
               ++index;
            }

            list.add(index, request);
         }
      }
   }

   /**
    * Plain first-in first-out per host, with no reordering by priority.
    */
   private void enqueueBackground(Request request) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this) {
         HttpHost host = getHost(request);
         LinkedList<Request> list;
         if (this.lowPriorityRequests.containsKey(host)) {
            list = this.lowPriorityRequests.get(host);
         } else {
            list = new LinkedList<>();
            this.lowPriorityRequests.put(host, list);
         }

         list.add(request);
      }
   }

   /**
    * Called from addRequest. The enqueue methods lock this queue again, which Java monitors allow
    * because they are reentrant.
    */
   private void queueRequest(Request request) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this) {
         int requestType = request.getRequestType();
         if (requestType >= 5) {
            this.enqueueBackground(request);
         } else {
            this.enqueueForeground(request);
         }

         HttpLog.forwardLog("++++++ RequestQueue.queueRequest() requestid=<" + (request == null ? "null" : request.hashCode() + ">") + ";requestType:" + requestType);
      }
   }

   @Override
   protected final void finalize() {
      this.queueLocal.finalize();
   }

   /** The queue's own resources: when the queue goes away, its threads are shut down. */
   static final class QueueLocalImpl {
      private final NetworkRequestQueue owner;

      QueueLocalImpl(NetworkRequestQueue owner) {
         this.owner = owner;
      }

      @Override
      protected void finalize() {
         this.owner.threadManager.resumeThreads();
      }
   }
}
