/*
 * Buffers log records in memory and appends them to one file per formatted date inside a storage
 * directory. The level methods filter by ProtocolConstants.logLevel, add a record under the lock,
 * call flushPending, then forward the message to the delegate when one is set. flushPending writes
 * only once the buffer reaches maxPending records, calling prepareFile to open the stream or
 * reopen it when the day's file is new. A failure to create the directory, the file or the stream
 * turns the logger off, and nothing in this class turns it back on.
 */
package com.selrovel.protocol.log;

import com.selrovel.protocol.ProtocolConstants;
import com.selrovel.protocol.util.DateUtils;
import com.pnf.dex2jar0;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLogger implements Logger {
    /**
     * Stays open across flushes and is closed only when prepareFile has to create the target file
     * anew.
     */
    FileOutputStream stream;
    Logger delegate;
    /**
     * Swapped for a fresh list on each flush, so a record is never written twice.
     */
    List<LogRecord> pending = new ArrayList();
    ReentrantLock lock = new ReentrantLock();
    /**
     * Set only by the constructor when the storage directory exists; cleared on a file or stream
     * failure, after which records are neither buffered nor written.
     */
    boolean enabled = false;
    boolean autoFlush = false;
    boolean keepOpen = false;
    private final String fieldSeparator = " ";
    final String lineSeparator = System.getProperty("line.separator");
    String prefix;
    FileOpenListener rollListener;
    /**
     * Flush threshold: with the default of 20, nothing reaches disk until the twentieth record is
     * buffered.
     */
    int maxPending;
    File logDir;

    public FileLogger(File storage, String name) {
        this(storage, name, false, false, null, 20);
    }

    public FileLogger(File storage, String name, boolean autoFlush, boolean keepOpen, FileOpenListener listener, int bufferSize) {
        this.prefix = name;
        this.rollListener = listener;
        this.autoFlush = autoFlush;
        this.keepOpen = keepOpen;
        this.maxPending = bufferSize;
        if (storage != null && storage.exists()) {
            this.enabled = true;
            this.logDir = storage;
        }
    }

    public final File fileFor(Date date) {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        // With prefix "net", the file is logDir/net_ followed by DateUtils.formatDate(date) and
        // ".log", so each new formatted date starts a new file.
        return new File(this.logDir, String.format("%s_%s.log", new Object[]{this.prefix, DateUtils.formatDate(date)}));
    }

    private boolean prepareFile(File f) {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        boolean haveFile = false;
        if (!f.exists()) {
            try {
                if (!f.getParentFile().exists()) {
                    if (!f.getParentFile().mkdirs()) {
                        this.enabled = false;
                        return false;
                    }
                }
                if (!f.createNewFile()) {
                    this.enabled = false;
                    return false;
                } else if (this.stream != null) {
                    this.stream.close();
                    this.stream = null;
                }
            } catch (IOException e) {
                this.enabled = false;
                return false;
            }
        }
        if (this.stream == null) {
            try {
                // Append mode keeps earlier records when the same day's file is reopened.
                this.stream = new FileOutputStream(f, true);
                if (this.rollListener != null) {
                    this.rollListener.onFileOpened();
                }
                haveFile = true;
            } catch (FileNotFoundException e2) {
            }
        }
        // True only when this call opened a stream; flushPending ignores the result and checks
        // stream instead.
        return haveFile;
    }

    public final void flushPending() {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        // Checked after every add, so with maxPending 20 the twentieth record sends all 20 to disk
        // and buffering restarts from an empty list.
        if (this.pending.size() >= this.maxPending) {
            try {
                File f = fileFor(new Date());
                prepareFile(f);
                List<LogRecord> work = this.pending;
                this.pending = new ArrayList();
                if (this.stream != null) {
                    // Once the day's file is larger than ProtocolConstants.maxLogFileSize, the
                    // swapped-out batch is discarded unwritten, so the file stops growing until
                    // the date changes.
                    if (f.length() <= ProtocolConstants.maxLogFileSize) {
                        for (LogRecord r : work) {
                            if (r != null) {
                                this.stream.write(r.format().toString().getBytes("utf-8"));
                            }
                        }
                        this.stream.flush();
                    }
                    return;
                }
                // Reached only when no stream could be opened, and from then on logging stops.
                this.enabled = false;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void debug(String message) {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        log(Level.DEBUG, message, null);
        if (this.delegate != null) {
            this.delegate.debug(message);
        }
    }

    @Override
    public final void debug(String format, Object... args) {
        // Formatting happens before the enabled and level checks, so a bad format throws even when
        // the record would be dropped.
        debug(String.format(format, args));
    }

    @Override
    public final void info(String message) {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        log(Level.INFO, message, null);
        if (this.delegate != null) {
            this.delegate.info(message);
        }
    }

    @Override
    public final void info(String format, Object... args) {
        info(String.format(format, args));
    }

    @Override
    public final void warn(String message) {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        log(Level.WARN, message, null);
        if (this.delegate != null) {
            this.delegate.warn(message);
        }
    }

    @Override
    public final void warn(String format, Object... args) {
        warn(String.format(format, args));
    }

    @Override
    public final void error(String message) {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        log(Level.ERROR, message, null);
        if (this.delegate != null) {
            this.delegate.error(message);
        }
    }

    @Override
    public final void error(String message, Throwable thr) {
        log(Level.ERROR, message, thr);
        if (this.delegate != null) {
            this.delegate.error(message, thr);
        }
    }

    public final void warnFirst(String message) {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        if (this.enabled) {
            this.lock.lock();
            try {
                // Inserted at index 0 so this warning is written ahead of everything already
                // buffered; it skips the level filter and is not forwarded to the delegate.
                this.pending.add(0, new LogRecord(this, Level.WARN, message, null));
            } finally {
                this.lock.unlock();
            }
            flushPending();
        }
    }

    private void log(Level level, String message, Throwable thr) {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        if (this.enabled) {
            // Records below ProtocolConstants.logLevel are dropped. The order follows the
            // Level declaration.
            if (level.ordinal() >= ProtocolConstants.logLevel.ordinal()) {
                this.lock.lock();
                try {
                    this.pending.add(new LogRecord(this, level, message, thr));
                } finally {
                    this.lock.unlock();
                }
                flushPending();
            }
        }
    }

    public enum Level {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }
}
