/*
 * Reads the cumulative received and sent byte counts for a uid from Android TrafficStats and packs
 * them into a UTTrafficItem. Below API level 8 (FROYO), or when the platform reports a
 * non-positive value, the count is 0.
 */
package com.ut.mini.sdkevents.traffic;

import android.annotation.TargetApi;
import android.net.TrafficStats;
import android.os.Build;

public class UTTrafficUtils {
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	private static long _getUidRxBytes(int uid) {
		return TrafficStats.getUidRxBytes(uid); 
	}
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	private static long _getUidTxBytes(int uid) {
		return TrafficStats.getUidTxBytes(uid);
	}
	
	static public UTTrafficItem getTrafficStatistic(int uid) {
		UTTrafficItem traffic = new UTTrafficItem();
		traffic.setTX(getUidTxBytes(uid));
		traffic.setRX(getUidRxBytes(uid));
		return traffic;
	}
	
	static public long getUidRxBytes(int uid) {
		long ret = 0;
		if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO ) {
			ret = _getUidRxBytes(uid);
		}
		// TrafficStats returns UNSUPPORTED (-1) when counts are unavailable, and any non-positive
		// result is clamped to 0. A later drop to 0 gives negative deltas, which UTPhoneTraffic
		// skips.
		return ret > 0 ? ret : 0;
	}
	
	static public long getUidTxBytes(int uid) {
		long ret = 0;
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ) {
			ret = _getUidTxBytes(uid);
		}
		return ret > 0 ? ret :0;
	}
}
