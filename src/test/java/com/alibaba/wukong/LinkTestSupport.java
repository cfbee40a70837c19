/*
 * Shared static harness for the SDK tests. start() starts one BackendServer for the JVM, points
 * the lwp.server property at it, answers binds to ConnectionService with a Link, creates a
 * ReceiveService, and signs out any leftover session. pump() moves every ReceiveService intent
 * started on the current and the first application into that receiver, then idles the main looper.
 * await polls a condition while pumping, and Result records a callback's outcome for it.
 */
package com.alibaba.wukong;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.wukong.auth.AuthService;
import com.selrovel.protocol.android.ReceiveService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

import backend.BackendServer;
import lwp.ConnectionService;

/**
 * Runs the SDK's long link against the backend replacement: the app's ReceiveService, bound to
 * the stand-in connection service, gets each intent that service sends.
 */
public final class LinkTestSupport {
    /**
     * Created on the first start and reused by every later one.
     */
    public static BackendServer server;
    /**
     * The application AuthService is initialised with; pump drains services started on it as well
     * as on the current application.
     */
    private static Application firstApp;
    /**
     * Replaced on every start, so each test delivers intents to a newly created ReceiveService.
     */
    private static ServiceController<ReceiveService> receiver;

    public static void start() {
        if (server == null) {
            server = BackendServer.start();
        }
        // the app's start points the setting at each test's own backend: point it back here
        System.setProperty("lwp.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        if (firstApp == null) {
            firstApp = app;
        }
        // A bind to ConnectionService is answered directly with this Link binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ConnectionService.class), new ConnectionService.Link(app));
        receiver = Robolectric.buildService(ReceiveService.class).create();
        AuthService.getInstance().init(firstApp);
        // Every test begins signed out, so a session left by an earlier test cannot carry over.
        if (AuthService.getInstance().isLogin()) {
            AuthService.getInstance().logout();
        }
        pump();
    }

    /** Runs the main thread's work and hands the started intents to the ReceiveService. */
    public static void pump() {
        // On the first test both entries are the same application; the second pass then simply
        // finds nothing left.
        for (Application app : new Application[]{RuntimeEnvironment.getApplication(), firstApp}) {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                // getNextStartedService has already removed each intent, so intents for any other
                // service are dropped here.
                if (intent.getComponent() != null && ReceiveService.class.getName().equals(intent.getComponent().getClassName())) {
                    // Each delivery runs onStartCommand with flags 0 and start id 1.
                    receiver.withIntent(intent).startCommand(0, 1);
                }
            }
        }
        // Idling after delivery runs whatever the receiver posted to the main thread, such as SDK
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(Callable<Boolean> condition) {
        // Ten-second deadline; it is checked only between polls, so a condition that blocks inside
        // call is not interrupted.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                // Without pumping, no intent would reach the receiver and no main-thread callback
                // would run, so the condition could never change.
                pump();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // fail() throws AssertionError, which is an Error and not an Exception, so a timeout
            // passes through unchanged; only exceptions from the condition or sleep are wrapped
            // here.
            throw new AssertionError(e);
        }
    }

    /** Records a callback's outcome. */
    public static class Result<T> implements Callback<T> {
        /**
         * Volatile because the callbacks may run on another thread while await reads the fields on
         * the test thread.
         */
        public volatile boolean done;
        public volatile T value;
        /**
         * Stays null on success, which is why tests check a null code to confirm that no failure
         * arrived.
         */
        public volatile String code;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onException(String errorCode, String reason) {
            code = errorCode;
            done = true;
        }

        @Override
        public void onProgress(T data, int progress) {
        }

        /**
         * Returns once done is set; a Result reused for a second call needs done reset to false
         * first, or this returns at once.
         */
        public Result<T> await() {
            LinkTestSupport.await(new Callable<Boolean>() {
                public Boolean call() {
                    return done;
                }
            });
            return this;
        }
    }
}
