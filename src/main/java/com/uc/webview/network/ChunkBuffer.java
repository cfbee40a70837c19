/*
 * Holds Chunk objects in arrival order with a running byte total, writes them in that order to a
 * cache file through CacheManager, and releases them on clear.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

import java.util.Iterator;
import java.util.LinkedList;

public final class ChunkBuffer {
    private LinkedList<Chunk> chunks;
    /**
     * The sum of chunk.size over all appended chunks, set back to zero only by clear.
     */
    private long totalBytes;

    ChunkBuffer() {
        this.totalBytes = 0L;
        this.chunks = new LinkedList<Chunk>();
    }

    public final long getSize() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.totalBytes;
    }

    /**
     * For example, appending chunks of 4096 and 1000 bytes makes getSize return 5096.
     */
    public final void append2(final Chunk chunk) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.totalBytes += chunk.size;
        this.chunks.add(chunk);
    }

    /**
     * Stops at the first failed write and returns false, leaving earlier writes in place. The
     * chunks stay held either way, so clear must still be called to release them.
     */
    public final boolean saveTo(final int n) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final long currentTimeMillis = System.currentTimeMillis();
        final Iterator<Chunk> iterator = this.chunks.iterator();
        while (iterator.hasNext()) {
            final Chunk chunk = iterator.next();
            if (!CacheManager.writeFile(n, chunk.address, chunk.size)) {
                return false;
            }
        }
        new StringBuilder("save ").append(this.totalBytes).append("B use ")
                .append(System.currentTimeMillis() - currentTimeMillis).append("ms");
        return true;
    }

    /**
     * Releases every chunk before dropping the list, so no chunk memory outlives this buffer.
     */
    public final void clear() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final Iterator<Chunk> iterator = this.chunks.iterator();
        while (iterator.hasNext()) {
            iterator.next().release();
        }
        this.chunks.clear();
        this.totalBytes = 0L;
    }
}
