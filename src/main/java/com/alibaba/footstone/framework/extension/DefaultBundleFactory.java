/*
 * Creates bundles for a context, asking the delegate first when one is present and falling back to
 * a new BundleImpl when there is no delegate or it returns null; the public constructor leaves the
 * delegate null.
 */
package com.alibaba.footstone.framework.extension;

import com.alibaba.footstone.framework.Bundle;
import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.BundleFactory;

public final class DefaultBundleFactory implements BundleFactory {

    private final BundleFactory delegate;

    public DefaultBundleFactory() {
        this.delegate = null;
    }

    @Override
    public final Bundle createBundle(String activator, BundleContext context) {
        if (delegate == null) {
            return new BundleImpl(context);
        } else {
            Bundle bundle = delegate.createBundle(activator, context);
            if (bundle != null) {
                return bundle;
            } else {
                return new BundleImpl(context);
            }
        }
    }

}
