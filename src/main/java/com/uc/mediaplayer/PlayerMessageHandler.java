/*
 * Runs player commands on the main thread in queue order, mapping each message code to a
 * VideoPlayer call. The constructor posts init (1) before anything else, so the container exists
 * before load or view messages run. After destroyView, every message except destroy view (11) is
 * dropped, including ones already waiting. View geometry and visibility are remembered here, so
 * repeats are filtered a second time on the main thread.
 */
package com.uc.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.uc.media.interfaces.IVideoView;
import com.uc.webview.camera.Frame;

final class PlayerMessageHandler extends Handler {
    private VideoPlayer player;
    /**
     * Last applied visibility flag. Because it starts at 1, a first show message with arg1 1 is
     * skipped and only a hide changes anything.
     */
    private int state = 1;
    private IVideoView.ViewInfo viewInfo = new IVideoView.ViewInfo();
    private boolean viewDestroyed = false;

    PlayerMessageHandler(VideoPlayer player) {
        super(Looper.getMainLooper());

        this.player = player;

        sendEmptyMessage(1);
    }
    
    /**
     * Names codes for log text only; unlisted codes such as 12 fall back to their number.
     */
    private static String describeMessage(byte msg) {
        switch (msg) {
            case 1:
                return "init";
            case 2:
                return "load";
            case 3:
                return "start";
            case 4:
                return "pause";
            case 5:
                return "seek";
            case 6:
                return "stop";
            case 7:
                return "change poster";
            case 8:
                return "show view";
            case 9:
                return "attach view";
            case 10:
                return "update view";
            case 11:
                return "destroy view";
            case 13:
                return "enter fullscreen";
            case 14:
                return "on fullscreen switched";
            default:
                return Integer.valueOf(msg).toString();
        }
    }

    final Frame getFrame() {
        return player.getFrame();
    }

    final void destroyView(View view) {
        new StringBuilder("destroy view, ").append(view.toString());
        // Set on the caller's thread before the message is queued, so the check in handleMessage
        // also catches messages already in the queue.
        viewDestroyed = true;
        sendMessage(obtainMessage(11, view));
    }

    @Override
    public final void handleMessage(Message msg) {
        new StringBuilder("handle shell ").append(describeMessage((byte) msg.what)).append(" msg");
        
        if (viewDestroyed && msg.what != 11 /*destroy view*/) {
            new StringBuilder("destroy view state, ").append(describeMessage((byte) msg.what)).append(" msg ignore!");
            return;
        }
        
        switch (msg.what) {
            case 1:
                player.createContainer();
                break;
            case 2:
                player.load((String) msg.obj);
                break;
            case 3:
                player.start();
                break;
            case 4:
                player.pause();
                break;
            case 5:
                player.seekTo(msg.arg1);
                break;
            case 6:
                player.stop();
                break;
            case 7:
                player.setPoster((IVideoView.Poster) msg.obj);
                break;
            case 13:
                if (msg.arg1 == 1) {
                    player.enterFullScreen();
                } else {
                    player.exitFullScreen();
                }
                break;
            case 14:
                player.setFullScreen(msg.arg1 == 1);
                break;
            case 8:
                if (msg.arg1 != this.state) {
                    this.state = msg.arg1;
                    player.setVideoVisible(msg.arg1 == 1);
                }
                break;
            case 9:
                // Copied into the handler's own ViewInfo, and that object, not the message's, is
                // handed to the player.
                this.viewInfo.assign((IVideoView.ViewInfo) msg.obj);
                player.attachView(this.viewInfo);
                break;
            case 10:
                IVideoView.ViewInfo viewInfo = (IVideoView.ViewInfo) msg.obj;
                // Several queued updates with the same geometry reach the player only once.
                if (this.viewInfo.equals(viewInfo)) {
                    return;
                }
                this.viewInfo.assign(viewInfo);
                player.updateViewInfo(this.viewInfo);
                break;
            case 11:
                player.destroy();
                break;
        }
    }
}
