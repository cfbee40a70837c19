/*
 * init must run first for file output; until then, or if the folder can't be made, lines reach
 * only logcat. Each line opens the file in append mode and closes it again. Both methods share the
 * class lock, so lines never interleave.
 */
package com.uc.webkit.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The core's extra log: each line goes to logcat and, once init has named the file, is appended
 * to UCMobile/extra_log.txt in the app's files.
 */
public final class ExtraLogWriter {
    private static final String TAG = "UCExtraLog";
    private static File logFile;

    private ExtraLogWriter() {
    }

    public static synchronized void init(Context context) {
        File dir = new File(context.getFilesDir(), "UCMobile");
        if (dir.isDirectory() || dir.mkdirs()) {
            logFile = new File(dir, "extra_log.txt");
        }
    }

    /** level is a android.util.Log priority (3 is DEBUG). */
    public static synchronized void log(int level, String message) {
        // String.valueOf turns a null message into the text null, as the concatenation for the
        // file line does too.
        Log.println(level, TAG, String.valueOf(message));
        if (logFile == null) {
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(logFile, true);
            // Each line is a millisecond timestamp, the level number and the message; write errors
            // are dropped silently.
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + level
                    + " " + message + "\n");
        } catch (IOException e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
