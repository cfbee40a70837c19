/*
 * Holds two int constants, activity_main and activity_main2, with consecutive values.
 */
package com.alibaba.obravex.resource.view;

public final class LayoutResources{
    public static final int activity_main = 2130968610;

    public static final int activity_main2 = 2130968611;

}
