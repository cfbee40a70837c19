package com.alibaba.wukong.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthRequestFilter;
import com.selrovel.idl.client.RequestContext;
import com.selrovel.idl.client.RequestFilter;
import com.selrovel.idl.client.AbstractCallback;
import com.selrovel.idl.service.ServiceFault;
import com.selrovel.protocol.core.Context2;
import com.selrovel.protocol.core.RequestBuilder;

/**
 * The type Rpc request handler.
 *
 * @param <S> the type parameter
 * @param <V> the type parameter
 */
public abstract class RPCRequestHandler<S, V> extends AbstractCallback<S> {

    /**
     * The M m listener.
     */
    protected Callback<V> mListener;

    /**
     * The M runnable.
     */
    Runnable              mRunnable;

    /**
     * The M main handler.
     */
    protected static Handler       mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The Mid.
     */
    protected String               mid;

    /**
     * Instantiates a new Rpc request handler.
     *
     * @param callback the callback
     */
    public RPCRequestHandler(final Callback<V> callback) {
        // A time of 0 means no timeout timer.
        this(callback, 0);
    }

    /**
     * Instantiates a new Rpc request handler.
     *
     * @param callback the callback
     * @param time     the time
     */
    public RPCRequestHandler(Callback<V> callback, final long time) {
        mListener = callback;
        // The auth filter is always added first, ahead of the timeout filter.
        addBeforeFiler(AuthRequestFilter.getInstance());
        if (time > 0) {
            // The timer starts when the filter runs, not at construction. On expiry it reports
            // "408" through onException, which also cancels the request.
            addBeforeFiler(new RequestFilter() {
                @Override
                public void filter(RequestContext context) {
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            onException("408", "REQUEST_TIMEOUT_ERR");
                        }
                    };
                    mMainHandler.postDelayed(mRunnable, time);
                }
            });
        }
    }

    /**
     * 转换DO
     * <p>
     *
     * @param origin 原始结果
     * @return V do
     */
    public abstract V convertDo(S origin);

    /**
     * On success.
     *
     * @param origin the origin
     */
    @Override
    public void onSuccess(S origin) {
        // Removes the pending timeout so it cannot also fire after success.
        mMainHandler.removeCallbacks(mRunnable);
        if (mListener != null) {
            mListener.onSuccess(convertDo(origin));
        }
    }

    /**
     * On exception.
     *
     * @param errCode the err code
     * @param errDesc the err desc
     */
    public void onException(String errCode, String errDesc) {
        // Also reached from the timeout runnable. The timer is removed first, then the listener is
        // notified, then the request is cancelled.
        mMainHandler.removeCallbacks(mRunnable);
        if (mListener != null) {
            mListener.onException(errCode, errDesc);
        }

        RequestBuilder requestBuilder = getRequestBuilder();
        if (requestBuilder != null) {
            requestBuilder.request.cancel();
        }
    }

    /**
     * Gets mid.
     *
     * @return the mid
     */
    public String getMid() {
        // Created once on first use and stored with put, so later calls and the request share the
        // same mid.
        if (TextUtils.isEmpty(mid)) {
            mid = Context2.createMid();
            put("mid", mid);
        }
        return mid;
    }

    /**
     * Caught.
     *
     * @param serviceFault the service fault
     * @param throwable    the throwable
     */
    @Override
    public void caught(ServiceFault serviceFault, Throwable throwable) {
        // Without a fault, the listener gets null for both code and description.
        if (serviceFault != null) {
            onException(serviceFault.code, serviceFault.reason);
        } else {
            onException(null, null);
        }
    }
}
