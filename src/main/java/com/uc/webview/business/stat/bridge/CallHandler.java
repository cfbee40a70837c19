/*
 * A single method receiving the call's Bundle of parameters.
 */
package com.uc.webview.business.stat.bridge;

import android.os.Bundle;

/**
 * A stat call from the core, routed by the name in "arg1".
 */
interface CallHandler {
    void handleCall(Bundle param);
}
