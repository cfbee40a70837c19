/*
 * Singleton memory observer that, on each sample, records three GL memory figures from
 * GlMemoryStats with MemoryMonitor under fixed names.
 */
package com.uc.webview.memory;

import com.uc.webkit.utils.GlMemoryStats;
import com.uc.webkit.utils.MemoryMonitor;
import com.uc.webkit.utils.MemoryObserver;

public final class GlTextureMemReporter extends MemoryObserver {
    private static GlTextureMemReporter instance = null;

    public static GlTextureMemReporter getInstance() {
        if(instance == null) {
            instance = new GlTextureMemReporter();
        }
        return instance;
    }

    @Override
    protected final void onSample() {
        // Each reading is cast to int and shifted left by 10, i.e. multiplied by 1024, so a
        // reading of 3 is recorded as 3072.
        MemoryMonitor.getInstance().recordSample("GLStandardTexMem", ((int) GlMemoryStats.getStandardTextureMem()) << 10);
        MemoryMonitor.getInstance().recordSample("GLVariousTexMem", ((int) GlMemoryStats.getVariousTextureMem()) << 10);
        MemoryMonitor.getInstance().recordSample("GLGbMem", ((int) GlMemoryStats.getGraphicBufferMem()) << 10);
    }
}
