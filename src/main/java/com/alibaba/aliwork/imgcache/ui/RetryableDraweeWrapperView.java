/*
 * Drawee view that reloads its last URI after a failed load, up to three times per URI. Setting a
 * pipeline controller attaches a RetryListener. That listener's success callbacks reset
 * mRetryTimes, and its failure callbacks call retryIntermediateIfNeeded, which reissues
 * setImageURI with the stored mUri.
 */
package com.alibaba.aliwork.imgcache.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pnf.dex2jar0;

public class RetryableDraweeWrapperView extends SimpleDraweeView {

    private static final int MAX_RETRY_TIMES = 3;

    private Uri mUri;
    int mRetryTimes;

    public RetryableDraweeWrapperView(Context context) {
        super(context);
    }

    public RetryableDraweeWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RetryableDraweeWrapperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RetryableDraweeWrapperView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * With MAX_RETRY_TIMES at 3, failures one to three each trigger a reload, and a fourth failure
     * leaves the image failed. The reload passes the same Uri object, so the setImageURI override
     * does not reset the count.
     */
    final void retryIntermediateIfNeeded() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (mRetryTimes < MAX_RETRY_TIMES) {
            mRetryTimes++;
            setImageURI(mUri);
        }
    }

    public void setController(ControllerProvider provider) {
        super.setController(provider.buildController());
    }

    @Override
    public void setController(DraweeController controller) {
        super.setController(controller);
        // Only pipeline controllers receive the listener, so other controllers get no retry
        // behaviour; null is passed straight to the superclass.
        if (null != controller && controller instanceof PipelineDraweeController) {
            ((PipelineDraweeController)controller).addControllerListener(new RetryListener(this));
        }
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        super.setImageURI(uri, callerContext);
        // The comparison is by reference, so an equal but distinct Uri object also resets the
        // counter; a new URI starts with zero retries.
        if (mUri != uri) {
            mUri = uri;
            mRetryTimes = 0;
        }
    }

}
