/*
 * Drawee view used by MainActivity that mostly forwards to SimpleDraweeView. It adds two helpers
 * that rebuild its controller through Fresco's builder. Each helper hands the current controller
 * to the builder as the old one, then installs the result with setController.
 */
package com.alibaba.aliwork.imgcache.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.pnf.dex2jar0;

public class SimpleDraweeWrapperView extends SimpleDraweeView{

    public SimpleDraweeWrapperView(Context context) {
        super(context);
    }

    public SimpleDraweeWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeWrapperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This and the following overrides only call the superclass, so their behaviour matches
     * SimpleDraweeView exactly.
     */
    @Override
    public float getAspectRatio() {
        return super.getAspectRatio();
    }

    @Override
    public DraweeController getController() {
        return super.getController();
    }

    @Override
    protected SimpleDraweeControllerBuilder getControllerBuilder() {
        return super.getControllerBuilder();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        super.setAspectRatio(aspectRatio);
    }

    /**
     * Replaces the controller with one that loads uri and reports its lifecycle events to the
     * given listener.
     */
    public void setControllerListener(Uri uri, com.facebook.drawee.controller.ControllerListener<ImageInfo> listener) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        setController(
                Fresco.newDraweeControllerBuilder().setOldController(getController())
                        .setControllerListener(listener)
                        .setUri(uri)
                        .build()
        );
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        super.setImageURI(uri, callerContext);
    }

    public void setTapToRetryMode(boolean enable) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Only the tap-to-retry flag and the old controller are set on the builder. With enable
        // true, a tap on a failed image restarts its request.
        setController(
                Fresco.newDraweeControllerBuilder().setTapToRetryEnabled(enable)
                        .setOldController(getController())
                        .build()
        );
    }
}
