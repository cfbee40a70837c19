/*
 * Deletes cache files on a background HandlerThread through a lazily created singleton Handler,
 * pausing between deletions so disk work stays slow. Message codes choose the work: scanning
 * stores for names CacheUtils rejects, deleting a given or trimmed list, removing entries through
 * CacheManager, or wiping the archived cache directories. File removal is bracketed by
 * CacheManager.resetBusy and resetBusyState. The slowest single deletion, kept in maxDeleteMs, is
 * passed to the stats afterwards.
 */
package com.uc.webview.network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.uc.webview.utils.DebugUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CacheRemoverHandler extends Handler {
	private static CacheRemoverHandler sInstance = null;
	public static final int MSG_REMOVE_ALL = 101;
	public static final int MSG_DELETE_CACHE_FOOTMARK_FILES = 102;
	public static final int MSG_QUIT = 103;
	public static final int MSG_BG_TRIM = 104;
	public static final int MSG_DELETE_CACHE_NODES = 105;
	private final int sleepBudgetMs = 200;
	private long maxDeleteMs = 0;
	private long totalDeleteMs = 0;
	private long deletedCount = 0;

	private CacheRemoverHandler(Looper looper) {
		super(looper);
	}

	/**
	 * Created on the first call; if starting the thread or creating the handler throws, the
	 * exception is swallowed and null can be returned.
	 */
	public static CacheRemoverHandler getInstance() {
		if (sInstance == null) {
			HandlerThread thread = new HandlerThread("CacheRemoverThread",
					Process.THREAD_PRIORITY_BACKGROUND);
			try {
				thread.start();
				sInstance = new CacheRemoverHandler(thread.getLooper());
				
				DebugUtils.checkLooper(thread.getLooper());
			} catch (Exception e) {
			}
		}
		return sInstance;
	}

	/**
	 * Takes names from the front of the list, so the list is emptied unless an exception stops the
	 * loop early. Each name is joined to rootPath with "/", or used as given when rootPath is
	 * null.
	 */
	private void deleteFiles(String rootPath, List<String> files) {
		long lastPostTime = System.currentTimeMillis();
		while (files.size() > 0) {
			File file;
            String filePath = files.remove(0);
            if (rootPath != null) {
                file = new File(rootPath + "/" + filePath);
            } else {
                file = new File(filePath);
            }
			try {
				if (file.exists()) {
					file.delete();
					long elapsedTime = System.currentTimeMillis() - lastPostTime;
					if (elapsedTime > maxDeleteMs) {
						maxDeleteMs = elapsedTime;
					}
					if (elapsedTime <= 0L)
						elapsedTime = 1L;
					// pause between deletions, longer when a deletion was slow
					long n2 = sleepBudgetMs / elapsedTime;
					if (n2 <= 0L)
						n2 = 1L;
					// The pause is 800 / max(1, 200 / elapsed) ms, using integer division. A 10 ms
					// deletion gives n2 = 20 and a 40 ms pause; a 250 ms deletion gives n2 = 0,
					// raised to 1, and an 800 ms pause.
					Thread.sleep(800L / n2);
					lastPostTime = System.currentTimeMillis();
				}
			} catch (Exception e) {
				// Any exception, including an interrupted sleep, abandons the rest of the list.
				return;
			}
		}
	}

	private static void deleteCacheEntries(List<String> files) {
		for (String entry : files) {
			CacheManager.getInstance().deleteCacheEntry(entry);
		}
	}

	/**
	 * Collects full paths of directories that sit beside any store directory and are named
	 * cacheSubdir plus "_", which is the naming archiveStores gives renamed stores.
	 */
	private static List<String> collectCacheEntries() {
		List<String> rootPaths = new ArrayList<String>();
		// change to root path
		List<File> parentDirs = new ArrayList<File>();
		String[] dirs = HttpCacheStore.getStoreDirs();
		for (String path : dirs) {
			if (path != null) {
				parentDirs.add(new File(path).getParentFile());
			}
		}
		// list sub-dirs
		for (File dir : parentDirs) {
			String[] entries = null;
			try {
				entries = dir.list();
			} catch (Exception e) {
			}
			if (entries == null || entries.length == 0)
				continue;
			int count = entries.length;
			for (int i = 0; i < count; i++) {
				String entry = entries[i];
				if (entry
						.startsWith(HttpCacheStore.getCacheSubdir() + "_")) {
				    rootPaths.add(dir.getPath() + "/" + entry);
				}
			}
		}
		return rootPaths;
	}

	/**
	 * A null list means scanning each store directory and deleting every name that
	 * CacheUtils.isValidEntry rejects for that store index. Otherwise the given paths are deleted
	 * as they are.
	 */
	private void removeCacheFiles(List<String> files) {
		CacheManager.resetBusy();
		if (files == null) {
			File index;
			for (int i = 0; i < HttpCacheStore.getStoreCount(); i++) {
				List<String> fileList = new ArrayList<String>();
				String rootPath = HttpCacheStore.getStoreDir(i);
				if (rootPath == null)
					continue;
				try {
					index = new File(rootPath);
					if (!index.exists())
						continue;
					String[] fs = index.list();
					if (fs == null)
						continue;
					for (String entry : fs) {
						if (CacheUtils.isValidEntry(entry, i))
							continue;
						// delete the file
						fileList.add(entry);
					}
					deleteFiles(rootPath, fileList);
				} catch (Exception e) {
					// A failure in one store moves on to the next store instead of ending the
					// whole removal.
					continue;
				}
			}
		} else {
			deleteFiles(null, files);
		}
		CacheManager.resetBusyState();
		CacheManager.getStats().updateMaxFootprint(maxDeleteMs);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_DELETE_CACHE_FOOTMARK_FILES:
            // The counters are reset so the footprint reported afterwards reflects only this run.
            totalDeleteMs = 0;
            deletedCount = 0;
            maxDeleteMs = 0;
			// msg.obj must be a List<String> of full paths, or null to request the store scan.
			removeCacheFiles((List<String>) msg.obj);
			break;
		case MSG_QUIT:
			DebugUtils.checkLooper(Looper.myLooper());
			break;
		case MSG_BG_TRIM:
			List<String> files = CacheUtils.collectTrimFiles();
			if (files == null)
				break;
			removeCacheFiles(files);
			break;
		case MSG_DELETE_CACHE_NODES:
			// msg.obj must be a List<String>; its entries are passed to CacheManager, not deleted
			// here.
			List<String> oldCacheFiles = (List<String>) msg.obj;
			deleteCacheEntries(oldCacheFiles);
			break;
		case MSG_REMOVE_ALL:
			totalDeleteMs = 0;
            deletedCount = 0;
            maxDeleteMs = 0;
			CacheManager.resetBusy();
			List<String> cachePaths = collectCacheEntries();
			List<String> cacheFiles = new ArrayList<String>();
			// deleteFiles consumes cacheFiles, so each directory starts from an empty list once
			// the previous deletion finished.
			for (int i = 0; i < cachePaths.size(); i++) {
				String path = cachePaths.get(i);
				File dirtmp = new File(path);
				if (dirtmp.isDirectory()) {
					String[] paths = dirtmp.list();
					if (paths != null) {
						for (String entry : paths) {
							cacheFiles.add(entry);
						}
					}
				}
				// the empty name removes the directory itself
				cacheFiles.add("");
				// Children are deleted first, then the empty name resolves to the directory path
				// itself, which can be removed once empty.
				deleteFiles(path, cacheFiles);
			}
			CacheManager.resetBusyState();
			CacheManager.getStats().updateMaxFootprint(maxDeleteMs);
			break;
		default:
			break;
		}
	}
}
