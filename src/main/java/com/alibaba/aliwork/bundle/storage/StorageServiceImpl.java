/*
 * Implements both storage interfaces in one object: the service getters return this instance, so
 * key-value calls go to one private SharedPreferences file and object-cache calls go to files
 * under obj_cache. Each cache file is named from its key by fileOf and holds an eight-byte write
 * time followed by the bytes from ObjectBytesUtils. The three cache methods share this object's
 * lock, so reads and writes through one instance never interleave.
 */
package com.alibaba.aliwork.bundle.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.aliwork.bundle.storage.serialization.ObjectBytesUtils;
import com.alibaba.aliwork.log.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * StorageServiceImpl, primary storage in SharedPreferences and the object cache as one file per
 * key under the app's cache directory (the cache time, then the serialized object)
 */
public final class StorageServiceImpl implements StorageService, PrimaryStorage, ObjCache {
    private static final String TAG = "StorageService";

    private final SharedPreferences prefs;
    private final File cacheDir;

    public StorageServiceImpl(Context context) {
        this.prefs = context.getSharedPreferences("aliwork_primary_storage", Context.MODE_PRIVATE);
        // Inside the app cache directory, which the system may empty when storage runs low;
        // getCache then answers null for the lost keys.
        this.cacheDir = new File(context.getCacheDir(), "obj_cache");
    }

    @Override
    public PrimaryStorage getPrimaryStorage() {
        return this;
    }

    @Override
    public ObjCache getObjCache() {
        return this;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getter right after a put already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * The key's UTF-16 units in hex, or for a key too long for that "h" and a SHA-256 of those
     * units, so any key makes a valid file name.
     */
    private File fileOf(String key) {
        // Four hex digits per char, so keys of up to 63 chars give names of at most 252 chars,
        // within the usual 255-byte file name limit; a 64-char key would need 256 and is hashed
        // instead.
        if (key.length() * 4 > 255) {
            // The h prefix can never appear in an all-hex name, so hashed and encoded names never
            // collide; a hashed name is always 65 chars.
            return new File(cacheDir, "h" + sha256Hex(key));
        }
        StringBuilder name = new StringBuilder(key.length() * 4);
        for (int i = 0; i < key.length(); i++) {
            // For the key ab this gives 00610062; every char takes exactly four digits, so
            // different keys give different names.
            name.append(String.format("%04x", (int) key.charAt(i)));
        }
        return new File(cacheDir, name.toString());
    }

    @Override
    public synchronized void cache(String key, Serializable item) {
        byte[] bytes = ObjectBytesUtils.serialize(item);
        // Makes obj_cache on first use and again after something deletes it; if that fails the
        // item is dropped with only a log line.
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            Logger.error(TAG, "cannot make " + cacheDir);
            return;
        }
        DataOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so caching under a key already present
            // replaces both the old object and its time.
            out = new DataOutputStream(new FileOutputStream(fileOf(key)));
            // getCache reads these eight bytes back with readLong; everything after them is the
            // serialized object.
            out.writeLong(System.currentTimeMillis());
            out.write(bytes);
        } catch (IOException e) {
            // Write errors are logged and not thrown to the caller.
            Logger.errorWithThrowable(TAG, "cannot cache " + key, e);
        } finally {
            close(out);
        }
    }

    @Override
    public synchronized CacheEntity getCache(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            long time = in.readLong();
            // The object takes the file length minus the eight-byte time; a file shorter than
            // eight bytes already fails in readLong and gives null.
            byte[] bytes = new byte[(int) file.length() - 8];
            in.readFully(bytes);
            Object item = ObjectBytesUtils.deserialize(bytes);
            // An item that is not Serializable gives null, the same answer as a missing entry.
            return item instanceof Serializable ? new CacheEntity((Serializable) item, time) : null;
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "cannot read cache " + key, e);
            return null;
        } finally {
            close(in);
        }
    }

    @Override
    public synchronized void clearCache() {
        // listFiles answers null when the directory does not exist yet, so clearing before any
        // cache call does nothing; the directory itself is kept and the result of each delete is
        // not checked.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static String sha256Hex(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_16BE));
            // BigInteger(1, ...) reads the digest as a positive number and %064x pads leading
            // zeros, so the result is always 64 hex digits.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is an algorithm every Java platform must provide, so this branch is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // Close errors are swallowed so they never replace the result or the logged cause
                // from the try block.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
