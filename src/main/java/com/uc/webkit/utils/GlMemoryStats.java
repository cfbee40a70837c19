/*
 * Three static native queries with no Java state; calling one before the core's native library is
 * loaded throws UnsatisfiedLinkError.
 */
package com.uc.webkit.utils;

import com.uc.webview.export.annotations.Jni;

/** GPU memory the native renderer has allocated, in kB; only the core library can answer. */
@Jni
public final class GlMemoryStats {
    private GlMemoryStats() {
    }

    public static native long getStandardTextureMem();

    public static native long getVariousTextureMem();

    public static native long getGraphicBufferMem();
}
