/*
 * Declares an empty final class with no fields or methods.
 */
package com.alibaba.aliwork.bundle.personprofile;

public final class ResourceStub {
}
