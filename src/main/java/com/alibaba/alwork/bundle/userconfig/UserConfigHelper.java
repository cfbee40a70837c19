/*
 * Declares an empty final class that has no fields or methods.
 */
package com.alibaba.alwork.bundle.userconfig;

public final class UserConfigHelper {
}
