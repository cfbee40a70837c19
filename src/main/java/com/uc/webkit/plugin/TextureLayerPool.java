/*
 * A singleton deque of at most four texture names, made on first use. refill tops it up on the
 * render thread and take hands one out, both under the object's lock.
 */
package com.uc.webkit.plugin;

import android.opengl.GLES20;

import java.util.ArrayDeque;

/**
 * Texture names made ahead on the render thread, so that a layer can be created on another thread
 * (the core's) without a GL context: the renderer refills the pool every frame and
 * PluginSurfaceViewSwac takes one per new layer.
 */
final class TextureLayerPool
{
    private static final int CAPACITY = 4;
    private static TextureLayerPool instance;

    private final ArrayDeque<Integer> textures = new ArrayDeque<Integer>();

    static synchronized TextureLayerPool getInstance()
    {
        if (instance == null) {
            instance = new TextureLayerPool();
        }
        return instance;
    }

    /** On the render thread, with its GL context current: makes names until the pool is full. */
    synchronized void refill()
    {
        int missing = CAPACITY - textures.size();
        if (missing <= 0) {
            return;
        }
        // Only the missing count is generated: with one name left, three more are made.
        int[] names = new int[missing];
        GLES20.glGenTextures(missing, names, 0);
        for (int name : names) {
            // A zero entry means no name was generated, so it is never kept.
            if (name != 0) {
                textures.add(Integer.valueOf(name));
            }
        }
    }

    synchronized int size()
    {
        return textures.size();
    }

    /** Takes a name out of the pool; check size() first. */
    synchronized int take()
    {
        return textures.poll().intValue();
    }
}
