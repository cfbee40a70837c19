package com.alibaba.aliwork.imgcache.ui;

public abstract class ControllerProvider {

    /**
     * RetryableDraweeWrapperView.setController installs whatever this returns.
     */
    protected abstract com.facebook.drawee.controller.a buildController();
}
