/*
 * Test helpers that locate a stored report file by name and inflate it back to UTF-8 text. The
 * dictionary used for inflating comes from DeflateCompressor's private static buildDictionary,
 * called by reflection.
 */
package com.alibaba.motu.crashreporter;

import com.alibaba.motu.crashreporter.sender.compression.DeflateCompressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.zip.Inflater;

/** Reads the reports the sender stored, inflated with the compressor's dictionary. */
public final class ReportFiles {
    public static String read(File file) throws Exception {
        // buildDictionary is private and is invoked with a null target, which requires it to be
        // static.
        Method dictionary = DeflateCompressor.class.getDeclaredMethod("buildDictionary");
        dictionary.setAccessible(true);
        Inflater inflater = new Inflater();
        inflater.setInput(Files.readAllBytes(file.toPath()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // inflate returns 0 in two cases. When a dictionary is needed, it is supplied and the loop
        // retries. When more input is needed or the stream has finished, the loop stops, so a
        // truncated file yields partial text instead of looping forever.
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && inflater.needsDictionary()) {
                inflater.setDictionary((byte[]) dictionary.invoke(null));
            } else if (n == 0 && (inflater.needsInput() || inflater.finished())) {
                break;
            }
            // A zero-length write after setting the dictionary adds nothing.
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Returns the first file, in listFiles order, whose name has both the prefix and the suffix.
     * An empty suffix matches any name, and a missing directory gives null because listFiles
     * returns null.
     */
    public static File find(File dir, String prefix, String suffix) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith(prefix) && f.getName().endsWith(suffix)) {
                    return f;
                }
            }
        }
        return null;
    }
}
