/*
 * Singleton Android Handler that routes control messages to the network subsystems by their what
 * code. Code 1 runs periodic maintenance. Code 3 applies network availability from arg1. Code 4
 * passes per-network server addresses from the message bundle. Code 6 loads access rules from obj.
 * Code 7 reports repeated requests to ListenerCenter. Other codes are ignored.
 */
package com.uc.webview.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.uc.webkit.ListenerCenter;
import com.uc.webview.network.dns.ProxyDetector;
import com.uc.webview.network.dns2.DnsResolveCenter;
import com.uc.webview.network.dispatch.InternalHandler;
import com.uc.webview.network.dispatch.PrefetchScheduler;
import com.uc.webview.network.dispatch.PreconManager;

public final class MessageHandler extends Handler{
    private static MessageHandler instance;
    private NetworkRequestQueue listener;
    
    
    public static synchronized MessageHandler getInstance(){
        if(null == instance) {
        	instance = new MessageHandler();
        }
        return instance;
    }

    public static synchronized boolean isCreated() {
    	return instance != null; 
    }

    /**
     * Only the first queue given is kept, and later calls are ignored; case 1 dereferences it, so
     * it has to be set before that message arrives.
     */
    public synchronized void setListener(NetworkRequestQueue nrequestQ){
		if(null == listener) {
			listener = nrequestQ;
		}
    }



	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			listener.threadManager.refreshNetwork();
			ConnectionManager.getInstance().onPeriodicCheck();
			InternalHandler.postFlushTimer();
			DnsResolveCenter.getInstance().updateDnsServers();
			ProxyDetector.triggerCheck();
			PrefetchScheduler.getInstance().evictExpired();
			break;
		case 3:
			// An arg1 of 0 marks the network available and enables proxy detection. Any other
			// value disables both. An arg1 of exactly 1 also saves the DNS cache, the host rules
			// and the preconnect state, but only when the DNS cache reports stale.
			ConnectionManager.getInstance().setNetworkAvailable(0==msg.arg1);
			ProxyDetector.setDetectEnabled(0==msg.arg1);
			if(1==msg.arg1) {
				if(DnsCache.isStale()){
					DnsCache.save();
					CacheRules.getInstance().persist();
			        PreconManager.getInstance().saveToDisk();
				}
			}
			break;
		case 4:
			Bundle data = msg.getData();
			// The bundle carries the network type plus parallel arrays of server addresses and
			// address types.
			int server = data.getInt("netType");
			String[] serverAddr = data.getStringArray("serverAddr");
			int[] addrType = data.getIntArray("addrType");
			ConnectionManager.getInstance().setServerAddresses(server, serverAddr, addrType);
			ProxyDetector.setTestUrl(server, serverAddr);
			break;
		
		case 6:
			UrlAccessController.getInstance().loadRules((String)msg.obj);
			break;
        case 7:// onFoundTooManyRepeatedRequests
            ListenerCenter.onStateChanged(1, "onFoundTooManyRepeatedRequests", 
            	    (String)msg.obj, null, msg.arg1);
            break;
			
		default:
			break;
		}
	}
}
