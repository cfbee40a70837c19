package com.selrovel.protocol.log;

/**
 * Declaration order matters: ordinals are compared against the configured log level.
 */
public enum FileLogger$Level {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
