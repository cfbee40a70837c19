package com.alibaba.aliwork.tools;

/**
 * Layout ids of the tools screens.
 */
public final class LayoutResources {
    public static final int activity_recorder = R.layout.activity_recorder;
}
