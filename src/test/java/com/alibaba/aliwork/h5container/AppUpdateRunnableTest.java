package com.alibaba.aliwork.h5container;

import com.alipay.mobile.h5container.api.H5Global;
import com.alipay.mobile.nebula.appcenter.api.NBAppCenterUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import backend.BackendTestBase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The offline-package update that the workspace bundle starts lazily, against the app centre. */
@Config(application = AppUpdateRunnableTest.App.class)
public class AppUpdateRunnableTest extends H5TestBase {

    /**
     * The packages' folder is fixed at the sandbox's first start, so earlier tests' starts have
     * installed there: this start begins with none installed.
     */
    public static class App extends BackendTestBase.App {
        @Override
        public void onCreate() {
            if (H5Global.getContext() != null) {
                try (Stream<Path> files = Files.walk(new File(NBAppCenterUtil.NBAM_APP_CENTER_UNZIP).toPath())) {
                    files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                } catch (IOException gone) {
                    // nothing installed yet
                }
            }
            super.onCreate();
        }
    }

    @Test
    public void installsTheAppsMarkedAutoInstall() throws Exception {
        // MyApplication runs the bundles' lazy start after onCreate: the workspace's checks the app centre
        await(() -> NBAppCenterUtil.isInstalled("20000001"));
        assertFalse(NBAppCenterUtil.isInstalled("20000002"));
        assertTrue(new File(NBAppCenterUtil.NB_APP_STORGE_PATH).isFile());
    }
}
