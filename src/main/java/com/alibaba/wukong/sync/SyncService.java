/*
 * Keeps a local sync position in step with a server's package stream and dispatches each package's
 * records to handlers registered per object type. Pushed packages enter through processPackage and
 * pulled ones through getDifference. Both compare a package's startSeq with the G field of the
 * cached n plus one, pass in-order packages to processData, and then save a new n built from
 * maxPts, endSeq and timestamp. A failed pull is retried once after three seconds on the main
 * thread, and a pull chain that finishes or gives up calls resetAndAckDiff, which clears
 * mIsDiffing and the retry counter. The cached n and its preference keys are loaded lazily for the
 * current account, and reset drops both.
 */
package com.alibaba.wukong.sync;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.auth.AuthInfo;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.auth.l;
import com.alibaba.wukong.auth.n;
import com.alibaba.wukong.auth.o;
import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.sync.models.SyncDataModel;
import com.alibaba.wukong.idl.sync.models.SyncPushPackageModel;
import com.alibaba.wukong.utils.PrefsTools;
import com.alibaba.wukong.utils.Utils;
import com.selrovel.idl.client.push.ReceiverMessageHandler;
import com.selrovel.pack.common.a;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SyncService {

    static final String TAG = SyncService.class.getSimpleName();

    /**
     * Bound to the main looper, so the delayed retry in tryGetDiffAgain runs getDifference on the
     * main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * In-memory copy of the saved sync info; getSyncInfo fills it from preferences and
     * updateSyncInfo replaces it.
     */
    private n mSyncInfo;
    /**
     * Starts at 1 and is set back to 1 by resetAndAckDiff and reset; tryGetDiffAgain only
     * schedules a retry when it reads 1.
     */
    private AtomicInteger mTryTimes = new AtomicInteger(1);

    private o mSyncRpc;
    /**
     * Static, keyed by SyncReceiveHandler.getType(), so it is shared by all instances and a second
     * handler for the same type replaces the first.
     */
    private static final SparseArray<SyncReceiveHandler<Object>> mHandlers = new SparseArray<>();
    /**
     * Built on first use from the auth info current at that moment and cleared by reset, so keys
     * follow the logged-in account.
     */
    private SharedPrefKey mPrefKey;
    /**
     * Set when a pull starts and cleared in resetAndAckDiff; processPackage reads it to avoid
     * starting a second pull while one is running.
     */
    private boolean mIsDiffing = false;

    SyncService() {
        mSyncRpc = new o();
    }

    private static void callException(Callback<?> callback, String code, String reason) {
        if (null != callback) {
            callback.onException(code, reason);
        }
    }

    private static <T> void callSuccess(Callback<T> callback, T data) {
        if (null != callback) {
            callback.onSuccess(data);
        }
    }

    /**
     * 主动请求差异数据
     * 
     * @param syncInfo 同步信息
     */
    final void getDifference(final n syncInfo) {
        // A null argument ends the pull before mIsDiffing is set; this happens when
        // getDifference() runs and getSyncInfo found no preferences.
        if (null == syncInfo) {
            Log.w(TAG, "[API] getDiff syncInfo null");
            return;
        }

        mIsDiffing = true;
        mSyncRpc.a(syncInfo, new Callback<SyncPushPackageModel>() {
            /**
             * RPC请求失败重试
             */
            @Override
            public void onException(String code, String reason) {
                Log.e(TAG, "[API] getDiff err " + code + " " + reason);
                // 重试
                tryGetDiffAgain(syncInfo);
            }

            @Override
            public void onProgress(SyncPushPackageModel data, int progress) {
            }

            @Override
            public void onSuccess(final SyncPushPackageModel model) {
                if (null == model) {
                    // 增量接口返回空数据，此时ack增量
                    resetAndAckDiff(syncInfo);
                    Log.w(TAG, "[API] getDiff data null. ackDiff");
                } else {
                    long startSeq = Utils.longValue(model.startSeq);
                    // Example: local G is 10 and the reply starts at 11, so the records follow on
                    // directly and are processed.
                    if (syncInfo.G + 1 == startSeq) {
                        // 增量起始序号与本地序号连续
                        Log.v(TAG, "[API] getDiff localSeq+1=startSeq");
                        processData(model, new Callback<Void>() {
                            @Override
                            public void onException(String code, String reason) {
                                Log.e(TAG, "[API] getDiff process data err:" + code + " " + reason);
                                // 重试
                                tryGetDiffAgain(syncInfo);
                            }

                            @Override
                            public void onProgress(Void data, int progress) {
                            }

                            @Override
                            public void onSuccess(Void data) {
                                // 处理成功, 保存新的步进时间戳, 更新本地同步信息
                                n newSyncInfo = getNewSyncInfo(model);
                                // The saved info takes G from the reply's endSeq, so the next pull
                                // or push is checked against the end of this package.
                                updateSyncInfo(newSyncInfo);
                                Log.v(TAG, "getDiff save syncInfo " + syncInfo.F + " " + syncInfo.G + " "
                                        + syncInfo.H);
                                // hasMore 处理
                                boolean hasMore = Utils.booleanValue(model.hasMore);
                                // When hasMore is set, the chain continues with the new info and
                                // mIsDiffing stays true; the ack waits for the last page.
                                if (hasMore) {
                                    // 还有更多数据，用新的同步信息继续获取
                                    Log.v(TAG, "[API] getDiff again has more");
                                    getDifference(newSyncInfo);
                                } else {
                                    Log.v(TAG, "[API] getDiff process success. ackDiff");
                                    resetAndAckDiff(newSyncInfo);
                                }
                            }
                        });
                    } else if (syncInfo.G == startSeq && startSeq == Utils.longValue(model.endSeq)) {
                        // 服务器返回的序号与本地相等且无更多数据时，直接ack增量
                        if (!Utils.booleanValue(model.hasMore)) {
                            // Example: local G is 10, the reply's startSeq and endSeq are both 10
                            // and hasMore is false, so there is nothing new and the pull is acked
                            // at once.
                            Log.v(TAG, "[API] ackDiff 4 localSeq=startSeq=endSeq");
                            resetAndAckDiff(syncInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * Initialization-on-demand holder: the instance is created when InstanceHolder is first loaded
     * by this call.
     */
    public static SyncService getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * 数据包解析、本地处理
     */
    final void processData(SyncPushPackageModel model, Callback<Void> callback) {
        // Validates the sequence range first; for example startSeq 12 with endSeq 11 fails, while
        // equal values pass.
        long startSeq = Utils.longValue(model.startSeq);
        long endSeq = Utils.longValue(model.endSeq);
        List<SyncDataModel> data = model.data;
        if (startSeq > endSeq) {
            Log.w(TAG, "[API] processData data null or startSeq[" + startSeq + "]>endSeq["
                    + endSeq + "]");
            callException(callback, "", "data null or start large than end");
            return;
        }
        // A package with no record list succeeds without calling any handler, so callers still
        // save its sequence info.
        if (null == data) {
            callSuccess(callback, null);
            return;
        }
        // 处理 decode
        Map<Integer, List<Object>> mapLists = new HashMap<>();
        // First pass: decode every record and group the results by objectType before any handler
        // runs, so a decode failure aborts the whole package with nothing delivered.
        for (final SyncDataModel syncData : data) {
            // Records with no payload are skipped and do not count as errors.
            if (null == syncData.data) {
                continue;
            }
            int type = Utils.intValue(syncData.objectType);
            // Records whose type has no registered handler are dropped silently.
            SyncReceiveHandler<Object> handler = mHandlers.get(type);
            if (null != handler) {
                try {
                    // The payload is converted to the class the handler reports through
                    // getModelType; any exception here is reported as a model mismatch.
                    Object obj = a.a("").cast(syncData.data, handler.getModelType());
                    List<Object> list = mapLists.get(type);
                    if (null == list) {
                        list = new ArrayList<>();
                        mapLists.put(type, list);
                    }
                    list.add(obj);
                } catch (Exception e) {
                    Log.e(TAG, "[API] processData err model not matched");
                    callException(callback, "", "UNKNOWN_ERR model not matched");
                    return;
                }
            }
        }
        // 处理 handle
        for (Map.Entry<Integer, List<Object>> entry : mapLists.entrySet()) {
            // Second pass: each type's list goes to its handler as one batch on WKManager's
            // executor.
            final SyncReceiveHandler<Object> handler = mHandlers.get(entry.getKey());
            if (null == handler) {
                continue;
            }
            try {
                final Map.Entry<Integer, List<Object>> entry1 = entry;
                WKManager.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        handler.onReceived(entry1.getValue());
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "[API] processData post model err");
                callException(callback, "", "UNKNOWN_ERR handle err");
                return;
            }
        }
        // Success is reported once the tasks are submitted, not when the handlers finish, so the
        // caller may save and ack before handlers run.
        callSuccess(callback, null);
    }

    /**
     * Registration is static, so handlers added before getInstance is first called are kept.
     */
    public static void registerHandler(SyncReceiveHandler<Object> handler) {
        mHandlers.put(handler.getType(), handler);
    }

    /**
     * 重置标志并回复syncServer增量已同步
     */
    final void resetAndAckDiff(n syncInfo) {
        mIsDiffing = false;
        mTryTimes.set(1);
        // The callback is null, so the result of this call is not observed here.
        mSyncRpc.c(syncInfo, null);
    }

    /**
     * 3秒后重新获取差异数据，最多获取2次，失败之后不再尝试
     */
    final void tryGetDiffAgain(final n syncInfo) {
        // getAndIncrement returns 1 only on the first failure after a reset. The first failure
        // schedules one retry; the second finds 2, acks and puts the counter back to 1.
        if (mTryTimes.getAndIncrement() == 1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDifference(syncInfo);
                }
            }, 3000);
        } else {
            resetAndAckDiff(syncInfo);
        }
    }

    /**
     * 更新本地同步信息
     * 
     * @param info 同步信息
     */
    final void updateSyncInfo(n info) {
        // Synchronized on the instance, as getSyncInfo is, so the lazy key creation and the cache
        // update do not interleave.
        synchronized (this) {
            if (null == mPrefKey) {
                mPrefKey = new SharedPrefKey(this);
            }
            SharedPreferences prefs = PrefsTools.getInstance().getDefaultPreferences();
            // A null info, for example from getNewSyncInfo with a null model, or missing
            // preferences, leaves both storage and the cache unchanged.
            if (null != prefs && null != info) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(mPrefKey.SYNC_PTS, info.F);
                editor.putLong(mPrefKey.SYNC_SEQ, info.G);
                editor.putLong(mPrefKey.SYNC_TIME, info.H);
                PrefsTools.getInstance().apply(editor);
                // The cache is replaced right after apply is issued, so later reads see the new
                // values without reloading.
                mSyncInfo = info;
                Log.v(TAG, "save syncInfo:" + mSyncInfo.F + " " + mSyncInfo.G + " " + mSyncInfo.H);
            }
        }
    }

    /**
     * 注册同步过程回调
     */
    public void addSyncEventListener(SyncEventListener listener) {
        l.a(listener);
    }

    /**
     * 获取差异数据
     */
    public void getDifference() {
        // Makes sure the cache is loaded before it is passed on; if preferences are missing the
        // pull stops on the null check.
        getSyncInfo();
        getDifference(mSyncInfo);
    }

    /**
     * 使用增量回来的最新数据
     * 
     * @param model 推送数据
     */
    public n getNewSyncInfo(SyncPushPackageModel model) {
        // Returns null for a null model; otherwise the new info's fields come from maxPts, endSeq
        // and timestamp.
        n newSyncInfo = null;
        if (null != model) {
            newSyncInfo = new n();
            newSyncInfo.F = Utils.longValue(model.maxPts);
            newSyncInfo.G = Utils.longValue(model.endSeq);
            newSyncInfo.H = Utils.longValue(model.timestamp);
        }
        return newSyncInfo;
    }

    /**
     * 获取服务端同步状态，保存后再获取差异数据
     */
    public void getStateAndDiff() {
        getSyncInfo();
        // The server's reply is saved first and then used as the start point of the pull. On an
        // error only a log is written and no pull starts.
        mSyncRpc.b(mSyncInfo, new Callback<n>() {

            @Override
            public void onException(String code, String reason) {
                Log.e(TAG, "[API] getState err:" + code + " " + reason);
            }

            @Override
            public void onProgress(n data, int progress) {
            }

            @Override
            public void onSuccess(n syncInfo) {
                if (null != syncInfo) {
                    Log.v(TAG, "getState save syncInfo " + syncInfo.F + " " + syncInfo.G + " "
                            + syncInfo.H);
                    updateSyncInfo(syncInfo);
                    getDifference(syncInfo);
                }
            }
        });

    }

    /**
     * 获得本地同步数据
     */
    public n getSyncInfo() {
        synchronized (this) {
            // Once loaded, the cached info is returned without touching preferences until reset
            // clears it.
            if (null != mSyncInfo) {
                return mSyncInfo;
            }
            if (null == mPrefKey) {
                mPrefKey = new SharedPrefKey(this);
            }
            SharedPreferences prefs = PrefsTools.getInstance().getDefaultPreferences();
            if (null != prefs) {
                n info = new n();
                // Missing keys default to 0, so an account with nothing saved starts at G of 0 and
                // expects its first package to start at 1.
                info.F = prefs.getLong(mPrefKey.SYNC_PTS, 0);
                info.G = prefs.getLong(mPrefKey.SYNC_SEQ, 0);
                info.H = prefs.getLong(mPrefKey.SYNC_TIME, 0);
                mSyncInfo = info;
                Log.v(TAG, "get local syncInfo " + mSyncInfo.F + " " + mSyncInfo.G + " "
                        + mSyncInfo.H);
                return info;
            }
        }
        // Reached only when preferences are unavailable; the cache stays null.
        return null;
    }

    public boolean isDiffing() {
        return mIsDiffing;
    }

    /**
     * 推送消息处理
     * 
     * @param model 推送消息
     * @param callback 回调
     */
    public void processPackage(final SyncPushPackageModel model,
            final ReceiverMessageHandler.AckCallback callback) {
        // Called for its side effect of loading mSyncInfo, which the branches below read directly.
        getSyncInfo();
        if (null == model) {
            AckUtils.ackFailed(callback, "model is null");
            Log.w(TAG, "[API] processPackage model null");
            return;
        }
        // Example: with local G of 10, nextSeq is 11. A package from 11 to 13 is processed and G
        // becomes 13. A package from 5 to 9 is stale and acked. A package from 14 to 16 leaves a
        // gap and triggers a pull.
        long nextSeq = mSyncInfo.G + 1;
        long startSeq = Utils.longValue(model.startSeq);
        long endSeq = Utils.longValue(model.endSeq);
        long maxPts = Utils.longValue(model.maxPts);
        if (nextSeq == startSeq) {
            // 正常的顺序增量包
            Log.v(TAG, "[API] processPackage nextSeq[" + nextSeq + "] = startSeq["
                    + startSeq + "]");
            // Successful processing saves the new sync info before acking, so a failed processData
            // leaves the local position unchanged.
            processData(model, new Callback<Void>() {
                @Override
                public void onException(String code, String reason) {
                    AckUtils.ackFailed(callback, reason);
                    Log.e(TAG, "[API] processData err " + code + " " + reason);
                }

                @Override
                public void onProgress(Void data, int progress) {
                }

                @Override
                public void onSuccess(Void data) {
                    n newSyncInfo = getNewSyncInfo(model);
                    updateSyncInfo(newSyncInfo);
                    AckUtils.ackSuccess(callback);
                    Log.v(TAG, "[API] processPackage success " + newSyncInfo.F + " "
                            + newSyncInfo.G + " " + newSyncInfo.H);
                }
            });
        } else if (startSeq == 0 && endSeq == 0 && maxPts == 0) {
            // 序号全为0的包，只处理数据，不更新同步信息
            Log.v(TAG, "[API] processPackage startSeq=endSeq=maxPts=0");
            processData(model, new Callback<Void>() {

                @Override
                public void onException(String code, String reason) {
                    AckUtils.ackFailed(callback, reason);
                    Log.e(TAG, "[API] processData err " + code + " " + reason);
                }

                @Override
                public void onProgress(Void data, int progress) {
                }

                @Override
                public void onSuccess(Void data) {
                    AckUtils.ackSuccess(callback);
                    Log.v(TAG, "[API] processData success");
                }
            });
        } else if (nextSeq > endSeq) {
            // 过时推送
            AckUtils.ackSuccess(callback);
            // Everything up to endSeq was already applied, so the push is acked as a success
            // without processing it again.
            Log.v(TAG, "[API] processPackage nextSeq[" + nextSeq + "] > endSeq["
                    + endSeq + "]");
        } else {
            // 本地数据时序不同步，重新请求差异
            AckUtils.ackFailed(callback, "seq out of sync");
            // The push is rejected, and the gap is filled by pulling from the cached position
            // unless a pull is already running.
            Log.w(TAG, "[API] processPackage seq out of sync. nextSeq[" + nextSeq
                    + "] startSeq[" + startSeq + "] endSeq[" + endSeq + "]");
            if (!mIsDiffing) {
                getDifference(mSyncInfo);
            }
        }
    }

    public void removeSyncEventListener(SyncEventListener listener) {
        l.b(listener);
    }

    /**
     * Drops the cache and the account-bound keys so the next call reloads them from the auth info
     * current at that time; registered handlers are kept.
     */
    public void reset() {
        mSyncInfo = null;
        mPrefKey = null;
        mTryTimes.set(1);
        mIsDiffing = false;
        Log.v(TAG, "reset SyncService");
    }

    /**
     * Holds the single instance; its static field is initialized only when this class is first
     * used.
     */
    static class InstanceHolder {
        public static SyncService sInstance = new SyncService();

        private InstanceHolder() {
        }
    }

    /**
     * 按当前账号（openId@domain 的摘要）区分的同步信息存储键
     */
    class SharedPrefKey {
        protected String SYNC_PTS = "";
        protected String SYNC_SEQ = "WK_SYNC_SEQ_";
        protected String SYNC_TIME = "WK_SYNC_TIME_";

        final SyncService syncService;

        SharedPrefKey(SyncService service) {
            syncService = service;
            // The auth info is read once, when the key object is built; a later account change
            // takes effect only after reset clears mPrefKey.
            AuthInfo authInfo = AuthService.getInstance().latestAuthInfo();
            String src = "";
            if (null != authInfo) {
                try {
                    // The suffix is a hex digest of openId and domain joined by "@", encoded in
                    // UTF-8. Without auth info, or if encoding fails, the keys get no account
                    // suffix.
                    src = Utils.digestToHex((authInfo.getOpenId() + "@" + authInfo.getDomain()).getBytes("utf-8"), "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Each key is its fixed prefix followed by the account suffix, so every account reads
            // and writes its own three values.
            SYNC_PTS = SYNC_PTS + src;
            SYNC_SEQ = SYNC_SEQ + src;
            SYNC_TIME = SYNC_TIME + src;
        }
    }
}
