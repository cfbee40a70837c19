/*
 * A VideoView that detaches its MediaPlayer by reflection on VideoView's private fields and
 * releases it on a low-priority background thread, so stopPlayback, suspend and surface teardown
 * wait at most about one second. On first construction it looks the fields up into static slots
 * shared with SurfaceCallbackWrapper, then swaps the view's surface callback for that wrapper. Two
 * shared values decide when each path falls back to plain VideoView behaviour: the static
 * reflectionOk flag, cleared by any reflection failure, and releasingCount, kept by the release
 * threads.
 */
package com.uc.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import com.pnf.dex2jar0;
import com.uc.webview.mobileinfo.MobileInfo;

import java.lang.reflect.Field;

public final class VideoViewMultiThread extends VideoView {
    private String logTag = "VideoViewMultiThread";

    /**
     * Number of release or stop threads still running; the paths fall back to VideoView once it
     * exceeds 2.
     */
    static int releasingCount = 0;

    private static boolean initialized;

    /**
     * Holds VideoView's STATE_IDLE once read, and -1000 until then.
     */
    private static int idleState = -1000;

    static Field mediaPlayerField = null;

    private static Field currentStateField = null;

    private static Field targetStateField = null;

    static Field surfaceHolderField = null;

    static Field mediaControllerField = null;

    private static Field shCallbackField = null;

    private static Field onTimedTextField = null;

    /**
     * Shared by every instance and by SurfaceCallbackWrapper; after the first construction nothing
     * here sets it back to true.
     */
    static boolean reflectionOk = true;

    /**
     * Per-instance monitor: the caller waits on it and the release thread notifies it when done.
     */
    final Object releaseLock = new Object();

    public VideoViewMultiThread(Context context) {
        super(context);

        // initialized becomes true only when reflection is allowed, so on the device isMeizuMx2
        // matches this block runs on every construction and just leaves reflectionOk false.
        if (!initialized) {
            // Reflection on the VideoView internals is skipped on the Meizu MX2
            reflectionOk = !isMeizuMx2();
            if (reflectionOk) {
                initialized = true;

                Field field = null;
                try {
                    field = VideoView.class.getDeclaredField("STATE_IDLE");
                    mediaPlayerField = VideoView.class.getDeclaredField("mMediaPlayer");
                    currentStateField = VideoView.class.getDeclaredField("mCurrentState");
                    targetStateField = VideoView.class.getDeclaredField("mTargetState");
                    surfaceHolderField = VideoView.class.getDeclaredField("mSurfaceHolder");
                    mediaControllerField = VideoView.class.getDeclaredField("mMediaController");
                    shCallbackField = VideoView.class.getDeclaredField("mSHCallback");
                } catch (Exception e) {
                    reflectionOk = false;
                }

                try {
                    onTimedTextField = MediaPlayer.class.getDeclaredField("mOnTimedTextListener");
                } catch (Exception e) {
                    onTimedTextField = null;
                }

                // Any missing VideoView field disables reflection, while the MediaPlayer
                // timed-text field is optional and simply skipped.
                if (field == null || mediaPlayerField == null || currentStateField == null || targetStateField == null || surfaceHolderField == null
                        || mediaControllerField == null || shCallbackField == null) {
                    reflectionOk = false;
                }

                if (reflectionOk) {
                    try {
                        field.setAccessible(true);
                        // STATE_IDLE is static, so it is read with a null receiver.
                        idleState = field.getInt(null);
                    } catch (Exception e) {
                        reflectionOk = false;
                    }
                }
            }
        }

        boolean isMx2 = isMeizuMx2();
        // On the device isMeizuMx2 matches, the callback is wrapped even with reflection off;
        // elsewhere it is wrapped only when reflection succeeded.
        boolean willWrap = true;
        if (!isMx2) {
            willWrap = reflectionOk;
        }
        if (willWrap) {
            try {
                if (shCallbackField == null) {
                    shCallbackField = VideoView.class.getDeclaredField("mSHCallback");
                }
                shCallbackField.setAccessible(true);
                // The wrapper captures the original callback before mSHCallback is overwritten.
                // The original is then removed from the holder, so each surface event reaches the
                // view once, through the wrapper.
                SurfaceCallbackWrapper hook = new SurfaceCallbackWrapper(this, (SurfaceHolder.Callback) shCallbackField.get(this), this);
                shCallbackField.set(this, hook);
                getHolder().removeCallback(hook.delegate);
                getHolder().addCallback(hook);
            } catch (Exception e) {
                reflectionOk = false;
            }
        }
    }

    /**
     * Unhooks the player's buffering, prepared, seek, completion, info and timed-text listeners
     * before the player goes to another thread, so these callbacks no longer reach this view.
     */
    private static void clearListeners(MediaPlayer mp) {
        try {
            mp.setOnBufferingUpdateListener(null);
            mp.setOnPreparedListener(null);
            mp.setOnSeekCompleteListener(null);
            mp.setOnCompletionListener(null);
            mp.setOnInfoListener(null);
            if (onTimedTextField != null) {
                onTimedTextField.setAccessible(true);
                onTimedTextField.set(mp, null);
            }
        } catch (Exception e) {
            reflectionOk = false;
        }
    }

    /**
     * Detaches the media player and releases it on a separate thread.
     *
     * @param allowReuse whether the target state is set to idle as well<br>
     *            returns false when reflection is unavailable or failed,<br>
     *            or when more than 2 release threads are running
     */
    boolean releasePlayer(boolean allowReuse) {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        // Fall back when reflection failed or more than 2 release threads are running
        if (!reflectionOk || releasingCount > 2) {
            return false;
        }

        MediaPlayer mp = null;
        try {
            mediaPlayerField.setAccessible(true);
            mp = (MediaPlayer) mediaPlayerField.get(this);
        } catch (Exception e) {
            reflectionOk = false;
            return false;
        }

        // Nulling mMediaPlayer and setting the current state to idle leaves the view without a
        // player; with no player the method skips to returning true.
        if (mp != null) {
            try {
                mediaPlayerField.setAccessible(true);
                mediaPlayerField.set(this, null);
                currentStateField.setAccessible(true);
                currentStateField.setInt(this, idleState);
                if (allowReuse) {
                    targetStateField.setAccessible(true);
                    targetStateField.setInt(this, idleState);
                }
                clearListeners(mp);
            } catch (Exception e) {
                reflectionOk = false;
                return false;
            }
        }

        // The thread is started while releaseLock is held, so its notify cannot run until wait()
        // releases the lock. The caller resumes when the thread finishes or after 1000 ms,
        // whichever comes first.
        if (mp != null) {
            Thread releaseThread = new ReleaseThread(this, "VideoViewRelease", mp);

            synchronized (releaseLock) {
                releaseThread.setPriority(Thread.MIN_PRIORITY);
                releaseThread.start();
                try {
                    // An interrupt only ends the wait early.
                    releaseLock.wait(1000);
                } catch (InterruptedException e) {
                }
            }
        }

        return true;
    }

    @Override
    public final void stopPlayback() {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        // Fall back when reflection failed or more than 2 release threads are running
        if (!reflectionOk || releasingCount > 2) {
            super.stopPlayback();
            return;
        }

        MediaPlayer mp = null;
        try {
            mediaPlayerField.setAccessible(true);
            mp = (MediaPlayer) mediaPlayerField.get(this);
        } catch (Exception e) {
            reflectionOk = false;
            super.stopPlayback();
            return;
        }

        // Unlike releasePlayer, the target state is always reset, and a view with no player falls
        // back to VideoView.stopPlayback.
        if (mp != null) {
            try {
                mediaPlayerField.setAccessible(true);
                mediaPlayerField.set(this, null);
                currentStateField.setAccessible(true);
                currentStateField.setInt(this, idleState);
                targetStateField.setAccessible(true);
                targetStateField.setInt(this, idleState);
                clearListeners(mp);
            } catch (Exception e) {
                reflectionOk = false;
                super.stopPlayback();
                return;
            }
        } else {
            super.stopPlayback();
            return;
        }

        if (mp != null) {
            Thread releaseThread = new StopPlaybackThread(this, "VideoViewStopPlayback", mp);

            synchronized (releaseLock) {
                releaseThread.setPriority(Thread.MIN_PRIORITY);
                releaseThread.start();
                try {
                    releaseLock.wait(1000);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    @Override
    public final void suspend() {
        dex2jar0.setFlag(dex2jar0.getFlag() ? 1 : 0);
        // This equals !reflectionOk || !releasePlayer(false): VideoView.suspend runs only when the
        // background release is unavailable, and otherwise the target state is left as it was.
        if (!reflectionOk ? true : !releasePlayer(false)) {
            super.suspend();
        }
    }

    private static boolean isMeizuMx2() {
        boolean isMx2 = false;
        switch (MobileInfo.deviceModel) {
            case MEIZU_MX2:
                isMx2 = true;
                break;
            default:
                break;
        }

        return isMx2;
    }
}
