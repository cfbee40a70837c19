/*
 * Runtime record of one bundle that creates its activator and drives it through start, lazyInit
 * and stop. Each lifecycle call locks the bundle, so these calls never overlap on one instance,
 * while the volatile state lets getState be read without the lock. lazyInit and stop reach the
 * activator only while state is 1, which a successful start sets.
 */
package com.alibaba.footstone.framework.extension;

import android.text.TextUtils;

import com.alibaba.footstone.framework.Bundle;
import com.alibaba.footstone.framework.BundleActivator;
import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.BundleFrameworkException;
import com.pnf.dex2jar0;

import org.json.JSONObject;

public final class BundleImpl implements Bundle {

    protected final BundleContext context;

    protected BundleActivator activator;
    private String name;
    private String version;
    // 1: started, 2: stopped
    protected volatile int state = 2;

    BundleImpl(BundleContext context) {
        this.context = context;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final String getVersion() {
        return version;
    }

    @Override
    public final void lazyInit() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        synchronized (this) {
            if (state == 1) {
                activator.lazyInit(context);
            }
        }
    }

    @Override
    public final boolean start(String name, String version, String bundleActivator, JSONObject param) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        synchronized (this) {
            // Starting an already started bundle does nothing and returns false; a stopped bundle
            // can be started again with a fresh activator.
            if (state == 1) {
                return false;
            }

            this.name = name;
            this.version = version;

            try {
                // An empty activator name falls back to BasicBundleActivator; otherwise the named
                // class must have an accessible no-argument constructor.
                if (TextUtils.isEmpty(bundleActivator)) {
                    activator = new BasicBundleActivator();
                } else {
                    Class<?> activatorClass = Class.forName(bundleActivator);
                    activator = (BundleActivator) activatorClass.newInstance();
                }
                activator.start(context, param);
                // State becomes 1 only after activator.start returns, so an exception from it
                // leaves the bundle stopped, though name and version are already updated.
                state = 1;
                return true;
            } catch (ClassNotFoundException e) {
                throw new BundleFrameworkException("Failed to find activator class:" + bundleActivator);
            } catch (InstantiationException e) {
                throw new BundleFrameworkException("Can't get new instance of activator:" + bundleActivator);
            } catch (IllegalAccessException e) {
                throw new BundleFrameworkException("Activator constructor can't access:" + bundleActivator);
            } catch (NullPointerException e) {
                throw new BundleFrameworkException("No value for bundle-activator:" + bundleActivator + " name:" + name, e);
            }
        }
    }

    @Override
    public final void stop() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        synchronized (this) {
            if (state == 1) {
                // State is set to 2 before activator.stop runs, so the bundle counts as stopped
                // even if stop throws.
                state = 2;
                activator.stop(context);
            }
        }
    }

}
