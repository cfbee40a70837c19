/*
 * Exposes Android app assets to native callers by path string. A static context must be set
 * through setContext first; until then every entry point returns false, null or -1. openAssetsRes
 * creates or reuses one cached instance per path and opens its stream. getAssetsResSize,
 * readAssetsRes and seekAssetsRes then act on that instance, which reads the whole asset into
 * memory on the first size query or read and serves bytes from a position cursor. closeAssetsRes
 * removes the instance from the cache and closes its stream.
 */
package com.uc.webview.assetsres;

import android.content.Context;

import com.pnf.dex2jar0;
import com.uc.webview.export.annotations.Jni;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AssetsRes {
	private static Context context = null;
	/**
	 * Keyed by the exact path string passed to openAssetsRes, so the other path-based calls find
	 * an entry only when given that same string.
	 */
	private static Map<String, AssetsRes> resCache = new HashMap<String, AssetsRes>();

	private InputStream stream = null;
	private byte[] buffer = null;
	/**
	 * -1 means the asset has not been loaded into buffer yet; after loading it holds buffer's
	 * length, so 0 marks an empty asset.
	 */
	private int bufferLength = -1;
	/**
	 * Byte offset of the next read within buffer; it is reset to 0 whenever the stream is closed.
	 */
	private int position = 0;
	private String path;
	
    public static void setContext(Context context) {
    	AssetsRes.context = context;
    }
    
    @Jni
    public static boolean isAssetsRes(String path) {
    	if (context == null || path == null) {
    		return false;
    	}
    	
		try {
			// Opening succeeds only for an existing asset file, so the stream is closed at once
			// and serves purely as an existence test; a missing path throws and ends in false.
			InputStream stream = context.getResources().getAssets().open(path);
			if (stream != null) {
				stream.close();
				return true;
			} 
		} catch (Exception e) {
			//不是assets资源
		}
		
		return false;
    }

    @Jni
    public static String[] listDirectory(String path) {
    	if (context == null) {
    		return null;
    	}
		// One trailing separator is stripped, so "fonts/" is listed as "fonts".
		if( path.endsWith("/") || path.endsWith("\\") )
		{
			path = path.substring(0, path.length() - 1);
		}
		
    	try {
			String[] files = context.getResources().getAssets().list(path);
			return files;
    	} catch (Exception e) {	
			//直接跳过
		}
		
    	return null;
    }
    
    @Jni
    public static boolean openAssetsRes(String path) {
    	if (AssetsRes.context == null) {
    		return false;
    	}
    	
    	// Reopening a path reuses its cached instance after closing the old stream, which resets
    	// buffer and position. If opening fails, the entry stays cached with no stream.
    	AssetsRes res = AssetsRes.resCache.get(path);
    	if (null == res) {
    		res = new AssetsRes();
    		AssetsRes.resCache.put(path, res);
    	} else {
    		res.closeStream();
    	}

    	return res.openStream(path);
    }

    @Jni
    public static boolean closeAssetsRes(String path) {
    	if (AssetsRes.context == null) {
    		return false;
    	}
    	
    	AssetsRes res = AssetsRes.resCache.get(path);
    	if (null == res) {
    		return false;
    	}
    	
    	// The entry is removed before closing, so it is gone even when close fails and false is
    	// returned.
    	AssetsRes.resCache.remove(path);
    	return res.closeStream();
    }
    
    @Jni
	public static byte[] readAssetsRes(String path, int length) {
    	if (AssetsRes.context == null) {
    		return null;
    	}
    	
    	AssetsRes res = AssetsRes.resCache.get(path);
    	if (null == res) { 
    		return null;
    	}
    	
    	return res.readBytes(length);
    }

    @Jni
    public static int getAssetsResSize(String path) {
    	if (AssetsRes.context == null) {
    		return -1;
    	}
    	
    	AssetsRes res = AssetsRes.resCache.get(path);
    	if (null == res) { 
    		return -1;
    	}
    	
    	// Checked here because loadBuffer reports 0, not -1, when no stream is open.
    	if (res.stream == null)
    	{
    		return -1;
    	}
    	
    	// The first size query reads the whole asset into memory, and later reads come from that
    	// buffer.
    	return res.loadBuffer();
    }
    
    @Jni
    public static int seekAssetsRes(String path, int mode, int offset) {
    	if (AssetsRes.context == null) {
    		return -1;
    	}
    	
    	AssetsRes res = AssetsRes.resCache.get(path);
    	if (null == res) { 
    		return -1;
    	}
    	
    	return res.seek(mode, offset);
    }
    
    private boolean openStream(String path) {
    	dex2jar0.mark(dex2jar0.check() ? 1 : 0);
    	this.closeStream();
    	
    	boolean succeed = false;
    	this.path = path;
    	if (AssetsRes.context == null) {
    		return succeed;
    	}
    	
    	try {
    		this.stream = context.getResources().getAssets().open(path);
    		if (stream != null) {
    			succeed = true;
    		}
    	} catch (Exception e) {
			//不是assets资源
    		succeed = false;
		}
		
		return succeed;
    }
    
    
    // Reads the whole asset into the buffer on first use; returns the loaded length
    private int loadBuffer() {
    	dex2jar0.mark(dex2jar0.check() ? 1 : 0);
    	int length = -1;
    	
    	if (this.stream == null) {
    		return 0;
    	}
    	
    	if (this.bufferLength >= 0) {
    		length = this.bufferLength;
    	} else {
	    	try { 
	    		// The whole asset is read until end of stream, in chunks one byte larger than
	    		// available(). The total count read becomes bufferLength.
	    		byte[] chunk = new byte[this.stream.available() + 1];
	    		ByteArrayOutputStream out = new ByteArrayOutputStream();
	    		int n;
	    		while ((n = this.stream.read(chunk)) != -1) {
	    			out.write(chunk, 0, n);
	    		}
	    		buffer = out.toByteArray();
	    		length = buffer.length;
	    		this.bufferLength = length;
	    	} catch (Throwable e) {
	    		length = -1;
	    	}
    	}
    	return length;
    }
    
    private byte[] readBytes(int length) {
    	dex2jar0.mark(dex2jar0.check() ? 1 : 0);
    	byte[] result = null;
    	
    	// An empty or unopened asset gives 0 here, so the result is null.
    	if (this.loadBuffer() > 0) {
	    	if (this.position < this.bufferLength) {
	    		int left = this.bufferLength - this.position;
	    		// Clamped to the bytes left: with 10 buffered bytes, position 8 and length 5, two
	    		// bytes are returned and position becomes 10, after which reads return null. A
	    		// negative length or position throws inside the try and also yields null.
	    		if (length > left) {
	    			length = left;
	    		}
	    		try {
	    			result = new byte[length];
					System.arraycopy(this.buffer, this.position, result, 0, result.length);
	    			this.seek(1, length);
	    		} catch (Throwable e) {
	    			result = null;
	    		}
	    	} 
    	}
    	return result;
    }
    
    private boolean closeStream() {
    	dex2jar0.mark(dex2jar0.check() ? 1 : 0);
    	boolean result = true;
    	// If close throws, the fields are left as they were and false is returned.
    	if (stream != null) {
	        try {
	            stream.close();
	            stream = null;
	            this.buffer = null;
	            this.bufferLength = -1;
	            this.position = 0;
	       } catch (Exception e) {
	          result = false;
	       }
    	}
    	return result;
    }
    
	@Override
	protected void finalize() {
	}

    // mode 0 rewinds to the start; modes 1 and 2 move the position by offset
    private int seek(int mode, int offset) {
    	// Any other mode leaves position unchanged. No bounds are applied, so position can pass
    	// the end or go negative, and readBytes then returns null.
    	if (mode == 0) {
    		this.position = 0;
    	} else if (mode == 1 || mode == 2) {
    		this.position += offset;
    	}
    	
    	return this.position;
    }
    	
}
