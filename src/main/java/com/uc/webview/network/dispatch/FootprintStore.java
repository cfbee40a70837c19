/*
 * Persists Java-serialized objects in files under the device data directory, with one fixed file
 * per integer key. Footprint saves and reloads its Snapshot under keyFootprint. The other keys
 * have their own files and also serve as the record type codes that Footprint passes to
 * StatReporter2. Each read and write opens a fresh stream, and the only state kept is the
 * key-to-path map built in the constructor.
 */
package com.uc.webview.network.dispatch;

import com.pnf.dex2jar0;
import com.uc.webview.utils.DeviceInfo2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public  final class FootprintStore {
	public static int keyFootprint = 0;
	public static int keyHost = 1;
	public static int keyUrl = 2;
	public static int keyHostPrint = 3;
	public static int keyUrlPrint = 4;
	private static FootprintStore instance = null;
	private String baseDir = null;
	private Map<Integer, String> pathsByKey;

	public FootprintStore() {

		this.baseDir = DeviceInfo2.getDataDirectory();
		this.pathsByKey = new HashMap();
		this.pathsByKey.put(Integer.valueOf(keyFootprint), this.baseDir
				+ "/footprint");
		this.pathsByKey.put(Integer.valueOf(keyHost), this.baseDir + "/host");
		this.pathsByKey.put(Integer.valueOf(keyUrl), this.baseDir + "/url");
		this.pathsByKey.put(Integer.valueOf(keyHostPrint), this.baseDir
				+ "/hostprint");
		this.pathsByKey.put(Integer.valueOf(keyUrlPrint), this.baseDir
				+ "/urlprint");

	}

	public static synchronized FootprintStore getInstance() {
		// The private field is never assigned here, so this returns the holder's store, which is
		// built on first use.
		return instance == null ? InstanceHolder.instance : instance;
	}

	private static Object readFile(String path) {
		File f = new File(path);
		// A missing file, a read error and an unknown class all give null, which callers treat as
		// no stored value.
		if (f.exists()) {
			try {
				FileInputStream fin = new FileInputStream(f);
				ObjectInputStream oin = new ObjectInputStream(fin);
				Object obj =  oin.readObject();
				fin.close();
				oin.close();
				return obj;
			} catch (FileNotFoundException e) {
			} catch (IOException | ClassNotFoundException e) {
			}
		}
		return null;
	}
	
	private static boolean writeFile(String path, Object obj) {
		File f = new File(path);
		try {
			FileOutputStream fout = new FileOutputStream(f);
			ObjectOutputStream oout = new ObjectOutputStream(fout);
			oout.writeObject(obj);
			fout.close();
			oout.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return true;
	}

	public final Object loadValue(int key) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// An unmapped key yields a null path, which makes new File throw NullPointerException.
		return readFile((String) this.pathsByKey.get(Integer.valueOf(key)));
	}

	public final boolean saveValue(int key, Object obj) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return writeFile((String) this.pathsByKey.get(Integer.valueOf(key)), obj);
	}

	public final void removeValue(int key) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		String path = (String) this.pathsByKey.get(Integer.valueOf(key));
		File f = new File(path);
		// Deleting a file that is not there is a no-op.
		if (f.exists()) {
			f.delete();
		}
	}

	/** Builds the store on first use. */
	private static final class InstanceHolder {
		static final FootprintStore instance = new FootprintStore();
	}
}
