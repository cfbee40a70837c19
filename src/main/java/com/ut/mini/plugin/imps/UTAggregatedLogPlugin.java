/*
 * Forwards SDK messages with one code to the log transfer: returnRequiredMsgIds declares that
 * code, and onPluginMsgArrivedFromSDK hands a Map payload to the UTMCLogTransfer singleton's
 * dispatch.
 */
package com.ut.mini.plugin.imps;

import com.pnf.dex2jar0;
import com.ut.mini.core.UTMCLogTransfer;
import com.ut.mini.plugin.UTPlugin;

import java.util.Map;

/**
 * Handles aggregated event tracking.
 */
public class UTAggregatedLogPlugin extends UTPlugin {

	@Override
	public void onPluginMsgArrivedFromSDK(int msgCode, Object objArgs) {
		// Only the code returned by returnRequiredMsgIds is handled; other codes and non-Map
		// payloads are ignored.
		if (msgCode == 65536) {
			if (objArgs instanceof Map) {
				try {
					Map<String, String> map = (Map<String, String>) objArgs;
					UTMCLogTransfer.getInstance().dispatch(map);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public int[] returnRequiredMsgIds() {
		dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
		return new int[] { 65536 };
	}

}
