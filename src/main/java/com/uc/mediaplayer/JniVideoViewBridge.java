/*
 * Entry point that native code calls for one embedded video element. Each call becomes a message
 * for a PlayerMessageHandler on the main looper, which drives a VideoViewWrapper. Most commands
 * are delayed 100 ms, and a repeated command of one kind replaces the pending one. viewInfo caches
 * the last geometry sent, so identical updates never reach the queue.
 */
package com.uc.mediaplayer;

import android.view.View;

import com.uc.media.interfaces.IVideoView;
import com.uc.media.interfaces.PosterView;
import com.uc.webkit.WebViewCore;
import com.uc.webview.camera.Frame;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.ucflags.WebPreference;
import com.uc.webview.utils.DeviceInfo2;

public class JniVideoViewBridge {
    AnyMsg2WebkitProxy messageProxy;
    private PlayerMessageHandler handler;
    VideoPlayer playerCore;
    private boolean videoShown = true;
    private IVideoView.ViewInfo viewInfo = new IVideoView.ViewInfo();
    
    /**
     * The handler's constructor queues its init message first, so the container is created before
     * any command posted later.
     */
    private JniVideoViewBridge(WebViewCore core, int id) {
        this.messageProxy = new AnyMsg2WebkitProxy(id);
        
        WebPreference.getDefaultValue();
        playerCore = new VideoViewWrapper(core, messageProxy);
        
        this.handler = new PlayerMessageHandler(playerCore);
    }
    
    @Jni
    public static JniVideoViewBridge getInstance(WebViewCore core, int id) {
        return new JniVideoViewBridge(core, id);
    }
    
    @Jni
    public void NativeDestroy() {
        // Only zeroes the proxy's native player id; no player message is queued.
        messageProxy.nativePlayerId = 0;
    }
    
    @Jni
    public void activityPause() {
        final PlayerMessageHandler handler = this.handler;
        handler.sendMessageDelayed(handler.obtainMessage(12), 100);
    }
    
    @Jni
    public void attachView(View view, int x, int y, int w, int h) {
        IVideoView.ViewInfo viewInfo = new IVideoView.ViewInfo(view, false, x, y, w, h);
        new StringBuilder("try to attach view - ").append(viewInfo.toString());
        // The cache is updated before posting, so a later updateView with the same values is
        // skipped.
        this.viewInfo.assign(viewInfo);
        final PlayerMessageHandler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(9, viewInfo));
    }

    @Jni
    public void changePoster(PosterView.ImageFrame[] f, int frameCount) {
        new StringBuilder("changePoster : ").append(frameCount).append(" frames.");
        final PlayerMessageHandler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(7, new IVideoView.Poster(f, frameCount)));
    }

    @Jni
    public void destroyView(View view) {
        // Not queued: the handler marks the view destroyed immediately, so commands still waiting
        // in the queue are discarded when they come up.
        handler.destroyView(view);
    }

    @Jni
    public void enterFullScreen(boolean immersive) {
        // Sent without delay, so it can run ahead of delayed commands issued just before it.
        handler.obtainMessage(13, immersive ? 1 : 0, 0)
        .sendToTarget();
    }
    
    @Jni
    public Frame getFrame() {
        return handler.getFrame();
    }
    
    @Jni
    public void load(String videoPath) {
        final PlayerMessageHandler handler = this.handler;
        // Keeps load ahead of start. A pending start is removed and re-posted after the new load
        // with the same delay. Example: start posted at 0 and load at 50 now both run at 150, load
        // first.
        handler.removeMessages(2);
        boolean checkStart = handler.hasMessages(3);
        if (checkStart) {
            handler.removeMessages(3);
        }
        handler.sendMessageDelayed(handler.obtainMessage(2, videoPath), 100);
        if (checkStart) {
            handler.sendMessageDelayed(handler.obtainMessage(3), 100);
        }
    }

    @Jni
    public void onFullScreenSwitched(boolean immersive) {
        handler.obtainMessage(14, immersive ? 1 : 0, 0)
        .sendToTarget();
    }

    @Jni
    public void pause() {
        final PlayerMessageHandler handler = this.handler;
        handler.sendMessageDelayed(handler.obtainMessage(4), 100);
    }

    @Jni
    public void seek(int msec) {
        new StringBuilder("seek ").append(DeviceInfo2.formatTime(msec));
        
        final PlayerMessageHandler handler = this.handler;
        // Only the latest seek target survives; arg1 carries milliseconds.
        handler.removeMessages(5);
        handler.sendMessageDelayed(handler.obtainMessage(5, msec, 0), 100);
    }

    @Jni
    public void showVideoView(boolean shown) {
        // Posts only when visibility actually flips.
        if (this.videoShown != shown) {
            this.videoShown = shown;
            PlayerMessageHandler handler = this.handler;
            handler.removeMessages(8);
            handler.sendMessageDelayed(handler.obtainMessage(8, shown ? 1 : 0, 0), 100);
        }
    }

    @Jni
    public void start() {
        final PlayerMessageHandler handler = this.handler;
        handler.removeMessages(3);
        handler.sendMessageDelayed(handler.obtainMessage(3), 100);
    }

    @Jni
    public void stopPlayback() {
        this.messageProxy.stopHandling();
        final PlayerMessageHandler handler = this.handler;
        // Pending start, pause and seek are discarded instead of running before the stop.
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.sendMessageDelayed(handler.obtainMessage(6), 100);
    }

    @Jni
    public void updateView(View view, boolean isFullscreen, int x, int y, int w, int h, int dx, int dy, int sw) {
        IVideoView.ViewInfo viewInfo = new IVideoView.ViewInfo(view, isFullscreen, x, y, w, h, dx, dy, sw);
        if (!this.viewInfo.equals(viewInfo)) {
            new StringBuilder("try to update view - ").append(viewInfo.toString());
            this.viewInfo.assign(viewInfo);
            final PlayerMessageHandler handler = this.handler;
            // While a start is pending, earlier updates stay queued and each is applied in turn;
            // otherwise a pending update is replaced by this one.
            if (!handler.hasMessages(3)) {
                handler.removeMessages(10);
            }
            handler.sendMessageDelayed(handler.obtainMessage(10, viewInfo), 100);
        }
    }
}
