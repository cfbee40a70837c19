/*
 * Routes incoming statistics bundles to a collector chosen by name, and posts collector output to
 * a handler as messages. The first getInstance call fixes the handler, and later arguments are
 * ignored.
 */
package com.uc.webkit;

import android.os.Bundle;
import android.os.Message;

final class StatisticsCallbackProxy implements BundleListener2 {
	private static StatisticsCallbackProxy instance = null;
	private ListenerHandler listener = null;
	
	private StatisticsCallbackProxy(ListenerHandler cbHandler) {
		if (null == cbHandler) { throw new IllegalStateException("The ListenerCallbackProxy should no be null!");}
		listener = cbHandler;
	}
	
	public static StatisticsCallbackProxy getInstance(ListenerHandler cbHandler) {
		if (null == instance)
			instance = new StatisticsCallbackProxy(cbHandler);
		return instance;
	}

	@Override
	public final void onResult(Bundle data) {
		// The collector is chosen by the "arg1" string. A missing or unknown name throws
		// IllegalStateException.
		String sname = data.getString("arg1");
		if (sname != null) {
			BundleListener bInst;
			if (sname.equals("adblock")) {
				bInst = BlockUrlStats.getInstance();
			} else if (sname.equals("ajaxpv")) {
				bInst = BundleIntPairParser.getInstance();
			} else if (sname.equals("backforward")) {
				bInst = BackForwardStatistics.getInstance();
			} else {
				throw new IllegalStateException("The statistic controller name is illegal");
			}
			if (bInst != null) {
				bInst.onStatistics(this, data);
			}
			return;
		}
		throw new IllegalStateException("The statistic controller name is illegal");
	}

	public final void postObjects(Object[] data) {
		// Message codes 122, 111 and 130 let the handler tell apart object arrays, whole bundles
		// and the bundle's "arg2" string.
		Message m = listener.obtainMessage(122);
		m.obj = data;
		listener.sendMessage(m);
	}

	public final void postData(Bundle data) {
		Message m = listener.obtainMessage(111);
		m.setData(data);
		listener.sendMessage(m);		
	}

	public final void postString(Bundle data) {
		String sdata = data.getString("arg2");
		Message m = listener.obtainMessage(130);
		m.obj = sdata;
		listener.sendMessage(m);
	}
	
}
