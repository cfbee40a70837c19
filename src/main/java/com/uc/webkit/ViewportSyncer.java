/*
 * Keeps one pending ViewportState. setViewport replaces it, and captureState hands a copy to an
 * outgoing core message and then invalidates it, so each state that is set is delivered at most
 * once.
 */
package com.uc.webkit;

final class ViewportSyncer {
	private WebViewCoreEx webView = null;
	private ViewportState state = new ViewportState();
	
	public ViewportSyncer(WebViewCoreEx wvEx) {
		webView = wvEx;
	}
	
	public final void setViewport(int width, int height, int scalePercentage, int screenWidth, boolean restore) {
		state.reset();
		state.set(width, height, scalePercentage, screenWidth);
		if (restore) state.requestRestore();
	}
		
	/**
	 * Nothing is attached when data is null or no valid state is pending. A pending restore
	 * request moves from the stored state to the copy.
	 */
	public final void captureState(WebViewCore.CoreMessageData data) {
		if (null == data || !state.isValid()) 
			return ;
		ViewportState vps = new ViewportState();
		vps.reset();
		vps.set(state.getScrollX(), state.getScrollY(), state.getContentX(), state.getContentY());
		data.viewportState = vps;
		if (state.isRestoreRequested()) vps.requestRestore();
		state.clearRestoreRequest();
		state.invalidate();
	}
	
	public final boolean hasValidState() {
		return state.isValid();
	}
}
