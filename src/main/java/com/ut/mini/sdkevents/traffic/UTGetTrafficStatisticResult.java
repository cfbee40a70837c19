/*
 * Holds a snapshot of the totals in a UTPhoneTraffic. The constructor copies the wifi and mobile
 * RX/TX values into new items, so clearing the source later does not change this result. The
 * getters read or sum those copies.
 */
package com.ut.mini.sdkevents.traffic;

import com.pnf.dex2jar0;

public class UTGetTrafficStatisticResult {
	private UTTrafficItem mWifiItem = null;
	private UTTrafficItem mMobileItem = null;
	
	public UTGetTrafficStatisticResult(UTPhoneTraffic phoneTraffic) {
		if( phoneTraffic.getWifiItem()!=null ) {
			mWifiItem = new UTTrafficItem();
			mWifiItem.setRX(phoneTraffic.getWifiItem().getRX());
			mWifiItem.setTX(phoneTraffic.getWifiItem().getTX());
		}else {
			// A missing source item becomes a zeroed item, so neither field is ever null after
			// construction and the getters never need a null check.
			mWifiItem = new UTTrafficItem();
		}
		
		if( phoneTraffic.getMobileItem() !=null) {
			mMobileItem = new UTTrafficItem();
			mMobileItem.setRX(phoneTraffic.getMobileItem().getRX());
			mMobileItem.setTX(phoneTraffic.getMobileItem().getTX());
		}else {
			mMobileItem = new UTTrafficItem();
		}
	}
	
	
	public UTTrafficItem getMobileResult() {
		return mMobileItem;
	}

	public UTTrafficItem getWifiResult() {
		return mWifiItem;
	}

	public long getWifiRx() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		return mWifiItem.getRX();
	}
	
	public long getWifiTx() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		return mWifiItem.getTX();
	}
	
	public long getWifiTotal() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		return mWifiItem.getTotal();
	}
	
	public long getMobileRx() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		return mMobileItem.getRX();
	}
	
	public long getMobileTx() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		return mMobileItem.getTX();
	}
	
	public long getMobileTotal() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		return mMobileItem.getTotal();
	}
	
	public long getTotal() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		// This is the sum of all four counters. For example, wifi 100 RX + 50 TX and mobile 30 RX
		// + 20 TX give 200.
		return mMobileItem.getTotal()+mWifiItem.getTotal();
	}
}
