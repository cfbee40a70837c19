/*
 * Accumulates written bytes into an ordered queue of natively allocated chunks. write fills the
 * last chunk and appends new ones as each fills up, and a consumer drains them front to back with
 * takeChunk, taking ownership of each chunk it removes. All queue access locks on the builder, so
 * a writer and a reader on different threads see one consistent queue.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

import java.util.LinkedList;

public class ByteArrayBuilder
{
  private LinkedList<Chunk> chunks = new LinkedList<Chunk>();

  static native int nativeNew(int paramInt);

  static native void nativeDelete(int paramInt);

  static native void nativeCopy(int paramInt1, byte[] paramArrayOfByte, int paramInt2, int paramInt3);

  static native byte[] nativeGet(int paramInt1, int paramInt2);

  /**
   * Chunks are never smaller than 8192 bytes. A 100-byte write gets an 8192-byte chunk, while a
   * 20000-byte write gets one of exactly 20000.
   */
  private static Chunk newChunk(int size)
  {
    if (size < 8192)
      size = 8192;
    return new Chunk(size);
  }

  public final synchronized Chunk takeChunk() {
    return this.chunks.isEmpty() ? null : this.chunks.removeFirst();
  }

  public final void write(byte[] data, int offset, int length) {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    synchronized (this) {
      while (length > 0)
      {
        Chunk chunk;
        // A new chunk is needed only when the queue is empty or its last chunk is full. Otherwise
        // the write continues into the free space left in the last chunk.
        if (this.chunks.isEmpty()) {
          chunk = newChunk(length);
          this.chunks.addLast(chunk);
        } else {
          chunk = this.chunks.getLast();
          if (chunk.size == chunk.capacity) {
            chunk = newChunk(length);
            this.chunks.addLast(chunk);
          }
        }

        // Copies only what fits. For example, 3000 bytes into a chunk with 1000 free fills that
        // chunk, and the next pass opens a new chunk for the remaining 2000.
        int count = Math.min(length, chunk.capacity - chunk.size);
        nativeCopy(chunk.address + chunk.size, data, offset, count);
        chunk.size += count;
        length -= count;
        offset += count;
      }
    }
  }

  public final synchronized boolean isEmpty() {
    return this.chunks.isEmpty();
  }

  /**
   * Each chunk removed here is released at once, so its native memory is freed now rather than
   * left for the finalizer.
   */
  public final synchronized void clear() {
    for (Chunk chunk = takeChunk(); chunk != null; chunk = takeChunk())
      chunk.release();
  }
}
