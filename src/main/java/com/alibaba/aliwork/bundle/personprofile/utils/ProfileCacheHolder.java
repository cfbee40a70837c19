/*
 * Provides one shared ProfileCache, created when this class is first initialized.
 */
package com.alibaba.aliwork.bundle.personprofile.utils;

public final class ProfileCacheHolder {
	
    private final static  ProfileCache instance = new ProfileCache();

    public static ProfileCache getInstance() {
        return instance;
    }
}
