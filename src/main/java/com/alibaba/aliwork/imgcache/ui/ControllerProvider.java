/*
 * Abstract factory that RetryableDraweeWrapperView calls to obtain the controller it installs.
 */
package com.alibaba.aliwork.imgcache.ui;

import com.facebook.drawee.controller.AbstractDraweeController;

public abstract class ControllerProvider {

    protected abstract AbstractDraweeController buildController();
}
