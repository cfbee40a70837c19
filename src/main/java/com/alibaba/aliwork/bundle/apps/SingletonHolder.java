/*
 * Holds the single AppListManager, which is built the first time this class is used.
 */
package com.alibaba.aliwork.bundle.apps;

/**
 * 单例持有类
 */
final class SingletonHolder {
    static AppListManager INSTANCE = new AppListManager((byte) 0);
}
