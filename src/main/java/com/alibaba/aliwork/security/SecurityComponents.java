/*
 * Groups the three security wrappers as public fields, which start null.
 */
package com.alibaba.aliwork.security;

public final class SecurityComponents {
    public DynamicDataStore dynamicStore;
    public StaticDataStore staticStore;
    public StaticDataEncryptor staticEncryptor;

    SecurityComponents() {
    }
}
