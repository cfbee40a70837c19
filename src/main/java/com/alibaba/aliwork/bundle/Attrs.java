/*
 * Declares an empty final class that has no fields or methods.
 */
package com.alibaba.aliwork.bundle;

public final class Attrs {


}
