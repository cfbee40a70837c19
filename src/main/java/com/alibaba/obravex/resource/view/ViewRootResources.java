/*
 * Declares a final class with no members, so it defines nothing.
 */
package com.alibaba.obravex.resource.view;

public final class ViewRootResources{
}
