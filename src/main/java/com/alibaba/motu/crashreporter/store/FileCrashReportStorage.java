/*
 * Writes, lists and reads report files inside one directory. The three methods are synchronized on
 * the instance, so a read never overlaps a write through the same object. Save failures are only
 * logged, and read returns null for a file it cannot open.
 */
package com.alibaba.motu.crashreporter.store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps each report as a file in one folder.
 */
public class FileCrashReportStorage implements ICrashReportStorage {
    private final File dir;

    public FileCrashReportStorage(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void save(String name, byte[] data) {
        // mkdirs does nothing when the folder exists, so each save still works if the folder was
        // removed.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(data);
        } catch (Exception e) {
            android.util.Log.e("MotuCrashReporter", "save report failed", e);
        }
    }

    @Override
    public synchronized List<String> list() {
        String[] names = dir.list();
        List<String> list = new ArrayList<>(names == null ? new ArrayList<String>() : Arrays.asList(names));
        // Names sort as strings, so names built by CrashReportSender group by their leading type,
        // for example "1_..." before "3_...".
        java.util.Collections.sort(list);
        return list;
    }

    @Override
    public synchronized byte[] read(String name) {
        File file = new File(dir, name);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            // A read may return fewer bytes than asked for, so the loop goes on until the array is
            // full or the stream ends.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
