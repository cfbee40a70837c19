/*
 * Adapts an IDL client callback to the SDK's Callback. Every request it serves first passes the
 * auth before-filter, and faults become a code and reason pair. Both success and failure go to the
 * wrapped Callback, either directly on the reporting thread or through CallbackUtils when
 * main-thread delivery was asked for.
 */
package com.alibaba.wukong.rpc;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.auth.AuthFilters;
import com.selrovel.idl.client.AbstractCallback;
import com.selrovel.idl.service.ServiceFault;
import com.pnf.dex2jar0;

public abstract class RequestCallback<T> extends AbstractCallback<T> {
    private boolean mMainThread = false;

    protected Callback<T> mCallback;

    public RequestCallback(Callback<T> cb) {
        // Defaults to direct delivery, so the callback runs on whichever thread reports the
        // result.
        this(cb, false);
    }

    public RequestCallback(Callback<T> cb, boolean mainThread) {
        super();
        this.addBeforeFiler(AuthFilters.beforeFilter());
        this.mCallback = cb;
        this.mMainThread = mainThread;
    }

    @Override
    public void caught(ServiceFault serviceFault, Throwable t) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        if (serviceFault != null) {
            this.onException(serviceFault.code, serviceFault.reason);
        } else {
            // A null fault maps to this fixed pair whatever t holds, and t itself is not passed
            // on.
            this.onException("101001", "UNKNOWN_ERR");
        }
    }

    public void onException(String code, String reason) {
        if (mMainThread) {
            CallbackUtils.onException(mCallback, code, reason);
        } else {
            // Only this branch checks for a null callback; the main-thread branch hands mCallback
            // to CallbackUtils as it is.
            if (mCallback != null) {
                mCallback.onException(code, reason);
            }
        }
    }

    @Override
    public void onSuccess(T t) {
        if (mMainThread) {
            CallbackUtils.onSuccess(mCallback, t);
        } else {
            if (mCallback != null) {
                mCallback.onSuccess(t);
            }
        }
    }
}
