/*
 * A callback that takes one result bundle from the core.
 */
package com.uc.webkit;

import android.os.Bundle;

/**
 * Receives a result bundle sent up from the core.
 */
interface BundleListener2 {
    void onResult(Bundle bundle);
}
