package com.alibaba.aliwork.h5container;

import com.alipay.mobile.nebula.appcenter.api.NBAppCenterUtil;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The offline-package update that the workspace bundle starts lazily, against the app centre. */
public class AppUpdateRunnableTest extends H5TestBase {

    @Test
    public void installsTheAppsMarkedAutoInstall() throws Exception {
        // MyApplication runs the bundles' lazy start after onCreate: the workspace's checks the app centre
        await(() -> NBAppCenterUtil.isInstalled("20000001"));
        assertFalse(NBAppCenterUtil.isInstalled("20000002"));
        assertTrue(new java.io.File(NBAppCenterUtil.NB_APP_STORGE_PATH).isFile());
    }
}
