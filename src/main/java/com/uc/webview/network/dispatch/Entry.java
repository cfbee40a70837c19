/*
 * One counted key with its hit count, which starts at 1 when the entry is created, and the
 * elapsed-realtime reading of its last hit.
 */
package com.uc.webview.network.dispatch;

import android.os.SystemClock;

import java.io.Serializable;

final class Entry  implements Serializable {
	  String key;
	  int hits;
	  double lastSeen;  //时间戳

	  public Entry(String key) {
	    this(key, SystemClock.elapsedRealtime());
	  }
	  
	  private Entry(String key, long timestamp) {
		    this.key = key;
		    this.hits = 1;
		    this.lastSeen = timestamp;
		  }
	}
