/*
 * Tracks whether the app has a resumed activity by listening to activity lifecycle callbacks, and
 * notifies listeners when it comes to the foreground. init creates the single instance, starts a
 * HandlerThread for delayed checks and registers the instance with the Application; getInstance
 * returns null until then. A resume sets foreground to true at once. A pause only sets paused and
 * schedules a ForegroundCheckTask 500 ms later. A resume in between cancels that task, so a quick
 * switch between activities never reaches the check.
 */
package com.selrovel.protocol.android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.selrovel.protocol.log.LogManager;
import com.selrovel.protocol.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class Foreground implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned only by init within this class.
     */
    static Foreground instance;

    Logger logger = LogManager.getLogger();

    public boolean foreground = false;

    /**
     * Starts true; every resume sets it false and every pause sets it true.
     */
    boolean paused = true;

    private Handler handler = null;

    private Runnable pendingCheck;

    /**
     * Copy-on-write, so the loop in onActivityResumed iterates a snapshot even if listeners are
     * added meanwhile from another thread.
     */
    List<Foreground.Listener> listeners = new CopyOnWriteArrayList<>();

    private Foreground() {
    }

    public static Foreground getInstance() {
        return instance;
    }

    public static void init(Application app) {
        if (instance == null) {
            instance = new Foreground();
            HandlerThread thread = new HandlerThread("foreground");
            thread.start();
            instance.handler = new Handler(thread.getLooper());
            app.registerActivityLifecycleCallbacks(instance);

            // Every instance starts with a ForegroundLogListener as its first listener.
            instance.listeners.add(new ForegroundLogListener());
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        paused = false;
        // Captured before foreground is overwritten, so listeners fire only on a
        // background-to-foreground change, not on every resume.
        boolean wasBackground = !foreground;
        foreground = true;
        // Cancels the check posted by the preceding pause so it cannot run after this resume.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        if (wasBackground) {
            logger.info("went foreground");
            for (Foreground.Listener l : listeners) {
                // Each listener is isolated: an exception is logged and the remaining listeners
                // still run.
                try {
                    l.onBecameForeground();
                } catch (Exception e) {
                    logger.error("Listener threw exception!", e);
                }
            }
        } else {
            logger.info("still foreground");
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        paused = true;
        // At most one check is pending: any earlier one is removed before pendingCheck is
        // replaced.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        // check again after a short delay whether the app really went to background
        handler.postDelayed(pendingCheck = new ForegroundCheckTask(Foreground.this), 500);
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    public interface Listener {
        public void onBecameForeground();

        public void onBecameBackground();
    }
}
