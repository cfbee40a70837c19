/*
 * Declares an empty final class in the workspace package, with no fields or methods.
 */
package com.alibaba.aliwork.bundle.workspace;

/**
 * Being final, it cannot be subclassed, and it keeps Java's implicit public no-argument
 * constructor.
 */
public final class WorkspaceResourceUtils {
}
