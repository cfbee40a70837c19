/*
 * Puts a web view back at a scroll position saved in a ViewportState after its content size has
 * been set. restoreScroll compares the current position and size with the state. When it decides
 * to restore, it converts the saved content coordinates to view pixels, bounds them against the
 * new content extent and applies them through View's setScrollX/setScrollY. It then invalidates
 * the state so it is used once.
 */
package com.uc.webkit;

import android.view.View;

import java.lang.reflect.Method;

public final class ScrollRestorer {
	
	private WebViewEx webView = null;
	
	public ScrollRestorer(WebViewEx wv) {
		webView = wv;
	}

	private int computeScrollX(int oriScrollX, int contentWidth) {
		// Content width in view pixels at the current scale, floored; e.g. a width of 1000 at
		// scale 1.5 gives 1500.
		int scaledOldScrollX = (int)Math.floor(contentWidth * webView.getScale());
		return WebView.pinLoc(oriScrollX, webView.getViewWidth(), scaledOldScrollX);
	}
	
	private int computeScrollY(int oriScrollY, int contentHeight) {
		int scaledOldScrollY = (int)Math.floor(contentHeight * webView.getScale());
		// The title bar adds to the scrollable height, so its height is added to the content
		// extent.
		int maxScrollY = scaledOldScrollY + webView.getTitleHeight();
		return WebView.pinLoc(oriScrollY, webView.getViewHeightWithTitle(), maxScrollY);
	}
	
	public final boolean restoreScroll(ViewportState vps, int width, int height) {
		if (null == vps || !vps.isValid()) 
			return false;
		
		int curScrollX = webView.getScrollX();
		int curScrollY = webView.getScrollY();
		int curContentX = webView.viewToContentX(curScrollX);
		int curContentY = webView.viewToContentY(curScrollY + webView.getVisibleTitleHeight());
		// Positions within 5 content units on both axes count as the same position.
		boolean isSameScrollPos =
			Math.abs(vps.getContentX() - curContentX) <= 5 &&
			Math.abs(vps.getContentY() - curContentY) <= 5;
		
		boolean isSizeChanged = true;
		// Size counts as unchanged if the view's content size already matches the new one, or if
		// pinning the current scroll against the new size would not move it.
		if (webView.getContentWidth() == width && webView.getContentHeight() == height) {
			isSizeChanged = false;
		} else {
			int correctScrollX;
			int correctScrollY;
			if (webView.usesCustomPinning()) {
				correctScrollX = webView.pinLocX(curScrollX);
				correctScrollY = webView.pinLocY(curScrollY);
			} else {
				correctScrollX = computeScrollX(curScrollX, width);
				correctScrollY = computeScrollY(curScrollY, height);
			}
			
			if (curScrollX == correctScrollX && 
					curScrollY == correctScrollY)
				isSizeChanged = false;
		}
		
		// Restores when the view is still at the saved spot, when the new size would force the
		// scroll to move, or when a restore was explicitly requested.
		if (isSameScrollPos || 
				isSizeChanged || 
				vps.isRestoreRequested()) {
			
			int scrollX = vps.getScrollX();
			int scrollXDiff = webView.contentToViewX(scrollX);
			int scrollY = vps.getScrollY();
			int scrollYDiff = webView.contentToViewY(scrollY);
			int dstScrollX = computeScrollX(scrollXDiff, width);
			int dstScrollY = computeScrollY(scrollYDiff, height);
			
			// Walk up to android.view.View to reach its setScrollX/setScrollY
			Class<?> start = webView.getClass().getSuperclass();
			do {
				if (null == start || start.getName().equals(View.class.getName()))
					break;

				start = start.getSuperclass();
			} while (true);
			
			// Any reflection failure is caught and ignored. The state is still invalidated and
			// true is returned, so the restore is not retried.
			if (start != null) {
				try {
					Method method;
					method = start.getMethod("setScrollX", int.class);
					Method method0 = start.getMethod("setScrollY", int.class);
					if (method != null && method0 != null) {
						method.invoke(webView, dstScrollX);
						method0.invoke(webView, dstScrollY);
					} else {
						webView.setScrollXInternal(dstScrollX);
						webView.setScrollYInternal(dstScrollY);
					}
				} catch (Exception e) {
				}
			}
						
			vps.invalidate();
			vps.clearRestoreRequest();
			return true;
		}
	      	      
		return false;
	}
}
