package com.alibaba.smartoa;

/**
 * 占位用的类
 */
public final class Placeholder {}
