/*
 * Runs an RPC in three steps, then reports the result on the main thread. start puts onBeforeRpc
 * and onExecuteRpc on the executor. The callback given to the RPC then either posts at once or
 * moves to the executor again to run onAfterRpc, depending on hasAfter. EventPoster sends the
 * final RPCResult to the listener. The shared mTimeout flag is set by a "408" error, and after
 * that postEvent drops all later results of this task.
 */
package com.alibaba.wukong.base;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.wukong.Callback;

import java.util.concurrent.Executor;

/**
 * 异步串行任务执行器，任务分为：前置任务，执行rpc，后置任务，主要目的是避免常见的rpc前后置请求出于线程的嵌套礼貌，退化为回调形式。 方便使用
 * <p>
 *
 * @param <V> 前置任务，传递到rpc的参数
 * @param <T> 后置任务，rpc后处理的结果
 */
public abstract class ThreadTask<V, T> {

    /**
     * The M need after rpc.
     */
    boolean             mNeedAfterRpc;
    /**
     * The M listener.
     */
    Callback<? super T> mListener;
    /**
     * The M executor.
     */
    Executor            mExecutor;
    /**
     * The M timeout.
     */
    boolean             mTimeout        = false;
    /**
     * The constant mMainThreadHandler.
     */
    static Handler      mMainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * 异步服务串行执行的结果封装，便于传递
     * <p>
     */
    public class RPCResult {

        /**
         * The Task.
         */
        final ThreadTask task;
        /**
         * The M is success.
         */
        public boolean   mIsSuccess;
        /**
         * The M rpc result.
         */
        public Object    mRpcResult;
        /**
         * The M err code.
         */
        public String    mErrCode;
        /**
         * The M err desc.
         */
        public String    mErrDesc;
        /**
         * The M timeout.
         */
        public boolean   mTimeout;

        /**
         * Instantiates a new R pc result.
         *
         * @param task the task
         */
        public RPCResult(ThreadTask task) {
            // The task reference is kept, but only the result fields decide what the listener
            // receives.
            this.task = task;
        }
    }

    /**
     * The type Event poster.
     */
    class EventPoster implements Runnable {

        /**
         * The Task.
         */
        final ThreadTask task;
        private RPCResult mResult;

        /**
         * Instantiates a new Event poster.
         *
         * @param task    the task
         * @param result1 the result 1
         */
        public EventPoster(ThreadTask task, RPCResult result1) {
            this.task = task;
            mResult = result1;
        }

        /**
         * Run.
         */
        @Override
        public void run() {
            // The value of mIsSuccess as it leaves onAfterRpc picks onSuccess or onException.
            // mRpcResult is cast to T without a check.
            if (mResult.mIsSuccess) {
                if (task.mListener != null) {
                    task.mListener.onSuccess((T) mResult.mRpcResult);
                }
            } else {
                if (task.mListener != null) {
                    task.mListener.onException(mResult.mErrCode, mResult.mErrDesc);
                }
            }
        }
    }

    /**
     * 事件发送至主线程做回调
     * <p>
     *
     * @param result the result
     */
    final void postEvent(RPCResult result) {
        // Results are dropped after a timeout. The 408 that sets the flag has already been posted
        // by then, because the flag is set after its own postEvent.
        if (!mTimeout) {
            mMainThreadHandler.post(new EventPoster(this, result));
        }
    }

    /**
     * Instantiates a new Thread task.
     *
     * @param callback 监听器
     * @param hasAfter 是否有后续的操作（如果有则需要post这次调用）
     * @param executor 所使用的线程环境
     */
    public ThreadTask(Callback<? super T> callback, boolean hasAfter, Executor executor) {
        // When hasAfter is true, each result makes a second trip through the executor so that
        // onAfterRpc can run.
        mNeedAfterRpc = hasAfter;
        mListener = callback;
        mExecutor = executor;
    }

    /**
     * RPC调用之前准备的参数和执行环境
     * <p>
     *
     * @return default null v
     */
    public V onBeforeRpc() {
        // The default passes null to onExecuteRpc.
        return null;
    }

    /**
     * 做RPC调用
     *
     * @param v        the v
     * @param callback the callback
     */
    public abstract void onExecuteRpc(V v, Callback<T> callback);

    /**
     * On after rpc rPC result.
     *
     * @param result the result
     * @return the r pc result
     */
    public RPCResult onAfterRpc(RPCResult result) {
        // An override may change the result; for example, setting mIsSuccess false and giving
        // mErrCode turns a success into an error for the listener.
        return result;
    }

    /**
     * 开始执行ThreadTask
     * <p>
     */
    public void start() {
        // start returns at once. The preparation step and the RPC both run on an executor thread.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                /** 退化线程池嵌套，退化为线程内done事件上调用post本身 **/
                Callback<T> callback = new Callback<T>() {
                    @Override
                    public void onSuccess(final T rpcResult) {
                        if (mNeedAfterRpc) {
                            // onAfterRpc runs on the executor rather than on whatever thread
                            // called back the RPC.
                            mExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    RPCResult result = new RPCResult(ThreadTask.this);
                                    result.mIsSuccess = true;
                                    result.mRpcResult = rpcResult;
                                    // Copies the timeout flag as it stands now, so onAfterRpc can
                                    // see whether an earlier 408 occurred.
                                    result.mTimeout = mTimeout;
                                    RPCResult result1 = onAfterRpc(result);
                                    postEvent(result1);
                                }
                            });
                        } else {
                            // With no after step, the result is posted straight from the thread
                            // that delivered it.
                            RPCResult result = new RPCResult(ThreadTask.this);
                            result.mIsSuccess = true;
                            result.mRpcResult = rpcResult;
                            result.mTimeout = mTimeout;
                            postEvent(result);
                        }
                    }

                    @Override
                    public void onException(final String errCode, final String errDesc) {
                        if (mNeedAfterRpc) {
                            mExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    RPCResult result = new RPCResult(ThreadTask.this);
                                    result.mIsSuccess = false;
                                    result.mErrCode = errCode;
                                    result.mErrDesc = errDesc;
                                    result.mTimeout = mTimeout;
                                    RPCResult result1 = onAfterRpc(result);
                                    postEvent(result1);
                                    // The flag is set only after posting, so the listener still
                                    // gets this 408. For example, a late success that arrives
                                    // after the 408 is then dropped.
                                    if ("408".equals(errCode)) {
                                        mTimeout = true;
                                    }
                                }
                            });
                        } else {
                            RPCResult result = new RPCResult(ThreadTask.this);
                            result.mIsSuccess = false;
                            result.mErrCode = errCode;
                            result.mErrDesc = errDesc;
                            result.mTimeout = mTimeout;
                            postEvent(result);
                            // Same rule as on the after-step path: this 408 is reported, and
                            // everything after it is dropped.
                            if ("408".equals(errCode)) {
                                mTimeout = true;
                            }
                        }
                    }

                    @Override
                    public void onProgress(final Object data, final int progress) {
                        // Progress skips the mTimeout check and is posted even after a timeout.
                        // data is cast to T without a check.
                        mMainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.onProgress((T) data, progress);
                                }
                            }
                        });
                    }
                };

                // onBeforeRpc finishes on this executor thread before the RPC starts, and its
                // value becomes the RPC argument.
                onExecuteRpc(onBeforeRpc(), callback);
            }
        });
    }
}
