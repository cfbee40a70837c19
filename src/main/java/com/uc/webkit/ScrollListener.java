/*
 * Single-method callback that receives the scroll offsets after each scroll.
 */
package com.uc.webkit;

/** Told each time the web view scrolls, with the new scroll position (a full-screen video follows it). */
public interface ScrollListener {
    void onScroll(int curX, int curY);
}
