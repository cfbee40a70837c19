/*
 * Handles the message codes that MediaView and AudioFocusListener post, acting on MediaView's
 * package-private fields directly. Code 3 clears the video view's background. Code 4 pauses a
 * playing view. Code 11 is a self-rescheduling 250 ms poll that tracks position and picks up video
 * info that arrives late. Code 21 moves the video view's margins to arg1 and arg2. The view is
 * held weakly: once it has been collected, every message is dropped, and the poll is not
 * rescheduled.
 */
package com.uc.media;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pnf.dex2jar0;
import com.uc.mediaplayer.ViewUtils;

import java.lang.ref.WeakReference;

final class MediaHandler extends Handler {
    WeakReference<MediaView> viewRef;

    public MediaHandler(MediaView mediaView) {
        this.viewRef = new WeakReference<>(mediaView);
    }

    @Override
    public final void handleMessage(Message msg) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        MediaView view = this.viewRef.get();
        if (view != null) {
            switch (msg.what) {
                case 3:
                    view.videoView.getView().setBackgroundColor(0);
                    return;
                case 4:
                    if (view.isPlaying()) {
                        view.pause();
                        return;
                    }
                    return;
                // The poll posts itself again every 250 ms whether or not the view is playing. It
                // stops only when MediaView removes message 11 (reset, pause, destroy) or when the
                // view is gone.
                case 11:
                    if (view.isPlaying()) {
                        int position = view.videoView.getCurrentPosition();
                        // Late info is applied only when the position is past 0, info was missing
                        // at prepare time, and videoInfo.update(mediaPlayer) returns true. The
                        // duration is then refreshed, the missing flag is recomputed and listeners
                        // are told.
                        if (position > 0 && view.videoInfoMissing && view.videoInfo.update(view.mediaPlayer)) {
                            view.videoInfo.duration = view.videoView.getDuration();
                            view.videoInfoMissing = view.videoInfo.hasUnknownSize();
                            if (view.controllerListener != null) {
                                view.controllerListener.onPrepared(
                                        view.videoInfo.duration, view.videoInfo.width, view.videoInfo.height);
                            }
                            new StringBuilder("on got new videoInfo: ")
                                    .append(view.videoInfo);
                            // The duration listener may be unset. Catching here keeps an exception
                            // from skipping the reschedule at the end of this case.
                            try {
                                view.durationUpdateListener.onDurationUpdate(view.mediaPlayer, view.videoInfo.duration);
                            } catch (Exception e) {
                                Log.e("VideoView.Media", "OnDurationUpdateListener does not setted.");
                            }
                            if (!view.videoInfo.hasUnknownSize() && view.poster != null) {
                                ViewUtils.hide(view.poster);
                            }
                        }
                        // renderPending is set only by the container constructor. The first
                        // advancing position clears it and posts message 3, which clears the
                        // background painted at construction 250 ms later.
                        if (position > 0 && view.renderPending) {
                            view.handler.sendEmptyMessageDelayed(3, 250);
                            view.renderPending = false;
                        }
                        // Time updates fire only when the position changed. They never fire for
                        // live video or when no controller listener is set.
                        if (position != view.lastPosition) {
                            view.lastPosition = position;
                            if (!(view.videoInfo.isLive() || view.controllerListener == null)) {
                                view.controllerListener.onTimeUpdate(position);
                            }
                        }
                    }
                    view.handler.sendEmptyMessageDelayed(11, 250);
                    return;
                case 21:
                    // Code 21 comes from size changes in MediaView.onVideoViewChange. For example,
                    // obtainMessage(21, 0, -1) sets leftMargin 0 and topMargin -1, and the message
                    // 600 ms later sets topMargin back to 0. Nothing happens without layout
                    // params.
                    if (view.layoutParams != null) {
                        view.layoutParams.leftMargin = msg.arg1;
                        view.layoutParams.topMargin = msg.arg2;
                        view.videoView.getView().requestLayout();
                        return;
                    }
                    return;
            }
        }
    }
}
