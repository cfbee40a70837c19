/*
 * Declares a final class with no fields or methods, so it defines no values.
 */
package com.alibaba.obravex.resource.values;

public final class ValueRootResources{
}
