/*
 * Holds a mutable pair of received (RX) and sent (TX) byte counts. It is used both as a raw
 * cumulative reading and as a running total that increaseRx and increaseTx grow.
 */
package com.ut.mini.sdkevents.traffic;

import com.pnf.dex2jar0;

public class UTTrafficItem {
	  private long mTX = 0; 
	  private long mRX = 0;
	  
	  public UTTrafficItem() {
		  
	  }
	  
	  public long getRX() {
		  dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		  return mRX;
	  }
	  
	  public void setRX(long rx) {
		  mRX = rx;
	  }
	  
	  public void setTX(long tx) {
		  mTX = tx;
	  }
	  
	  public long getTX() {
		  dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		  return mTX;
	  }
	  
	  public long getTotal() {
		  dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		  // Returns RX plus TX; for example, 300 received and 200 sent give 500.
		  return mRX+mTX;
	  }
	  
	  public void increaseRx(long inc) {
		  mRX+=inc;
	  }
	  
	  public void increaseTx(long inc) {
		  mTX+=inc;
	  }
}
