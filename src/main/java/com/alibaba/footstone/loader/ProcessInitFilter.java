package com.alibaba.footstone.loader;

import com.alibaba.footstone.framework.BundleManager;
import com.pnf.dex2jar0;

import org.json.JSONObject;

/**
 * ProcessInitFilter, decides whether a Bundle should be initialized
 *
 */
public final class ProcessInitFilter implements BundleManager.Filter {
    final BundleLoader loader;
    public ProcessInitFilter(BundleLoader loader) {
        this.loader = loader;
    }

    /**
     * Bundles whose "bundle-env" is "mainProcess" are skipped; a missing key gives "", so that
     * bundle is initialized.
     */
    @Override
    public final boolean shouldInit(JSONObject bundleInfo) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        // if Bundle declares it is initialized in main process
        return !"mainProcess".equals(bundleInfo.optString("bundle-env"));
    }
}
