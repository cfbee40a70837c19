/*
 * One navigation from fromUrl to url, stamped with elapsed realtime. fromUrl may be null, and
 * Footprint then records no transition. Both indexes start at -1.
 */
package com.uc.webview.network.dispatch;

import android.os.SystemClock;

public final class Visit {
	  String fromUrl;
	  String url;
	  long timestamp;
	  int sourceIndex;
	  int targetIndex;

	  Visit(String fromUrl, String url) {
	    this(fromUrl, url, SystemClock.elapsedRealtime());
	  }
	  
	  private Visit(String fromUrl, String url, long timestamp) {
		    this.fromUrl = fromUrl;
		    this.url = url;
		    this.timestamp = timestamp;
		    this.sourceIndex = -1;
		    this.targetIndex = -1;
		  }
	}
