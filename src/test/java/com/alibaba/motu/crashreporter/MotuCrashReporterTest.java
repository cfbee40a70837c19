/*
 * Tests that MotuCrashReporter, once enabled, becomes the default uncaught-exception handler. A
 * crash is written to a report file under filesDir/motu, and the throwable is then handed to the
 * handler that was installed before enable. The report file name carries the user nick, and its
 * deflated text carries the nick, app version, message and stack. The After hook restores the
 * process-wide handler and clears the singleton's handler field, because the reporter instance
 * outlives each test.
 */
package com.alibaba.motu.crashreporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MotuCrashReporterTest {
    /**
     * JUnit creates one test-class instance per test, so this captures the default handler as it
     * was before that test installed anything.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    /** A crash leaves the process-wide reporter handling it (the process would end): later tests get none. */
    @After
    public void forgetTheCrash() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(before);
        Field handler = MotuCrashReporter.class.getDeclaredField("handler");
        handler.setAccessible(true);
        handler.set(MotuCrashReporter.getInstance(), null);
    }

    @Test
    public void crashIsReportedWithTheUserNickThenPassedOn() throws Exception {
        final List<Throwable> passedOn = new ArrayList<>();
        // This recording handler is installed before enable, so it is the one the reporter later
        // passes the crash on to.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn.add(e);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        ReporterConfigure configure = new ReporterConfigure();
        configure.appVersion = "3.1";
        // The stuck watchdog stays off, so no background watcher keeps running after this test.
        configure.enableStuckWatchDog = false;
        MotuCrashReporter.getInstance().enable(app, configure);
        MotuCrashReporter.getInstance().setUserNick("bob");
        IllegalStateException boom = new IllegalStateException("boom");

        // The handler is called directly instead of throwing, so the crash is handled while the
        // test thread keeps running and can assert on the results.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);

        assertEquals(1, passedOn.size());
        assertEquals(boom, passedOn.get(0));
        // Crash reports are named with a "1_" prefix, unlike the "2_" stuck reports in
        // StuckWatchDogTest, and the name ends with "_" plus the user nick.
        File report = ReportFiles.find(new File(app.getFilesDir(), "motu"), "1_", "_bob");
        assertNotNull(report);
        String text = ReportFiles.read(report);
        assertTrue(text, text.contains("USER_NICK: bob"));
        assertTrue(text, text.contains("APP_VERSION: 3.1"));
        assertTrue(text, text.contains("MESSAGE: java.lang.IllegalStateException: boom"));
        // The stack trace written into the report includes frames from this test method, where the
        // exception was created.
        assertTrue(text, text.contains("at com.alibaba.motu.crashreporter.MotuCrashReporterTest"));
    }
}
