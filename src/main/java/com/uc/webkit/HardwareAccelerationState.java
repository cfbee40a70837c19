/*
 * Holds one process-wide flag that setEnabled writes.
 */
package com.uc.webkit;

/** Whether the host asked for hardware acceleration when the core was created. */
final class HardwareAccelerationState {
    /**
     * volatile, so a write on one thread is seen by reads on any other thread.
     */
    private static volatile boolean enabled;

    private HardwareAccelerationState() {
    }

    static void setEnabled(boolean enabled) {
        HardwareAccelerationState.enabled = enabled;
    }
}
