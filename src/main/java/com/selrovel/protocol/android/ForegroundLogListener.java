/*
 * Writes a log line on each switch between foreground and background, through whichever logger
 * LogManager holds at that moment.
 */
package com.selrovel.protocol.android;

import com.selrovel.protocol.log.LogManager;

final class ForegroundLogListener implements Foreground.Listener {
    @Override
    public void onBecameForeground() {
        LogManager.getLogger().info("[foreground] app in foreground");
    }

    @Override
    public void onBecameBackground() {
        LogManager.getLogger().info("[foreground] app in background");
    }
}
