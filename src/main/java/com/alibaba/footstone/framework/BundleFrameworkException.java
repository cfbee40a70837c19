/*
 * Unchecked, so framework calls need not declare it; the second constructor keeps the underlying
 * cause for the stack trace.
 */
package com.alibaba.footstone.framework;

/**
 * BundleFrameworkException, thrown when the bundle framework cannot go on
 */
public class BundleFrameworkException extends RuntimeException {

    public BundleFrameworkException(String message) {
        super(message);
    }

    public BundleFrameworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
