package com.alibaba.aliwork.bundle.mainpage.service;

/**
 * Holds no members. The callback interfaces below are named as its nested types and are used only
 * through those names.
 */
public final class Interfaces {
}
