/*
 * Holds up to three cache stores as static state: app data, external storage and the system cache
 * directory. init builds them once, dividing each size cap by a policy factor, and records the
 * largest per-entry limits across stores. selectStore walks a preference order to find the first
 * usable store with room. The other helpers give paths, block sizes and low-space flags, and
 * archive the current directories.
 */
package com.uc.webview.network;

import android.content.Context;
import android.os.Environment;

import com.uc.webview.utils.DeviceInfo2;

import java.io.File;

public class HttpCacheStore {
	// cache directory name used in each store
	private static String cacheSubdir;
	// store indexes: 0 local, 1 sdcard, 2 system cache
	private static final short[] cacheOrder = { 0, 2, 1 };
	/**
	 * Prefers external storage, then the system cache; -1 marks a slot that is skipped.
	 */
	private static final short[] imageCacheOrder = { 1, 2, -1 };
	/**
	 * Per-index quota caps of 10, 100 and 20 MiB, divided by n2em in init.
	 */
	private static final long maxSizes[] = new long[] { 10 << 20, 100 << 20, 20 << 20 };
	final static long minSizes[] = new long[] { 24 << 20, 100 << 20, 24 << 20 };
	/**
	 * Image entry caps of 0, 1 MiB and 128 KiB; with 0, no image entry of more than zero bytes
	 * fits store 0.
	 */
	private static final long reserveSizes[] = new long[] { 0, 1 << 20, 128 << 10, };
	private static CacheDirectory stores[] = new CacheDirectory[] { null, null, null };
	private static int storeCount = 0;
	private static long maxEntrySize = 0;
	private static long maxImageEntrySize = 0;

	/**
	 * Returns a store index, or -1 when none fits or init has not run, because storeCount is then
	 * 0. An entry counts as an image when importance is 6 or its content type contains "image".
	 */
	public static int selectStore(String contentType, int importance,
			long lastMod, long size) {
		long frees[] = CacheUtils.getStoreUsage();
		short order[] = cacheOrder;
		if (importance == 6
				|| (contentType != null && contentType.indexOf("image") >= 0)) {
			// The image order is used only when lastMod is more than a day ahead of now; otherwise
			// images use the default order.
			if (lastMod > System.currentTimeMillis() + 24 * 3600 * 1000) {
				order = imageCacheOrder;
			}
		}
		int store = -1;
		for (int i = 0; i < storeCount; i++) {
			int si = order[i];
			if (si == -1)
				continue;
			if (stores[si] == null || !stores[si].isUsable())
				continue;
			// A store is accepted when its usage plus size stays below the quota and size is
			// within the entry limit. With a 5 MiB quota and 4.5 MiB used, a 600 KiB entry goes to
			// the next store.
			if (frees[si] + size < stores[si].quotaBytes) {
				long entryLimit = stores[si].entryLimit;
				if (importance == 6
						|| (contentType != null && contentType
								.indexOf("image") >= 0)) {
					// take the image files into account
					entryLimit = stores[si].imageEntryLimit;
				}
				if (size > entryLimit) {
					continue;
				}
				store = si;
				break;
			}
		}
		return store;
	}

	public static String getCacheSubdir() {
		return cacheSubdir;
	}

	public static String getStoreDir(int si) {
		String dir = null;
		if (si < storeCount && stores[si] != null) {
			dir = stores[si].dirPath;
		}
		return dir;
	}

	public static String getStorePath(String hash, int store) {
		String local = null;
		if (store < storeCount && stores[store] != null) {
			local = stores[store].dirPath + "/" + hash;
		}
		return local;
	}

	/**
	 * Policy 1 uses "httpCache" plus oem as the subdirectory and divides every cap by 5, so store
	 * 1 gets 20 MiB instead of 100 MiB.
	 */
	public synchronized static boolean init(Context context, short policy, String oem) {
		int n2em = 1;
		boolean isUsable = false;
        if (policy == 1) {
            cacheSubdir = "httpCache"+ oem;
            n2em = 5;
		} else {
            cacheSubdir = "httpCache";
        }
		// Stores are only built on the first call; later calls report whether they are usable.
		if (storeCount != 0) {
			for (CacheDirectory store : stores) {
				isUsable |= store != null && store.isUsable();
			}
		} else {
			assert context != null;
			// 1. local
			String local = context.getApplicationInfo().dataDir;
			String localCacheStorePath = null;
			if (local != null) {
				localCacheStorePath = local + "/" + "UCMobile" + "/" + cacheSubdir;
				stores[0] = new CacheDirectory(0,
						local, localCacheStorePath, maxSizes[0] / n2em,
						minSizes[0],
						reserveSizes[0],
						null);
				stores[0].lowerPriority();
				isUsable = (stores[0].isUsable());
				if (isUsable) {
					// The maximum entry sizes start from store 0's limits and are raised by later
					// stores through Math.max.
					maxEntrySize = stores[0].entryLimit;
					maxImageEntrySize = stores[0].imageEntryLimit;
				}
			}
			// 2. sdcard
			try {
				String sdcardState = Environment.getExternalStorageState();
				if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
					File sdcardBase = Environment.getExternalStorageDirectory();
					if (sdcardBase != null) {
						String sdcardDir = sdcardBase.getAbsolutePath() + "/"
								+ "UCDownloads/cache/" + context.getPackageName()
								+ "/" + cacheSubdir;
						// The fallback is the older path without the package name; CacheDirectory
						// moves it into sdcardDir when sdcardDir does not exist yet.
						stores[1] = new CacheDirectory(1,
								sdcardBase.getAbsolutePath(), sdcardDir, maxSizes[1] / n2em,
										minSizes[1],
										reserveSizes[1],
										sdcardBase.getAbsolutePath()
												+ "/UCDownloads/cache"
												+ "/" + cacheSubdir);
						if (stores[1] != null) {
							isUsable |= (stores[1]
									.isUsable());
							maxEntrySize = Math.max(maxEntrySize,
									stores[1].entryLimit);
							maxImageEntrySize = Math.max(maxImageEntrySize,
									stores[1].imageEntryLimit);
						}
					}
				}
			} catch (Exception ignore) {

			}
			// 3. cache/
			File systemBase = context.getCacheDir();
			if (systemBase != null) {
				String systemDir = systemBase.getAbsolutePath() + "/"
						+ cacheSubdir;
				stores[2] = new CacheDirectory(2,
						systemBase.getAbsolutePath(), systemDir, maxSizes[2] / n2em,
								minSizes[2],
								reserveSizes[2],
								null);
				if (stores[2] != null) {
					isUsable |= (stores[2]
							.isUsable());
					maxEntrySize = Math.max(maxEntrySize,
							stores[2].entryLimit);
					maxImageEntrySize = Math.max(maxImageEntrySize,
							stores[2].imageEntryLimit);
				}
			}
			// storeCount becomes 3 even when some stores are null, so callers check stores[i] for
			// null.
			storeCount = stores.length;
		}
		return isUsable;
	}

	/**
	 * Uses the largest limits found across stores; importance is not considered here, unlike in
	 * selectStore.
	 */
	public static boolean isEntrySizeAllowed(String contentType, long len) {
		long lenLimit = maxEntrySize;
		if (contentType != null && contentType.indexOf("image") >= 0) {
			lenLimit = maxImageEntrySize;
		}
		if (len > lenLimit) {
			return false;
		}
		return true;
	}

	public static int getStoreCount() {
		return storeCount;
	}

	public static int getBlockSize(int si) {
		int blockSize = 4096;
		if (si < storeCount && stores[si] != null) {
			blockSize = stores[si].blockSize;
		}
		return blockSize;
	}

	/**
	 * Recomputes each store's space, but the global maximum entry sizes can only rise, never fall.
	 */
	public static void refreshSizes() {
		for (int i = 0; i < storeCount; i++) {
			if (stores[i] != null) {
				stores[i].updateSpace();
				maxEntrySize = Math.max(maxEntrySize,
						stores[i].entryLimit);
				maxImageEntrySize = Math.max(maxImageEntrySize,
						stores[i].imageEntryLimit);
			}
		}
	}

	/**
	 * A store is low when its usage is within a tenth of its quota, with that margin capped at 2
	 * MiB. For a 50 MiB quota it is low from 48 MiB used; a zero quota with zero usage is also
	 * low.
	 */
	private static boolean isStoreLow(int si) {
		long frees[] = CacheUtils.getStoreUsage();
		if (stores[si] != null) {
			long leave = stores[si].quotaBytes / 10;
			// up to 2M to be left
			if (leave > 2 << 20) {
				leave = 2 << 20;
			}
			if (frees[si] + leave >= stores[si].quotaBytes) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Renames each existing store directory to dirPath_N, using the first N from 1 that is free,
	 * then recreates an empty directory with mode 771. For example, when httpCache_1 exists, the
	 * next archive is httpCache_2.
	 */
	public static void archiveStores() {
		for (int i = 0; i < storeCount; i++) {
			if (stores[i] == null) {
				continue;
			}
			// rename directory
			CacheDirectory cs = stores[i];
			File dir = new File(cs.dirPath);
			if (dir.exists()) {
				int index = 1;
				File archive;
				do {
					String archivePath = dir.getPath() + "_" + (index++);
					archive = new File(archivePath);
				} while (archive.exists());
				if (dir.renameTo(archive)) {
					assert cs.dirPath != null;
					dir = new File(cs.dirPath);
					if (!dir.exists() && dir.mkdirs()) {
						DeviceInfo2.chmod(dir.toString(), "771"); // rwxrwx--x
					}
				}
			}
		}
	}

	/**
	 * Missing stores leave null slots in the returned array.
	 */
	public static String[] getStoreDirs() {
		String[] dirs = new String[storeCount];
		for (int i = 0; i < storeCount; i++) {
			if (stores[i] != null)
				dirs[i] = stores[i].dirPath;
		}
		return dirs;
	}

	public static boolean[] getStoreLowFlags() {
		boolean [] result = new boolean[3];
		for (int i = 0; i < 3; i++) {
			result[i] = isStoreLow(i);
		}
		return result;
	}

	/**
	 * Low when both the system cache and external stores are low, or when store 0's usage exceeds
	 * its quota by 2 MiB or more.
	 */
	public static boolean isDiskLow() {
		long[] frees = CacheUtils.getStoreUsage();
		return (isStoreLow(2) && isStoreLow(1))
				|| (stores[0] != null && frees[0] >= stores[0].quotaBytes
						+ (2 << 20));
	}
}
