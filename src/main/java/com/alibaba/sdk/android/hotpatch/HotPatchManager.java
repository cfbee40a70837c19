/*
 * Contract for a patch manager; startAlarm and stopAlarm form a pair, and the listener set here is
 * told once a query's work is complete.
 */
package com.alibaba.sdk.android.hotpatch;

import com.alibaba.sdk.android.app.AppContext;

/**
 * Queries, downloads and applies hot patches.
 */
public interface HotPatchManager {
    void init(AppContext appContext);

    /** Loads the installed patches of this priority. */
    void apply(String priority);

    void startAlarm();

    void stopAlarm();

    void setHotPatchQueryListener(HotPatchQueryListener listener);

    interface HotPatchQueryListener {
        /** Every patch of the last query has been handled. */
        void onQueryFinished();
    }
}
