/*
 * Stand-in for the profile-changed hook of the maker's shared library (com.alibaba.aliwork.common,
 * not in the first commit and served nowhere): after a profile is saved, the cached profiles are
 * dropped so that the next lookup reads the saved values.
 */
package com.alibaba.aliwork.common;

import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.footstone.loader.BundleLoader;

public final class ProfileModifiedHook {

    private ProfileModifiedHook() {
    }

    public static void onProfileModified() {
        ProfileService profileService = BundleLoader.getBundleContext().getGlobalService(ProfileService.class);
        if (profileService != null) {
            profileService.clearCache();
        }
    }
}
