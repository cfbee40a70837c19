/*
 * Builds per-network byte totals from successive cumulative readings. Each increment call compares
 * the new reading with the last one seen, which is shared by both networks. It adds the difference
 * to the wifi or mobile totals, then keeps the new reading as the baseline. Reads and updates take
 * the instance lock. clear zeroes the totals and drops the baseline.
 */
package com.ut.mini.sdkevents.traffic;

import com.pnf.dex2jar0;

public class UTPhoneTraffic {
	private UTTrafficItem mTsMobile = null;
	private UTTrafficItem mTsWifi = null;
	/**
	 * This is the last reading passed to either increment method and is the baseline for the next
	 * difference. It is null before the first reading and after clear.
	 */
	private UTTrafficItem mTrafficItem = null;
	
	public UTPhoneTraffic() {
		mTsMobile = new UTTrafficItem();
		mTsWifi = new UTTrafficItem();
	}
	
	public void clear() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		synchronized(this) {
			if( mTsMobile!=null ) {
				mTsMobile.setRX(0);
				mTsMobile.setTX(0);
			}
			if( mTsWifi!=null) {
				mTsWifi.setRX(0);
				mTsWifi.setTX(0);
			}
			// With no baseline, the next increment call only records its reading and adds nothing.
			mTrafficItem = null;
		}
	}
	
	public void doMobileIncrement(UTTrafficItem item) {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		if( item!=null ) {
			synchronized(this) {
				if( mTrafficItem!=null ) {
					long rxincrement = item.getRX()-mTrafficItem.getRX();
					long txincrement = item.getTX()-mTrafficItem.getTX();
					// Both deltas must be positive. If either direction stayed the same or went
					// down (for example RX 1000→1500 but TX 200→200), nothing is added, but the
					// baseline still moves forward below.
					if( txincrement>0 &&rxincrement>0) {
						mTsMobile.increaseRx(rxincrement);
						mTsMobile.increaseTx(txincrement);
					}
				}
				
				// The baseline is replaced even when nothing was added, so the next difference
				// starts from this reading.
				mTrafficItem = item;
			}
		}
		
	}
	
	public void doWifiIncrement(UTTrafficItem item) {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		if( item!=null ) {
			synchronized(this) {
				if( mTrafficItem!=null) {
					long rxincrement = item.getRX()-mTrafficItem.getRX();
					long txincrement = item.getTX()-mTrafficItem.getTX();
					
					if(txincrement>0&&rxincrement>0 ) {
						mTsWifi.increaseRx(rxincrement);
						mTsWifi.increaseTx(txincrement);
					}
				}
				mTrafficItem = item;
			}
		}
	}
	
	/**
	 * Returns the live totals item, not a copy. UTGetTrafficStatisticResult copies its values.
	 */
	synchronized public UTTrafficItem getMobileItem() {
		return mTsMobile;
	}
	
	public long getMobileRx() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		long ret = 0;
		synchronized(this) {	
			ret = mTsMobile!=null? mTsMobile.getRX() : 0;
		}
		return ret;
	}
	
	public long getMobileTx() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		long ret = 0;
		synchronized(this) {	
			ret = mTsMobile!=null? mTsMobile.getTX() : 0;
		}
		return ret;
	}
	
	public long getMobileTotal() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		long ret = 0;
		synchronized(this) {	
			ret = mTsMobile!=null? mTsMobile.getTotal() : 0;
		}
		return ret;
	}
	
	synchronized public UTTrafficItem getWifiItem() {
		return mTsWifi;
	}

	public long getWifiRx() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		long ret = 0;
		synchronized(this) {	
			ret = mTsWifi!=null? mTsWifi.getRX() : 0;
		}
		return ret;
	}
	
	public long getWifiTx() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		long ret = 0;
		synchronized(this) {	
			ret = mTsWifi!=null? mTsWifi.getTX() : 0;
		}
		return ret;
	}
	
	
	public long getWifiTotal() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		long ret = 0;
		synchronized(this) {	
			ret = mTsWifi!=null? mTsWifi.getTotal() : 0;
		}
		return ret;
	}
}
