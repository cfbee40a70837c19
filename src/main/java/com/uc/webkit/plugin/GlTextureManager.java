/*
 * A singleton made on first use, which queues texture names from any thread. When the render
 * thread asks, it deletes them all in one GL call, so no GL call is made off that thread.
 */
package com.uc.webkit.plugin;

import android.opengl.GLES20;

import java.util.ArrayList;

/**
 * Deletes texture names that other threads give up (a destroyed layer, a finalized renderer's
 * pool) on the render thread, where their GL context is current.
 */
final class GlTextureManager
{
    private static GlTextureManager instance;

    private final ArrayList<Integer> pending = new ArrayList<Integer>();

    static synchronized GlTextureManager getInstance()
    {
        if (instance == null) {
            instance = new GlTextureManager();
        }
        return instance;
    }

    /** Any thread: the texture is deleted at the next processPending. */
    synchronized void recycleTexture(int texture)
    {
        pending.add(Integer.valueOf(texture));
    }

    /** On the render thread: deletes the textures given up since the last call. */
    void processPending()
    {
        int[] names;
        // Copies and clears the queue under the lock, but deletes outside it, so recycleTexture
        // callers never wait on GL; three queued names become one glDeleteTextures(3, ...).
        synchronized (this) {
            if (pending.isEmpty()) {
                // An empty queue means no GL call at all.
                return;
            }
            names = new int[pending.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = pending.get(i).intValue();
            }
            pending.clear();
        }
        GLES20.glDeleteTextures(names.length, names, 0);
    }
}
