/*
 * Holds process-wide settings that can be changed at run time, for request timing and for file
 * logging.
 */
package com.selrovel.protocol;

import com.selrovel.protocol.log.FileLogger;

/**
 * Settings of the protocol client.
 */
public final class ProtocolConstants {
    /** Milliseconds a request waits for its response. */
    public static long requestTimeout = 15000L;
    /** The signed-in user, "openId@domain", for the logs. */
    public static volatile String userId;
    public static FileLogger.Level logLevel = FileLogger.Level.INFO;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, which is two mebibytes.
     */
    public static long maxLogFileSize = 2L * 1024 * 1024;
}
