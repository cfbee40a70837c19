/*
 * Holds the single PrefsTools that getInstance returns; it is created when this class is first
 * loaded.
 */
package com.alibaba.wukong.utils;

class PrefsToolsHolder {
    public static PrefsTools INSTANCE = new PrefsTools();
}
