/*
 * One statistics controller's hook: it is given the proxy to report through and the data.
 */
package com.uc.webkit;

import android.os.Bundle;

/**
 * A statistics controller that StatisticsCallbackProxy hands a statistics bundle to.
 */
interface BundleListener {
    void onStatistics(StatisticsCallbackProxy proxy, Bundle data);
}
