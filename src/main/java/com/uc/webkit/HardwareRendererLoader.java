/*
 * Forces CanvasHelper's class to initialise once, behind a synchronized flag.
 */
package com.uc.webkit;

import com.uc.webkit.helper.CanvasHelper;

/**
 * Loads the hardware drawing hooks (the hidden hardware canvas and its GL function call, looked
 * up by CanvasHelper) when the core starts accelerated, so the first draw does not pay for it.
 */
final class HardwareRendererLoader {
    private static boolean loaded;

    private HardwareRendererLoader() {
    }

    static synchronized void load() {
        if (loaded) {
            return;
        }
        try {
            // Passing true runs CanvasHelper's static initialisers now. If ClassNotFoundException
            // is thrown, loaded stays false and a later call tries again.
            Class.forName(CanvasHelper.class.getName(), true, HardwareRendererLoader.class.getClassLoader());
            loaded = true;
        } catch (ClassNotFoundException e) {
        }
    }
}
