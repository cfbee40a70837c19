/*
 * Declares an empty final class that has no fields or methods.
 */
package com.alibaba.obravex.tools;

public final class EmptyToolsPlaceholder {}
