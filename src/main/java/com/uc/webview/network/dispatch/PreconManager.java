/*
 * Learns which hosts each page loads subresources from, so it can preconnect to them on the next
 * visit, and keeps per-page prefetch usage totals. recordRequest collects host counts for the page
 * in flight into currentRecord. When a request with source 2 arrives, mergeCurrentRecord folds
 * those counts into the shared cache keyed by main URL and bumps saveCounter. prefetchSubresources
 * later reads that record to spread preconnects over its hosts, and prefetchMainPage passes
 * frequent start pages to PrefetchScheduler. Methods that work on the cache after construction
 * synchronize on the instance, and saveToDisk writes only after saveCounter has moved.
 */
package com.uc.webview.network.dispatch;

import android.content.Context;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webview.network.ConnectionManager;
import com.uc.webview.network.Priority;
import com.uc.webview.network.NetStats;
import com.uc.webview.network.Request;
import com.uc.webview.utils.DeviceInfo2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class PreconManager extends CacheBase
{
  /**
   * Raised on each merged page and each dropped malformed record; saveToDisk writes only when it
   * differs from lastSavedCounter.
   */
  private int saveCounter = 0;
  private int lastSavedCounter = 0;
  private boolean subresEnabled = false;
  private String currentMainUrl = null;
  private String currentHost = null;
  /**
   * Host counts for the page whose main-frame request carries currentRequestId; null when no page
   * is being recorded.
   */
  private PreconRecord currentRecord = null;
  private int currentRequestId = -1;
  /**
   * preloadCount counts recorded subrequests of type 3 and otherCount all others; together they
   * weight the merge.
   */
  private int preloadCount = 0;
  private int otherCount = 0;
  private static String cacheDir = null;
  private static LruCache2<String, PreconRecord> cache = null;
  /**
   * These static defaults are overwritten by the constructor when the matching setting is zero or
   * more.
   */
  private static int maxMainHosts = 256;
  private static int maxLaunchCount = 9;
  private static int usageHitThreshold = 5;
  private static PreconManager instance = null;

  private PreconManager()
  {
	  	// Subresource recording is on only when the setting is exactly 1.
	  	this.subresEnabled = (1 == GlobalSettings.getInstance().getIntValue("NETWORK_PRECON_SUBRES_PREBROWSER"));
	    int k = GlobalSettings.getInstance().getIntValue("NETWORK_PRECON_MAX_LAUNCH_COUNT");
	    if (k >= 0)
	    	maxLaunchCount = k;
		int j = GlobalSettings.getInstance().getIntValue("NETWORK_PRECON_MAX_MAIN_HOST");
		if (j >= 0)
			maxMainHosts = j;
		int i = GlobalSettings.getInstance().getIntValue("NETWORK_PREFETCH_USGHIT_THHD");
		if (i >= 0)
			usageHitThreshold = i;
		// A stored cache replaces the new one wholesale, so maxMainHosts only sizes a cache built
		// from scratch.
		PreconStore store = loadFromDisk();
		if (store != null)
			cache = store.records;
		else
			cache = new LruCache2 <String, PreconRecord> (16, maxMainHosts);
  }

  /**
   * Folds currentRecord into the stored record for currentMainUrl, then clears the in-flight
   * state; does nothing unless a page is being recorded.
   */
  private void mergeCurrentRecord()
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
		    if ((-1 == this.currentRequestId) || (this.currentMainUrl == null) || (this.currentRecord == null))
		    	return;
		    // The stored record is removed first and put back only if the result has at least one
		    // host, so an empty result drops the page from the cache.
		    PreconRecord data = cache.remove(this.currentMainUrl);
		    if (data == null){
		    	if (this.currentRecord.hostStats.size() > 0)
		    		cache.put(this.currentMainUrl, this.currentRecord);
		    }else{
		    	// Totals come only from the stored record, since the in-flight record is not in
		    	// the cache and its totals are never raised.
		    	this.currentRecord.totals = data.totals;
		        // Only hosts in the stored record are visited; hosts seen only on this visit keep
		        // their current counts.
		        Iterator it = data.hostStats.entrySet().iterator();
		        while (it.hasNext()){
		        	Map.Entry entry = (Map.Entry) it.next();	
		        	String host = (String)entry.getKey();
		        	HostStat hostStat = this.currentRecord.hostStats.get(host);
		        	HostStat merged = new HostStat();
		    		int m = this.otherCount;
		    		int n = m + this.preloadCount;
		    		// weighted merge of the stored and the current counts
		    		if ((hostStat != null) && (n > 0)){
		    			// Stored counts are weighted by preloadCount and current ones by
		    			// otherCount, with integer division: stored hits 4, current hits 2,
		    			// preloadCount 1 and otherCount 3 give (4*1 + 2*3) / 4 = 2.
		    			merged.hits = ((((HostStat)entry.getValue()).hits * this.preloadCount + hostStat.hits * this.otherCount) / n);
		    			merged.misses = ((((HostStat)entry.getValue()).misses * this.preloadCount + hostStat.misses * this.otherCount) / n);
		            }else {
		            	// With no current entry for the host, or no requests counted, the stored
		            	// counts are kept as they are.
		            	merged.hits = ((HostStat)entry.getValue()).hits;
		    			merged.misses = ((HostStat)entry.getValue()).misses;
		        	}
		        	// A zero-zero result is not written, leaving whatever the current record
		        	// already holds for that host.
		        	if ((merged.hits > 0) || (merged.misses > 0))
		          		this.currentRecord.hostStats.put(host, merged);
		      	}
		        if (this.currentRecord.hostStats.size() > 0)
		        	cache.put(this.currentMainUrl, this.currentRecord);
		   	}
		   	// The counter moves even when nothing was put back, so the next saveToDisk writes.
		   	this.saveCounter = (1 + this.saveCounter);
		   	this.currentRecord = null;
		    this.otherCount = 0;
		    this.preloadCount = this.otherCount;
		    this.currentRequestId = -1;
		   	this.currentMainUrl = null;
		    return;
	  }
  }

  public static void reportStart()
  {
	  NetStats.getInstance().addMetric(10, 1);
  }

  public static void reportEnd()
  {
	  NetStats.getInstance().addMetric(11, 1);
  }

  /**
   * Resolves the app cache directory once from the webkit context; any exception is swallowed, and
   * the result stays false until a context is available.
   */
  private static boolean hasCacheDir()
  {
    try
    {
      if (cacheDir == null)
      {
        Context tmpContext = UCMobileWebKit.getInstance().getContext();
        if (tmpContext != null)
          cacheDir = tmpContext.getCacheDir().getAbsolutePath();
      }
    }
    catch (Exception e)
    {
    }
    return cacheDir != null;
  }

  public static synchronized PreconManager getInstance()
  {
    if (instance == null)
    {
      instance = new PreconManager();
    }
    return instance;
  }

  /**
   * Reads the cache from local_pb in the cache directory; a missing directory, a missing file or
   * any read error gives null, so the constructor starts empty.
   */
  private PreconStore loadFromDisk(){
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
		  try{
		      if(!hasCacheDir())
		        return null;
		      File file = new File(cacheDir + "/local_pb");
		      if(!file.isFile())
		        return null;
		      PreconStore store = (PreconStore)DeviceInfo2.readObject(file);
		      return store;
		      } catch(Exception e)
		      {
		      }
		      return null;
	  }
  }

  /**
   * Wraps the live cache object for serialization; saveToDisk calls this while holding the cache's
   * lock.
   */
  private PreconStore snapshot(){
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
		PreconStore preconStore = new PreconStore((byte) 0);
	    preconStore.records = cache;
	    return preconStore;
	  }
  }

  /**
   * Sends start-page URLs recorded by recordMainPage with more than 5 hits to PrefetchScheduler at
   * priority 11.
   */
  public final void prefetchMainPage()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    synchronized (this){
      PreconRecord record = cache.get("mainpage");
      int i = 0;
      if (record != null){
          Iterator it = record.hostStats.entrySet().iterator();
          while (it.hasNext()){
          	Map.Entry entry = (Map.Entry) it.next();
          	if (((HostStat)entry.getValue()).hits > 5){
          		PrefetchScheduler.getInstance().enqueueUrl((String)entry.getKey(), 11);
          		i++;
          		// i passes 3 on the fourth enqueued URL, so at most four are sent.
          		if (i > 3){
          			return;
          		}
          	}
          }
      }  
    }
  }

  /**
   * Preconnects to the hosts stored for the request's main URL, with each host's hit and miss
   * counts setting how often it is picked; reports the number of preconnects as metric 8, or
   * metric 9 when no record exists.
   */
  public final void prefetchSubresources(Request request)
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
	    PreconRecord record = cache.get(request.getMainUrl());
	    if (record != null){
	    	int i = record.hostStats.size();
	    	if (i > 0){
	    		ArrayList hosts = new ArrayList(i);
	    		int[] hits = new int[i];
	    		int[] misses = new int[i];
	            int m = 0;
	    		Iterator it = record.hostStats.entrySet().iterator();
	            while(it.hasNext()){
	            	Map.Entry entry = (Map.Entry)it.next();
	                // A malformed entry makes the whole record unusable, so it is dropped and
	                // saveCounter is raised so the removal reaches disk.
	                if ((entry.getKey() == null) || (!(entry.getKey() instanceof String)) || (entry.getValue() == null) || (!(entry.getValue() instanceof HostStat))){
	                	cache.remove(request.getMainUrl());
	                    saveCounter = (1 + saveCounter);
	                    return;
	                }
	                hosts.add(entry.getKey());
	                // Negative counts are treated as zero.
	                if ((((HostStat)entry.getValue()).hits < 0) || (((HostStat)entry.getValue()).misses < 0)){
	                  hits[m] = 0;
	                  misses[m] = 0;
	                }else {
	                  hits[m] = ((HostStat)entry.getValue()).hits;
	                  misses[m] = ((HostStat)entry.getValue()).misses;
	                }
	                m++;
	            }
	            int n = 0;
	            int launched = 0;
	            int index = 0;
	            int total;
	            // round-robin over the hosts until every count is used up or the launch limit is passed
	            while (true){
	            	if (n >= i){
	            		total = launched;
	            		break;
	            	}
	            	// A host first seen with both counts at zero is marked -1 so it adds to n only
	            	// once; the loop ends when n reaches the host count.
	            	if ((hits[index] == 0) && (misses[index] == 0)){
	            		hits[index] = -1;				  
	            		misses[index] = -1;
	            		n++;
	            	}else{
	            		// Hits are used up before misses.
	            		if (hits[index] > 0)
	                    hits[index] -= 1;
	            		else {
	                    	if (misses[index] > 0)
	                      		misses[index] -= 1;
	                	}
	            		ConnectionManager.getInstance().preconnectHost((String)hosts.get(index), 6, false, Priority.HIGH);
	            		total = launched + 1;
	            		// launched is checked before it is raised, so total equals the number of
	            		// preconnect calls; with maxLaunchCount 9 the check passes at launched 10
	            		// and total is 11.
	            		if (launched > maxLaunchCount)
	            			break;
	            		launched = total;
	            	}
	            	index = (index + 1) % hosts.size();
	            } 
	            NetStats.getInstance().addMetric(8, total);
	          }
	        }else {
	          NetStats.getInstance().addMetric(9, 1);
	        }
	  }
  }

  /**
   * Counts GET subrequests per host for the page being loaded. A main-frame request starts a fresh
   * currentRecord and drops any unmerged one; other requests count only when they carry the main
   * frame's requestId.
   */
  public final void recordRequest(Request request, int type)
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
	    if ((request == null) || (request.isPost())){
	    	return;
	    }if (!this.subresEnabled){
	    	return;
	    }
	    if (request.isMainFrame()){
	    	this.currentMainUrl = request.getMainUrl();
	    	this.currentHost = request.url.getHostName();
	    	this.currentRecord = new PreconRecord();
	    	this.currentRequestId = request.requestId;
	    	NetStats.getInstance().switchHost(this.currentHost);
	    	return;
	    }
	    if (request.requestId != this.currentRequestId || -1 == this.currentRequestId){
	    	return;
	    }
	    String hostName = request.url.getHostName();
	    HostStat stat = this.currentRecord.hostStats.get(hostName);
	    if (stat == null){
	    	stat = new HostStat();
	    	this.currentRecord.hostStats.put(hostName, stat);
	    }
	    // source 0 counts as a hit for the host, and any other source counts as a miss.
	    if (request.source == 0){
	    	stat.hits = (1 + stat.hits);
	    }else{
	    	stat.misses = (1 + stat.misses);
	    }
	    if (3 == type) {
	    	this.preloadCount = (1 + this.preloadCount);
	    }else{
	    	this.otherCount = (1 + this.otherCount);
	    }
	    // source 2 ends recording for this page: the request count is reported as metric 7 and the
	    // record is merged into the cache.
	    if (request.source == 2){
	    	NetStats.getInstance().addMetric(7, preloadCount + this.otherCount);
	    	mergeCurrentRecord();
	    }
	  }
  }

  /**
   * Counts visits to start-page URLs under the shared key mainpage; strings without http are
   * ignored.
   */
  public final void recordMainPage(String mainPage)
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
	    if ((mainPage == null) || (!mainPage.contains("http")))
	      return;
	    PreconRecord record = cache.get("mainpage");
	    if (record == null){
	    	record = new PreconRecord();
	    	cache.put("mainpage", record);
	    }
	    HostStat stat = record.hostStats.get(mainPage);
	    if (stat == null){
	    	stat = new HostStat();
	    	record.hostStats.put(mainPage, stat);
	    }
	    // Hits wrap modulo 20, so they stay between 0 and 19, and a URL at 19 drops back to 0 on
	    // its next visit.
	    stat.hits = ((1 + stat.hits) % 20);
	  }
  }

  /**
   * Called by PrefetchScheduler whenever a prefetch stream is attached; raises the global
   * gen_pref_uh total and the page's total, if it has one; these changes do not bump saveCounter.
   */
  public final void recordUrlHit(String mainUrl)
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
	    PreconRecord record = cache.get("gen_pref_uh");
	    if (record == null){
	    	record = new PreconRecord();
	    	cache.put("gen_pref_uh", record);
	    	}
	    	record.totals.hits = (1 + record.totals.hits);
	    	// On the 51st hit the global pair is reported and both counts restart from zero.
	    	if (record.totals.hits > 50){
	    		StatReporter.getInstance().reportPair(record.totals.hits, record.totals.misses);
	    		record.totals.misses = 0;
	    		record.totals.hits = 0;
	    	}
	    record = cache.get(mainUrl);
	    if (record != null){
	    	record.totals.hits = (1 + record.totals.hits);
	    	// Per-page totals restart, misses included, once hits pass 500.
	    	if (record.totals.hits > 500){
	    		record.totals.misses = 0;
	    		record.totals.hits = 0;
	    	}
	    }
	  }
  }

  /**
   * Called by PrefetchScheduler.consumeCached whenever a cached task is found for a request, so
   * misses here count prefetched entries that were claimed.
   */
  public final void recordUrlMiss(String mainUrl){
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
	    PreconRecord record = cache.get("gen_pref_uh");
	    if (record == null){
	    	record = new PreconRecord();
	    	cache.put("gen_pref_uh", record);
	    }
	    record.totals.misses = (1 + record.totals.misses);
	    record = cache.get(mainUrl);
	    if (record != null)
	    	record.totals.misses = (1 + record.totals.misses);
	  }
  }

  /**
   * Writes the cache to local_pb only when saveCounter has moved since the last attempt; returns
   * false when nothing was written or the write failed.
   */
  public final boolean saveToDisk()
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){
		  boolean flag = false;
		  try{
		      if (hasCacheDir() && lastSavedCounter != saveCounter){
		    	// The counter is recorded before writing, so a failed write is not retried until
		    	// another merge or removal moves saveCounter.
		    	lastSavedCounter = saveCounter;
		    	File file = new File(cacheDir + "/local_pb");
		      	synchronized(cache){
		      		DeviceInfo2.writeObject(file, snapshot());
		      		flag = true;
		      	}
		      }		 
		  } catch (Exception e){
		  }
		  return flag;
	  }
  }

  /**
   * Returns false only for pages with enough history and a low claim rate; pages with no record,
   * fewer than 30 hits or more than 30 misses always get true.
   */
  public final boolean shouldPrefetch(String mainUrl)
  {
	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
	  synchronized (this){	
		  boolean flag = true;
		  PreconRecord record = cache.get(mainUrl);
		  if (record != null){
		      if ((record.totals.hits >= 30) && (record.totals.misses <= 30)){
		    	// Misses per hundred hits are compared with usageHitThreshold, and hits is at
		    	// least 30 here, so there is no division by zero; with a threshold of 5, 40 hits
		    	// and 2 misses give 5 and true, while 40 hits and 1 miss give 2 and false.
		    	if (record.totals.misses * 100 / record.totals.hits >= usageHitThreshold) 
		        {
		        	flag = true;;
		        }
		    	else{
		    		flag = false;
		    	}
		      }			  
		  }	 
		  return flag;
	  }
  }

}
