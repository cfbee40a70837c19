/*
 * Owns the threads that pull work from a NetworkRequestQueue and resizes the worker pool to the
 * current network. The constructor creates the requested number of RequestThreads plus one
 * SpecialRequestThread bound to the queue's taskQueue; startThreads starts them and then calls
 * updateNetworkState. That method refreshes the proxy, NetworkConfig, JNetworkManager and
 * TcpSocket and ends by calling adjustThreadCount to add or remove workers. updateActiveCount
 * keeps a lock-guarded counter that pauses and resumes PrefetchScheduler and HeartBeatManager.
 * refreshNetwork cancels worker requests before re-reading the network and resetting caches.
 */
package com.uc.webview.network;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.network.dns2.CacheStore;
import com.uc.webview.network.dns.UcdnsManager;
import com.uc.webview.network.dispatch.PrefetchScheduler;
import com.uc.webview.network.websocket.TcpSocket;

import java.util.LinkedList;
import java.util.ListIterator;

final class ThreadManager {
   /**
    * Raised when a request enters the queue's maps and lowered when one is taken, by
    * NetworkRequestQueue; this class only holds it.
    */
   int pendingCount;
   final NetworkRequestQueue owner;
   /**
    * Resized only by adjustThreadCount under its own monitor; threadCount mirrors its size after
    * each change.
    */
   private LinkedList<RequestThread> workerThreads;
   /**
    * Holds the single SpecialRequestThread; it is started and shut down with the workers but never
    * resized.
    */
   private LinkedList<RequestThread> secondaryThreads;
   private int activeCount;
   private final Object lock;
   private int threadCount;
   /**
    * True between the pause and the resume done in updateActiveCount.
    */
   private boolean idle;
   private JNetworkManager networkManager;

   /**
    * Workers get indexes 0 to count-1 and are created but not started; startThreads starts them.
    */
   ThreadManager(NetworkRequestQueue owner, int count) {
      this.owner = owner;
      this.activeCount = 0;
      this.lock = new Object();
      this.threadCount = 0;
      this.idle = false;
      this.networkManager = null;
      this.workerThreads = new LinkedList<>();
      this.secondaryThreads = new LinkedList<>();
      synchronized(this.workerThreads) {
         for(int index = 0; index < count; ++index) {
            this.workerThreads.addLast(new RequestThread(owner.context, index, owner));
         }

         this.threadCount = this.workerThreads.size();
         // Requires the owner to have created taskQueue before building this manager.
         this.secondaryThreads.addLast(new SpecialRequestThread(owner.context, owner, owner.taskQueue));
      }

      this.networkManager = new JNetworkManager(owner.context);
   }

   public final int getActiveCount() {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this.lock) {
         return this.activeCount;
      }
   }

   /**
    * Pauses the prefetch and heartbeat services only when a decrement lands exactly on
    * threadCount-1, and resumes them only when the count reaches threadCount while idle is set.
    * Example with threadCount 5: 5 to 4 pauses, and 4 back to 5 resumes.
    */
   public final void updateActiveCount(boolean increase) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this.lock) {
         if (increase) {
            ++this.activeCount;
         } else {
            --this.activeCount;
         }

         if (!increase && this.activeCount == this.threadCount - 1) {
            this.idle = true;
            PrefetchScheduler scheduler = PrefetchScheduler.getInstance();
            scheduler.pause();
            HeartBeatManager.getInstance().pause();
         }

         if (this.activeCount == this.threadCount && this.idle) {
            this.idle = false;
            PrefetchScheduler scheduler = PrefetchScheduler.getInstance();
            scheduler.resume();
            HeartBeatManager.getInstance().resume();
         }

      }
   }

   /**
    * Network state is read only after all threads run, and it may immediately grow or shrink the
    * worker list.
    */
   final void startThreads() {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this.workerThreads) {
         ListIterator<RequestThread> iterator = this.workerThreads.listIterator(0);

         while(iterator.hasNext()) {
            RequestThread thread = iterator.next();
            thread.start();
         }
      }

      synchronized(this.secondaryThreads) {
         ListIterator<RequestThread> iterator = this.secondaryThreads.listIterator(0);

         while(iterator.hasNext()) {
            RequestThread thread = iterator.next();
            thread.start();
         }
      }

      this.updateNetworkState();
   }

   /**
    * Calls shutdown on every worker and on the secondary thread; nothing is restarted here.
    */
   final void resumeThreads() {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this.workerThreads) {
         ListIterator<RequestThread> iterator = this.workerThreads.listIterator(0);

         while(iterator.hasNext()) {
            RequestThread thread = iterator.next();
            thread.shutdown();
         }
      }

      synchronized(this.secondaryThreads) {
         ListIterator<RequestThread> iterator = this.secondaryThreads.listIterator(0);

         while(iterator.hasNext()) {
            RequestThread thread = iterator.next();
            thread.shutdown();
         }
      }
   }

   /**
    * Example: a setting of 2579 gives top 9, high 7, normal 5 and background 2; 1034 gives top 4,
    * high 3, leaves normal unchanged and sets background 1.
    */
   private void adjustThreadCount(int networkType) {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      int digit = 0;
      int setting = GlobalSettings.getInstance().getIntValue("NETWORK_THREAD_NUM");
      // four digits: background, normal, high and top thread counts; 0 keeps the current value
      if (setting != 0 && setting >= 1000 && setting <= 9999) {
         digit = setting % 10;
         setting /= 10;
         if (digit > 0) {
            NetworkRequestQueue.threadNumTop = digit;
         }

         digit = setting % 10;
         setting /= 10;
         if (digit > 0) {
            NetworkRequestQueue.threadNumHigh = digit;
         }

         digit = setting % 10;
         setting /= 10;
         if (digit > 0) {
            NetworkRequestQueue.threadNumNormal = digit;
         }

         digit = setting % 10;
         if (digit > 0) {
            NetworkRequestQueue.threadNumBackground = digit;
         }
      }

      LinkedList<RequestThread> removedThreads = null;
      synchronized(this.workerThreads) {
         // With no workers the pool is never grown, and threadCount is only resynced to 0.
         if (this.workerThreads.size() <= 0) {
            this.threadCount = this.workerThreads.size();
            return;
         }

         int size = this.workerThreads.size();
         int delta = 0;
         // Any other network type leaves delta at 0, so the pool keeps its size.
         if (networkType == 3) {
            delta = NetworkRequestQueue.threadNumTop - size;
         } else if (networkType == 2) {
            delta = NetworkRequestQueue.threadNumHigh - size;
         } else if (networkType == 1 || networkType == 0) {
            delta = NetworkRequestQueue.threadNumNormal - size;
         } else if (networkType == 4) {
            delta = NetworkRequestQueue.threadNumBackground - size;
         }

         while(delta > 0) {
            // New workers are numbered by the current list size, so indexes stay contiguous, and
            // they start at once. Example: size 5 on type 3 with top 7 adds workers 5 and 6.
            RequestThread worker = new RequestThread(this.owner.context, this.workerThreads.size(), this.owner);
            worker.start();
            this.workerThreads.addLast(worker);
            --delta;
         }

         // Workers are taken from the tail, the most recently added first.
         while(delta < 0) {
            RequestThread worker = this.workerThreads.removeLast();
            if (removedThreads == null) {
               removedThreads = new LinkedList<>();
            }

            removedThreads.add(worker);
            ++delta;
         }

         this.threadCount = this.workerThreads.size();
      }

      // Shutdown happens after the workerThreads monitor is released.
      if (removedThreads != null) {
         for(int index = 0; index < removedThreads.size(); ++index) {
            removedThreads.get(index).shutdown();
         }
      }

   }

   /**
    * Only workers are touched; the secondary thread's task is left running.
    */
   final void cancelConnections() {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      synchronized(this.workerThreads) {
         ListIterator<RequestThread> iterator = this.workerThreads.listIterator(0);

         while(iterator.hasNext()) {
            RequestThread thread = iterator.next();
            if (thread.currentRequest != null) {
               thread.currentRequest.cancel();
            }
         }

      }
   }

   /**
    * Holds this manager's monitor throughout. With no active network it records unavailability,
    * reports state 0 to JNetworkManager and returns false. Otherwise it refreshes the proxy (which
    * also cancels worker requests), then derives an APN, an operator id and a network type from
    * the NetworkInfo and pushes them to NetworkConfig, JNetworkManager and TcpSocket, resizes the
    * pool, and returns true.
    */
   private boolean updateNetworkState() {
      dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
      boolean updated = false;
      synchronized(this) {
         if (this.owner.context == null) {
            return false;
         } else {
            NetworkInfo info = NetworkConfig.getInstance().getActiveNetworkInfo();
            if (info == null) {
               NetworkConfig.getInstance().setNetworkStateInfo("NetworkState --> WifiState=false;DefProxy=" + String.valueOf(this.owner.proxyHost) + ";APN=unknown;UsedProxy=null;NetConnection=0;");
               this.owner.networkAvailable = false;
               this.networkManager.updateNetworkState(0);
               NetworkConfig.getInstance().setNetworkAvailable(false);
               return updated;
            } else {
               this.owner.updateProxy();
               this.owner.networkAvailable = info.isAvailable();
               NetworkConfig.getInstance().setNetworkAvailable(this.owner.networkAvailable);
               int type = info.getType();
               String apn = "unknown";
               String rawApn;
               if (info.getExtraInfo() != null) {
                  // Both apn and rawApn hold the lowercased extra info from here on.
                  apn = info.getExtraInfo().toLowerCase();
                  rawApn = apn;
               } else {
                  rawApn = "unknown";
               }

               String[] apnNames = new String[]{"cmwap", "cmnet", "uniwap", "uninet", "3gwap", "3gnet", "ctwap", "ctnet"};
               boolean wifi;
               int networkType;
               if (type == 0) {
                  // The first listed name contained in the raw APN replaces it, in list order;
                  // with no match apn keeps the full lowercased string.
                  for(int index = 0; index < apnNames.length; ++index) {
                     String apnName = apnNames[index];
                     if (rawApn.contains(apnName)) {
                        apn = apnName;
                        break;
                     }
                  }

                  wifi = false;
                  // carrier WAP gateway proxies
                  if (this.owner.proxyHost != null && (this.owner.proxyHost.getHostName().contains("10.0.0.172") || this.owner.proxyHost.getHostName().contains("10.0.0.200"))) {
                     UcdnsManager.serverMode = 0;
                     networkType = 2;
                  } else {
                     UcdnsManager.serverMode = 1;
                     networkType = 1;
                  }
               } else if (type == 1) {
                  wifi = true;
                  apn = "wifi";
                  networkType = 3;
                  UcdnsManager.serverMode = 2;
               } else {
                  wifi = false;
                  networkType = 0;
               }

               String operatorId;
               if (this.owner.context != null) {
                  if (wifi) {
                     try {
                        // Any failure reading the Wi-Fi connection falls back to "unknown".
                        WifiInfo connectionInfo = ((WifiManager)this.owner.context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                        if (connectionInfo != null) {
                           operatorId = connectionInfo.getBSSID();
                        } else {
                           operatorId = "unknown";
                        }
                     } catch (Exception e) {
                        operatorId = "unknown";
                     }
                  } else {
                     TelephonyManager telephonyManager = (TelephonyManager)this.owner.context.getSystemService(Context.TELEPHONY_SERVICE);
                     if (telephonyManager != null) {
                        operatorId = telephonyManager.getSimOperator();
                     } else {
                        operatorId = "unknown";
                     }
                  }
               } else {
                  operatorId = "unknown";
               }

               if (operatorId == null) {
                  operatorId = "unknown";
               }

               NetworkConfig.getInstance().setNetworkType(info.getType(), info.getSubtype(), operatorId);
               NetworkConfig.getInstance().setApn(apn);
               // The APN replaces the operator id when it is known, or on Wi-Fi, where it is
               // "wifi". Example: mobile without extra info keeps apn "unknown", so the SIM
               // operator is passed on.
               if (!apn.equals("unknown") || wifi) {
                  operatorId = apn;
               }

               this.networkManager.setAccessPointName(operatorId);
               int state = this.networkManager.updateNetworkState(networkType);
               // Wi-Fi counts as active only if JNetworkManager did not answer with state 4.
               if (networkType == 3 && state != 4) {
                  NetworkConfig.getInstance().setWifiActive(true);
               } else {
                  NetworkConfig.getInstance().setWifiActive(false);
               }

               if (this.owner.proxyHost == null) {
                  TcpSocket.setProxy((String)null, -1);
               } else {
                  TcpSocket.setProxy(this.owner.proxyHost.getHostName(), this.owner.proxyHost.getPort());
               }

               // Pool sizing uses NetworkManager.resolveType on the raw type and subtype, not the
               // networkType chosen above.
               int threadType = NetworkManager.resolveType(type, info.getSubtype());
               this.owner.threadManager.adjustThreadCount(threadType);
               // strip surrounding quotes from the APN name
               String displayApn = rawApn;
               if (rawApn.length() > 0) {
                  char quote = rawApn.charAt(0);
                  if (quote == '\'' || quote == '"') {
                     String unquoted = rawApn.substring(1);
                     int end = unquoted.indexOf(quote);
                     // Example: "home" in double quotes gives home; 'abc with no closing quote
                     // gives abc.
                     displayApn = end >= 0 ? unquoted.substring(0, end) : unquoted;
                  }
               }

               String connection = NetworkConfig.getInstance().hasNetConnection() ? "1" : "0";

               NetworkConfig.getInstance().setNetworkStateInfo("NetworkState --> WifiState=" + wifi + ";DefProxy=" + String.valueOf(this.owner.proxyHost) + ";APN=" + displayApn + ";UsedProxy=" + String.valueOf(this.owner.proxyHost) + ";NetConnection=" + connection + ";");
               HttpLog.forwardLog("onConnectionStateChange: " + NetworkConfig.getInstance().getNetworkStateInfo());
               return true;
            }
         }
      }
   }

   /**
    * Worker requests are canceled before the network is re-read; then CacheStore is reset and the
    * traffic manager and NetworkConfig are told about the change.
    */
   public final void refreshNetwork() {
      this.cancelConnections();
      this.updateNetworkState();
      CacheStore.getInstance().reset();
      NetTrafficManager trafficManager = NetTrafficManager.getInstance();
      trafficManager.refresh();
      NetworkConfig config = NetworkConfig.getInstance();
      config.onNetworkChanged();
   }
}
