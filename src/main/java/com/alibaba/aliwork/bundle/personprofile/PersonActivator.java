/*
 * Registers the ProfileServiceImpl singleton as the context's global ProfileService when the
 * bundle initializes, ignoring the JSON param, and unregisters that service type on deinit.
 */
package com.alibaba.aliwork.bundle.personprofile;

import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.extension.BasicBundleActivator;

import org.json.JSONObject;

public class PersonActivator extends BasicBundleActivator {

    @Override
    protected void initWithParam(BundleContext context, JSONObject param) {
        context.registerGlobalService(ProfileService.class, ProfileServiceImpl.getInstance());
    }

    @Override
    protected void deinit(BundleContext context) {
        context.unregisterGlobalService(ProfileService.class);
    }
}
