/*
 * Lists the logging calls the protocol uses; the format variants take String.format-style
 * arguments, and only error takes a Throwable.
 */
package com.selrovel.protocol.log;

public interface Logger {
    void debug(String message);

    void debug(String format, Object... args);

    void info(String message);

    void info(String format, Object... args);

    void warn(String message);

    void warn(String format, Object... args);

    void error(String message);

    void error(String message, Throwable thr);
}
