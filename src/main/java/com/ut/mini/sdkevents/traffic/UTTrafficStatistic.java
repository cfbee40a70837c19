/*
 * Tracks traffic for mUid per network type. On each connection change, and at finish, it reads the
 * cumulative counters and credits the difference to the network that was active until then. finish
 * returns a snapshot of the totals, then resets and takes a fresh reading as the next baseline.
 */
package com.ut.mini.sdkevents.traffic;

import android.content.Context;

import com.pnf.dex2jar0;
import com.ut.mini.comp.device.UTMCStringUtils;
import com.ut.mini.module.IUTOnConnectionChangeListener;

public class UTTrafficStatistic  implements IUTOnConnectionChangeListener {
	
	private UTPhoneTraffic mPhoneTraffic = new UTPhoneTraffic();
	
	private String mStrCurrentNetwork = "";
	
	
	private int mUid = 0;
	
	private void _doTrafficIncrement(String connectType,UTTrafficItem item) {
		if( item!=null &&!UTMCStringUtils.isEmpty(connectType)) {
			// Only the exact name "Wi-Fi" counts as wifi; any other non-empty name is counted as
			// mobile.
			if( connectType.equals("Wi-Fi") ) {
				mPhoneTraffic.doWifiIncrement(item);
			}else {
				mPhoneTraffic.doMobileIncrement(item);
			}
		}
	}
	
	private void _reset() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		mPhoneTraffic.clear();
		
		UTTrafficItem item = UTTrafficUtils.getTrafficStatistic(mUid);
		// After clear the baseline is null, so this call only records the current reading as the
		// new baseline. Nothing is recorded if no network name is known yet.
		_doTrafficIncrement(mStrCurrentNetwork, item);
	}
	
	public UTGetTrafficStatisticResult finish() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		UTGetTrafficStatisticResult ret;
		synchronized(this) {
			//增加最后部分的统计量
			UTTrafficItem item = UTTrafficUtils.getTrafficStatistic(mUid);
			_doTrafficIncrement(mStrCurrentNetwork, item);
			ret = new UTGetTrafficStatisticResult(mPhoneTraffic);
			_reset();
		}
		return ret;
	}

	@Override
	public void onConnectionChange(Context ctx,
			String currentNetworkName, String extraInfo) {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		synchronized (this) {
			UTTrafficItem item = UTTrafficUtils.getTrafficStatistic(mUid);
			if( item != null ) {
				// Traffic since the last reading belongs to the network that was active before
				// this change. The new name is used only when none was known yet, and in that case
				// the first reading just sets the baseline.
				if( !UTMCStringUtils.isEmpty(mStrCurrentNetwork) ) {
					_doTrafficIncrement(mStrCurrentNetwork, item);
				}else {
					_doTrafficIncrement(currentNetworkName, item);
				}
			}
			mStrCurrentNetwork = currentNetworkName;
		}
	}
	

	synchronized public void setUid(int uid) {
		mUid = uid;
	}
}
