/*
 * Models one cache store directory. The constructor makes sure dirPath exists, moving fallbackPath
 * into it when dirPath is missing. updateSpace then derives the byte quota and the per-entry size
 * limits from the filesystem's free space and this store's value from CacheUtils.getStoreUsage. If
 * the directory can't be created, rootPath is nulled, so updateSpace sees zero free bytes and both
 * limits end at zero, which makes isUsable report false. HttpCacheStore reads the public quota and
 * limit fields when choosing a store.
 */
package com.uc.webview.network;

import android.os.StatFs;

import com.uc.webview.utils.DeviceInfo2;

import java.io.File;

public final class CacheDirectory {
	private int storeIndex;//index number
	public String rootPath;
	public String dirPath;
	private long minFreeBytes;
	public long freeBytes;
	public long quotaBytes;
	private long maxQuotaBytes = 0;
	private long imageEntryCap;
	public long entryLimit = 0;
	public long imageEntryLimit = 0;
	// default directory rank
	private int rank = 16;
	// older location that is moved into dirPath when present
	public String fallbackPath;
	public int blockSize;

	public CacheDirectory(int storeIndex, String rootPath, String dirPath, long maxQuotaBytes,
            long minFreeBytes, long reserveSize, String fallbackPath) {
		assert rootPath != null;
		assert dirPath != null;
		this.storeIndex = storeIndex;
		this.rootPath = rootPath;
		this.dirPath = dirPath;
		this.minFreeBytes = minFreeBytes;
		this.imageEntryCap = reserveSize;
		this.maxQuotaBytes = maxQuotaBytes;
		this.blockSize = 4096;
		this.fallbackPath = fallbackPath;
		assert dirPath != null;
		boolean exists = true;
		File dir = new File(dirPath);
		File fallback = null;
		if (fallbackPath != null) {
			fallback = new File(fallbackPath);
		}
		if (!dir.exists()) {
			// check if fallback exists
			if (fallback != null && fallback.exists()) {
				File parent = new File(dir.getParent());
				if (!parent.exists()) {
					parent.mkdirs();
				}
				// The rename is tried only after the parent exists; if it fails, the mkdirs below
				// still creates an empty directory.
				fallback.renameTo(dir);
			}
			if (!dir.exists() && !dir.mkdirs()) {
				exists = false;
			} else {
				DeviceInfo2.chmod(dir.toString(), "771");
			}
		}
		if (!exists) {
			// self-protect
			this.rootPath = null;
		}
		updateSpace();
	}

	public final void lowerPriority() {
		rank = 4;
	}

	public final void updateSpace() {
		freeBytes = 0;
		if (rootPath != null) {
			try {
				StatFs stats = new StatFs(rootPath);
				// blockSize is replaced by the filesystem's real block size, so the 4096 set in
				// the constructor only remains when StatFs is not queried.
				blockSize = stats.getBlockSize();
				freeBytes = (long) stats.getAvailableBlocks() * blockSize;
			} catch (IllegalArgumentException unused) {
				// error
				freeBytes = 0;
				return;
			}
		}
		// initialize to whole
		quotaBytes = freeBytes;
		long[] frees = CacheUtils.getStoreUsage();
		// partition the store
		if (freeBytes > 0) {
			// 1/4 quota
			quotaBytes = (freeBytes + frees[this.storeIndex]) / 4;
			// Below minFreeBytes the quota shrinks to what the store already holds, so it stops
			// growing, or to zero when it holds nothing.
			if (freeBytes < minFreeBytes) {
				if (frees[this.storeIndex] > 0) {
					quotaBytes = frees[this.storeIndex];
				} else {
					// skip the store
					quotaBytes = 0;
				}
			}
		}
		if (this.quotaBytes > this.maxQuotaBytes) {
			this.quotaBytes = this.maxQuotaBytes;
		}
		// Both limits are a 64th of the quota, capped at 1 MiB for entryLimit and at imageEntryCap
		// for images; a 10 MiB quota gives 163840 bytes.
		this.entryLimit = Math.min(this.quotaBytes / 64, 1 << 20);
		this.imageEntryLimit = Math.min(this.quotaBytes / 64, this.imageEntryCap);
	}

	public final boolean isUsable() {
		if (entryLimit <= 0 && imageEntryLimit <= 0) {
			return false;
		}
		return true;
	}
}
