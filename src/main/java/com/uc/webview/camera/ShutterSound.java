/*
 * Plays a tone when the camera fires its shutter, creating the ToneGenerator on first use and
 * reusing it for later shots through the same instance.
 */
package com.uc.webview.camera;

import android.hardware.Camera;
import android.media.ToneGenerator;

import com.pnf.dex2jar0;

final class ShutterSound implements Camera.ShutterCallback {
    private ToneGenerator toneGenerator;

    @Override
    public final void onShutter() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(3, 100);
        }
        toneGenerator.startTone(28);
    }
}
