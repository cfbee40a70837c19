/*
 * Turns what was written into an input stream over the same buffer without copying. Because buf is
 * nulled, later writes to this output stream fail.
 */
package com.uc.webview.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public final class DetachableByteArrayStream extends ByteArrayOutputStream
{
	public final ByteArrayInputStream toInputStream()
	{
		// hands the buffer over without copying
		ByteArrayInputStream stream = new ByteArrayInputStream(buf, 0, count);
		buf = null;
		return stream;
	}
}
