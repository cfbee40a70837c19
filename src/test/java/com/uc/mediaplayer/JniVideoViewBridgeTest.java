/*
 * Drives JniVideoViewBridge as the native core would. A WebViewEx is set as the activity's content
 * and its core is taken by reflection. The bridge then attaches a VideoViewWrapper whose container
 * is placed inside the web view. The PlayerManager count is read first, so the assertions check
 * the change rather than an absolute number. The bridge's work is posted to the main looper, so
 * the looper is drained before parent, bounds or count is checked.
 */
package com.uc.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.uc.webkit.WebViewCore;
import com.uc.webkit.WebViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * A page's inline video as the native core drives it through the bridge: its container is placed in
 * the web view at the layer's bounds, registered as a player, and taken out when the page drops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JniVideoViewBridgeTest {

    private static void assertBounds(View view, int x, int y, int width, int height) {
        // Placement uses AbsoluteLayout parameters; the cast throws if the container was given any
        // other kind.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        assertEquals(x, params.x);
        assertEquals(y, params.y);
        assertEquals(width, params.width);
        assertEquals(height, params.height);
    }

    @Test
    public void inlineVideoIsPlacedInThePageAndRemoved() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx webView = new WebViewEx(activity);
        activity.setContentView(webView);
        // The view made its core; the native engine hands that core to the media classes.
        Field coreField = com.uc.webkit.WebView.class.getDeclaredField("webViewCore");
        coreField.setAccessible(true);
        WebViewCore core = (WebViewCore) coreField.get(webView);
        // Recorded as a baseline, so registering adds exactly one player and removing returns the
        // count to this value.
        int players = PlayerManager.getPlayerCount();

        JniVideoViewBridge bridge = JniVideoViewBridge.getInstance(core, 0);
        // The bounds x 10, y 20, width 160 and height 90 must reappear as the container's layout
        // parameters.
        bridge.attachView(webView, 10, 20, 160, 90);
        shadowOf(Looper.getMainLooper()).idle();
        VideoViewWrapper player = (VideoViewWrapper) bridge.playerCore;
        assertSame(webView, player.container.getParent());
        assertEquals(players + 1, PlayerManager.getPlayerCount());
        assertBounds(player.container, 10, 20, 160, 90);

        // A video the page hides keeps no surface area: it shrinks to 2x1 at the origin.
        bridge.showVideoView(false);
        // Showing and hiding get 200 ms of looper time, which also runs work delayed by up to that
        // long, not only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertBounds(player.container, 0, 0, 2, 1);
        bridge.showVideoView(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Showing again restores exactly the bounds that attachView was given.
        assertBounds(player.container, 10, 20, 160, 90);

        bridge.destroyView(webView);
        shadowOf(Looper.getMainLooper()).idle();
        // After destroyView the container has no parent, and the player count is back to the
        // baseline.
        assertNull(player.container.getParent());
        assertEquals(players, PlayerManager.getPlayerCount());
    }
}
