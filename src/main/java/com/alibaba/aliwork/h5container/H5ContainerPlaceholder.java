/*
 * Declares an empty final class with no members or behavior.
 */
package com.alibaba.aliwork.h5container;

public final class H5ContainerPlaceholder {
}
