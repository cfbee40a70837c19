/*
 * Enum constants naming a log's fields; declaration order fixes each ordinal.
 */
package com.alibaba.mtl.log.model;

/**
 * Fixed fields of a log.
 */
public enum LogField {
    EVENTID, ARG1, ARG2, ARGS
}
