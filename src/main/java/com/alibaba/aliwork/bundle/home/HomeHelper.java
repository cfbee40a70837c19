/*
 * Final class with no members; it holds no state and no behaviour.
 */
package com.alibaba.aliwork.bundle.home;

public final class HomeHelper {
}
