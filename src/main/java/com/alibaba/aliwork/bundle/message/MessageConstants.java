package com.alibaba.aliwork.bundle.message;

/**
 * An empty holder with no fields or methods.
 */
public final class MessageConstants {
}
