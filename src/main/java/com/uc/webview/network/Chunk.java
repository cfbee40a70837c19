/*
 * Holds a native buffer's address, capacity and filled size for ByteArrayBuilder. release frees
 * the buffer once and zeroes the address, so a second release or the finalizer then does nothing.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

public final class Chunk
{
  int address;
  int capacity;
  int size;

  public Chunk(int paramInt)
  {
    this.address = ByteArrayBuilder.nativeNew(paramInt);
    this.capacity = paramInt;
    this.size = 0;
  }

  /**
   * Wraps an existing address and leaves capacity at 0, so the finalizer never frees it; only an
   * explicit release does.
   */
  public Chunk(int paramInt1, int paramInt2) {
    this.address = paramInt1;
    this.size = paramInt2;
  }

  public final void release() {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if (this.address != 0) {
      ByteArrayBuilder.nativeDelete(this.address);
      this.address = 0;
      this.size = 0;
    }
  }

  @Override
  protected final void finalize() {
    if ((this.address != 0) && (this.capacity != 0))
      ByteArrayBuilder.nativeDelete(this.address);
  }
}
