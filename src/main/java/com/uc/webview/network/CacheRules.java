package com.uc.webview.network;

import android.content.Context;
import android.os.SystemClock;

import com.uc.webkit.UCMobileWebKit;
import com.uc.webview.network.dispatch.LruCache2;
import com.uc.webview.utils.DeviceInfo2;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;

import org.apache.http.HttpHost;

/**
 * Host mapping rules kept in a main map and a sub map, persisted to the cache directory.
 */
final public class CacheRules{
	/**
	 * Static, but assigned only by the private constructor of the single instance, either from the
	 * saved file or as new empty maps.
	 */
	private static LinkedHashMap<String, String> mainMap = null;
	private static LinkedHashMap<String, String> subMap = null;
	private static String cacheDir = null;   
	
	private int changeCount = 0;    // number of changes made to the maps
	private int savedChangeCount = 0; // change count at the last save

    /**
     * Holder class: the instance, and with it the disk load, is created on the first getInstance
     * call and only once.
     */
    private static class InstanceHolder {
        private static CacheRules instance = new CacheRules();
    }
    
    public static CacheRules getInstance() {
    	return InstanceHolder.instance;
    }
    
    /**
     * Converts a URL (optionally prefixed with "ext:as:" or "ext:a:") to an HttpHost.
     * @param url the URL to convert
     * @return the host, or null if url is null
     */
    public static HttpHost toHttpHost(String url){
    	try {
    		return toHttpHostChecked(url);
    	} catch (Exception e) {
    		// Rethrown unchanged and undeclared, as lombok's SneakyThrows did.
    		throw CacheRules.<RuntimeException>sneakyThrow(e);
    	}
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable t) throws E {
    	throw (E) t;
    }

    private static HttpHost toHttpHostChecked(String url) throws Exception {
    	if (url == null) {
    		return null;
    	}
    	// The whole string is lowercased, so hosts and the scheme checks below are
    	// case-insensitive.
    	url = url.toLowerCase();
    	if(url.startsWith("ext:as:")){
    		int i = url.indexOf(':',7);
    		if(i>=7)
    			url = url.substring(i+1);
    	}else if(url.startsWith("ext:a:")){
    		url = url.substring(6);
    	}
    	
    	URL theURL = null;
    	try {	theURL = new URL(url);	} catch (MalformedURLException e) {}
    	
    	// only http and https are accepted; without a scheme http is assumed
    	if (theURL != null) {
    		if (!theURL.getProtocol().equals("http") && !theURL.getProtocol().equals("https")) {
    			throw new Exception(theURL.getProtocol() + " is not support!");
    		}
    	}else {
    		// Without a scheme the text is retried as http; if that also fails, the
    		// MalformedURLException propagates through toHttpHost unchanged.
    		theURL = new URL("http://" + url);
    	}
    	
    	int port = theURL.getPort();
    	if (port < 0) port = theURL.getDefaultPort();
    	HttpHost host = new HttpHost(theURL.getHost(), port, theURL.getProtocol());
    	return host;
    }

	/**
	 * Loads the saved maps, or creates empty ones.
	 */
	private CacheRules() {
		CacheState state = loadFromDisk();
		if(state!=null) {
            mainMap = state.mainMap;
            subMap = state.subMap;
		} else {
			mainMap = new LruCache2<String, String>(128, 256);
			subMap = new LruCache2<String, String>(128, 256);
		}
	}

	/**
	 * Stores the mapping from the host of hostUrl to the host of cachedIpUrl,
	 * or removes it when both hosts are the same.
	 * @param cachedIpUrl URL whose host is stored as the value
	 * @param hostUrl URL whose host is the key
	 */
	public final void store(String cachedIpUrl, String hostUrl, boolean isForPort80){
        synchronized (this) {
		try {
			ParsedUrl mainUrl = ParsedUrl.parse(cachedIpUrl);
			ParsedUrl subUrl = ParsedUrl.parse(hostUrl);
			String mainIP = mainUrl.getHost();
			String hostAddr = subUrl.getHost();
			String subIP = subUrl.getScheme();
            LinkedHashMap<String, String> rmap = isForPort80 ? mainMap : subMap;
            if (hostAddr.equals(mainIP) && !subIP.equals("https")) {
                // changeCount moves only on a real change, so persist writes nothing for a no-op.
                if (rmap.remove(hostAddr) != null) changeCount++;
			}else{
				// store only when the value changed
				String oldip = rmap.get(hostAddr);
				if (oldip == null || !oldip.equals(mainIP)) {
                    changeCount++;
                    rmap.put(hostAddr, mainIP);
                }
			}
		} catch (Exception e) {}
        }
	}
	
	/**
	 * Looks up the stored value for the host of the given URL.
	 * @param hostUrl URL to look up
	 * @return the stored value, or null
	 */
	public final String lookup(String hostUrl, boolean isForPort80){
        synchronized (this) {
		try {
			// A null or unparsable URL yields no match here; any exception is swallowed and lookup
			// returns null.
			String key = ParsedUrl.parse(hostUrl).getHost();
            return isForPort80 ? mainMap.get(key) : subMap.get(key);
        } catch (Exception e) {}
        return null;
        }
	}


    public final boolean persist() {
        try {
            long start = SystemClock.uptimeMillis();
            if(!ensureCacheDir()) return false;
            // The saved count is updated before writing, so a failed write is not retried until
            // another change is made.
            if(savedChangeCount!=changeCount){
            	savedChangeCount = changeCount;
                // Same path that loadFromDisk reads.
                DeviceInfo2.saveObject(new File(cacheDir + "/local_rule"), snapshot());
                return true;
            }
        } catch (Exception e) {}
        return false;
    }

	/** Reads the saved maps from the cache directory. */
	private static CacheState loadFromDisk() {
		try {
            long start = SystemClock.uptimeMillis();
            if(!ensureCacheDir()) return null;
			// A missing, unreadable or wrongly typed file yields null, and the constructor starts
			// with empty maps.
			return (CacheState) DeviceInfo2.loadObject(new File(cacheDir+"/local_rule"));
		}catch (Exception e) {}
		return null;
	}
    
    private CacheState snapshot() {
        synchronized (this) {
            CacheState state = new CacheState();
            // The live maps are handed over, not copies.
            state.mainMap = mainMap;
            state.subMap = subMap;
            return state;
        }
    }
    
   private static boolean ensureCacheDir(){
	   // Resolved once; while no Context is available it stays null, and loading or saving just
	   // reports failure and tries again on the next call.
	   if(cacheDir==null){
			try{
				Context context = UCMobileWebKit.getInstance().getContext();
				if (context!=null) cacheDir = context.getCacheDir().getAbsolutePath();
			}catch (Exception e) {}
	   }
	   return cacheDir!=null;
   }
    
}
