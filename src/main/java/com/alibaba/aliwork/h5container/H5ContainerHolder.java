/*
 * Holds the single H5ContainerManager, created when this class is first initialized; the JVM does
 * that only once, even under concurrent access.
 */
package com.alibaba.aliwork.h5container;

final class H5ContainerHolder {
    final static H5ContainerManager instance = new H5ContainerManager();
}
