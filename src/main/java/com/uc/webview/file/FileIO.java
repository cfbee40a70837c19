/*
 * Gives native code, through its @Jni methods, the free and total byte sizes of a storage volume
 * and a way to open a file in another app. Sizes come from StatFs as block size times block count,
 * with the external storage or data directory used when no path is given, and 0 on any failure.
 * Opening a file maps its extension to a row of EXTENSIONS_BY_TYPE, takes the MIME type at the
 * same index of MIME_TYPES, builds a Uri and fires an ACTION_VIEW intent through the static
 * context. setContext must run before openExecuteFile, and each instance is paired with native
 * state through nativeConstructor and nativeFinalize.
 */
package com.uc.webview.file;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.webkit.MimeTypeMap;

import com.uc.webview.export.annotations.Jni;

import java.io.File;

public class FileIO {
	/**
	 * Indexed by the row number found in openExecuteFile: entry i is the MIME type for the
	 * extensions in row i of EXTENSIONS_BY_TYPE, so both tables must keep the same length and
	 * order. Row 0 has no extensions, so index 0 is never picked.
	 */
	public static final String[] MIME_TYPES = new String[] {
		/* 0 */        "",
		/* 1 */        "image/*",
		/* 2 */        "audio/*",
		/* 3 */        "video/*",
		/* 4 */        "text/plain",
		/* 5 */        "application/pdf",
		/* 6 */        "application/vnd.android.package-archive",
		/* 7 */        "application/msword",
		/* 8 */        "application/msexcel",
		/* 9 */        "application/mspowerpoint",
		/* 10 */       "application/mshelp",
		/* 11 */       "flv-application/octet-stream",
		/* 12 */       "application/x-shockwave-flash",
		/* 13 */       "text/vnd.sun.j2me.app-descriptor",
		/* 14 */       "application/java-archive",
		/* 15 */       "audio/*",
		/* 16 */       "video/x-msvideo",
		/* 17 */       "image/jpeg",
		/* 18 */       "image/png",
		/* 19 */       "image/gif",
		/* 20 */       "application/zip",
		/* 21 */       "text/plain",
		/* 22 */       "video/ucs",
		/* 23 */       "application/x-bittorrent",
		/* 24 */       "resource/uct",
		/* 25 */       "resource/upp",
		/* 26 */       "text/x-vcard",
		/* 27 */       "resource/ucw",
	};

	private static final String[][] EXTENSIONS_BY_TYPE = new String[][] {
		/* 0 */         {  },
		/* 1 */         { "gif", "tif", "tiff", "bmp", "wbmp", "cod", "fif", },
		/* 2 */         { "wma", "aif", "aiff", "mid", "midi", "mp2", "acc", "wav", "ram", "ra", "stream", "rpm", "au", "snd", "es", "voi", },
		/* 3 */         { "wmv", "mpeg", "mpg", "mpe", "qt", "mov", "rm", "3gp", "mp4", "mkv", "rmvb", "vob", "viv", "vivo", "movie", },
		/* 4 */         { "txt", },
		/* 5 */         { "pdf", },
		/* 6 */         { "apk", },
		/* 7 */         { "doc", "docx", "dot", },
		/* 8 */         { "xls", "xlsx", "xla", },
		/* 9 */         { "ppt", "pptx", "pps", "pot", "ppz", },
		/* 10 */        { "chm", "hlp", },
		/* 11 */        { "flv", },
		/* 12 */        { "swf", },
		/* 13 */        { "jad", },
		/* 14 */        { "jar", },
		/* 15 */        { "mp3", },
		/* 16 */        { "avi", },
		/* 17 */        { "jpg", "jpeg", "jpe", },
		/* 18 */        { "png", },
		/* 19 */        { "gif", },
		/* 20 */        { "zip", "rar", },
		/* 21 */        { "htm", "html", },
		/* 22 */        { "ucs", },
		/* 23 */        { "torrent", },
		/* 24 */        { "uct", },
		/* 25 */        { "upp", },
		/* 26 */        { "vcf", },
		/* 27 */        { "ucw", },
	};

	/**
	 * Shared by all instances and used by openExecuteFile to start activities; it is null until
	 * setContext is called.
	 */
	private static Context context = null;
	private static FileIO  instance = null;
	public FileIO() {
		nativeConstructor();
	}
	/**
	 * Creates the shared instance on first call, which also runs nativeConstructor, and returns
	 * the same object afterwards.
	 */
	public static FileIO getInstance() {
		if(instance == null) {
			instance = new FileIO();
		}
		return instance;
	}
	public static void setContext(Context ctx) {
		context = ctx;
	}
	/**
	 * nativeConstructor runs on every construction and nativeFinalize when the object is
	 * finalized.
	 */
	private native void nativeConstructor();
	private native void nativeFinalize();
	/**
	 * Free bytes on the volume holding path, or on the primary external storage when path is null
	 * or blank, e.g. 4096-byte blocks with 1000 available give 4096000. Both factors are long, so
	 * large volumes do not overflow int. Returns 0 if no directory is found or StatFs throws.
	 */
	@SuppressWarnings("deprecation")
	@Jni
	public long getExternalStorageAvailSize(String path) {
		long ansLong = 0;
		if (path == null || path.trim().length() == 0) { // get external storage directory
			File ansFile = Environment.getExternalStorageDirectory();
			if (ansFile == null || ansFile.getPath() == null) {
				return ansLong;
			}
			path = ansFile.getPath();
		}
		try {
			StatFs statFs = new StatFs(path);
			long blockSize = (long)statFs.getBlockSize();
			long availableBlocks = (long)statFs.getAvailableBlocks();

			ansLong = blockSize * availableBlocks;
			new StringBuilder().append(path).append(": available size = ").append(ansLong).append(
							",  block size = ").append(blockSize).append(",  available block count = ").append(
							availableBlocks);
		} catch (Exception e) {
		    // ignore
		}
		return ansLong;
	}


	/**
	 * Same lookup as getExternalStorageAvailSize but multiplied by the total block count, giving
	 * the volume's capacity rather than its free space.
	 */
	@SuppressWarnings("deprecation")
	@Jni
	public long getExternalStorageTotalSize(String path) {
		long ansLong = 0;
		if (path == null || path.trim().length() == 0) { // get external storage directory
			File ansFile = Environment.getExternalStorageDirectory();
			if (ansFile == null || ansFile.getPath() == null) {
				return ansLong;
			}
			path = ansFile.getPath();
		}
		try {
			StatFs statFs = new StatFs(path);
			long blockSize = (long)statFs.getBlockSize();
			long blockCount = (long)statFs.getBlockCount();

			ansLong = blockSize * blockCount;
			new StringBuilder().append(path).append(": total size = ").append(ansLong).append(",  block size = ").append(
							blockSize).append(",  block count = ").append(blockCount);
		} catch (Exception e) {
		    // ignore
		}
		return ansLong;
	}

	/**
	 * Free bytes on the volume holding path, defaulting to the data directory when path is null or
	 * blank; 0 on any failure.
	 */
	@SuppressWarnings("deprecation")
	@Jni
	public long getInternalStorageAvailSize(String path) {
		long ansLong = 0;
		if (path == null || path.trim().length() == 0) { // get data directory
			File ansFile = Environment.getDataDirectory();
			if (ansFile == null || ansFile.getPath() == null) {
				return ansLong;
			}
			path = ansFile.getPath();
		}
		try {
			StatFs statFs = new StatFs(path);
			long blockSize = (long)statFs.getBlockSize();
			long availableBlocks = (long)statFs.getAvailableBlocks();

			ansLong = blockSize * availableBlocks;
			new StringBuilder().append(path).append(": available size = ").append(ansLong).append(
							", block size = ").append(blockSize).append(", available block count = ").append(
							availableBlocks);
		} catch (Exception e) {
				// ignore
		}
		return ansLong;
	}


	/**
	 * Total bytes of the volume holding path, defaulting to the data directory when path is null
	 * or blank; 0 on any failure.
	 */
	@SuppressWarnings("deprecation")
	@Jni
	public long getInternalStorageTotalSize(String path) {
		long ansLong = 0;
		if (path == null || path.trim().length() == 0) { // get data directory
			File ansFile = Environment.getDataDirectory();
			if (ansFile == null || ansFile.getPath() == null) {
				return ansLong;
			}
			path = ansFile.getPath();
		}
		try {
			StatFs statFs = new StatFs(path);
			long blockSize = (long)statFs.getBlockSize();
			long blockCount = (long)statFs.getBlockCount();

			ansLong = blockSize * blockCount;
			new StringBuilder().append(path).append(": total size = ").append(ansLong).append(",  block size = ").append(
							blockSize).append(",  block count = ").append(blockCount);
		} catch (Exception e) {
				// ignore
		}
		return ansLong;
	}

	/**
	 * Returns whether an activity was started for fileName, which must not be null. The extension
	 * is the text after the last dot, lower-cased; with no dot lastIndexOf gives -1, so the whole
	 * name is used. For report.PDF the extension is pdf, found in row 5, so the first try uses
	 * MIME_TYPES[5]; with no matching row the type is null.
	 */
	@Jni
	public boolean openExecuteFile(String fileName) {
		int extp = fileName.lastIndexOf('.');
		String ext = fileName.substring(extp + 1).toLowerCase();
		int type = -1;
		// Stops at the first matching row; type stays -1 when nothing matches.
		for (int i = 0; i < EXTENSIONS_BY_TYPE.length; i++) {
			for (int j = 0; j < EXTENSIONS_BY_TYPE[i].length; j++) {
				if (EXTENSIONS_BY_TYPE[i][j].equals(ext)) {
					type = i;
					break;
				}
			}
			if (type != -1) break;
		}
		String mimeType = type != -1 ? MIME_TYPES[type] : null;
		Uri u = null;
		// Paths under /sdcard/ become file Uris; anything else goes through Uri.parse as it
		// stands.
		if (fileName.startsWith("/sdcard/") || fileName.startsWith("/mnt/sdcard/")) {
			try {
				// When the external storage directory lies under /mnt/sdcard, a /sdcard/ name gets
				// the /mnt prefix to match it, e.g. /sdcard/a.txt becomes /mnt/sdcard/a.txt.
				if (!fileName.startsWith("/mnt/sdcard/")) {
					String sdcard = Environment.getExternalStorageDirectory().toString();
					if (sdcard != null && sdcard.startsWith("/mnt/sdcard")) {
						fileName = "/mnt" + fileName;
					}
				}
				u = Uri.fromFile(new File(fileName));
			} catch (Exception e) {
			}
			// If Uri.fromFile threw, the file Uri is built by hand from the possibly prefixed
			// name.
			if (u == null) {
				u = Uri.parse("file://" + fileName);
			}
		} else {
			u = Uri.parse(fileName);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(u, mimeType);
		boolean isDone = false;
		try {
			context.startActivity(intent);
			isDone = true;
		} catch(Exception ex) {
			// The first start failed, for example with no app for the table's type; retry once
			// with the platform's type for the extension, which is null when it knows none, and
			// return false if that fails too.
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(u, mimeType);
			try {
				context.startActivity(intent);
				isDone = true;
			} catch(ActivityNotFoundException anfe) {
			} catch(Exception e) {
			}
		}
		return isDone;
	}

	/**
	 * Lets native code release the state made by nativeConstructor when this object is collected.
	 */
	@Override
	public void finalize() {
		nativeFinalize();
	}
}
