/*
 * Checks that the stuck watchdog reports a main thread that never answers. A CrashReportHandler
 * writes to a fresh file store, and a WatchDogStartTask is run directly. Because Robolectric's
 * main looper is paused, the heartbeat is never handled. The test polls the store for a "2_"
 * report carrying the user nick, checks that it is typed stuck and names the main thread, and
 * checks that no "1_" crash report was written.
 */
package com.alibaba.motu.crashreporter.handler.stuck;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.motu.crashreporter.CrashReportSettings;
import com.alibaba.motu.crashreporter.ReportFiles;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.alibaba.motu.crashreporter.handler.CrashReportHandler;
import com.alibaba.motu.crashreporter.store.FileCrashReportStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StuckWatchDogTest {

    @Test
    public void mainThreadThatDoesNotAnswerIsReportedAsStuck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives each run an empty directory, so a report left over from an
        // earlier run cannot satisfy the search.
        File dir = new File(app.getCacheDir(), "stuck-" + System.nanoTime());
        ReporterConfigure configure = new ReporterConfigure();
        // The configure keeps the watchdog off, and the test starts one itself through
        // WatchDogStartTask instead.
        configure.enableStuckWatchDog = false;
        CrashReportSettings settings = new CrashReportSettings();
        settings.userNick = "carol";
        CrashReportHandler handler = new CrashReportHandler(app, configure, settings, new FileCrashReportStorage(dir));
        DelayedWatchDogStarter starter = new DelayedWatchDogStarter(app, handler, new AtomicBoolean(false), 1000, false);

        // The main looper is paused, so the watchdog's heartbeat never runs.
        new WatchDogStartTask(starter, 1000, false, app, handler).run();

        File report = null;
        // The test polls for at most 100 × 50 ms, which is five seconds, and stops as soon as the
        // report appears.
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(50);
            report = ReportFiles.find(dir, "2_", "_carol");
        }
        assertNotNull(report);
        String text = ReportFiles.read(report);
        assertTrue(text, text.contains("REPORT_TYPE: stuck"));
        assertTrue(text, text.contains("THREAD_NAME: " + app.getMainLooper().getThread().getName()));
        // An empty suffix matches any "1_" file, so this asserts that no crash report of any nick
        // was written for the stall.
        assertNull(ReportFiles.find(dir, "1_", ""));
    }
}
