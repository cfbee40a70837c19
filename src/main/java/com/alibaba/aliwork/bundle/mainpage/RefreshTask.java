/*
 * Runnable that, when the fragment's presenter exists, reloads companies with both flags false. It
 * then records the refresh time from the elapsed-since-boot clock, which does not change when the
 * wall clock is reset.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.os.SystemClock;

/**
 * 自动刷新数据
 *
 */
final class RefreshTask implements Runnable {

    final MainPageFragment pageFragment;

    RefreshTask(MainPageFragment pageFragment) {
        this.pageFragment = pageFragment;
    }

    @Override
    public void run() {
        if (pageFragment.mPresenter != null) {
            pageFragment.mPresenter.loadCompanies(false, false);
            pageFragment.mLastRefreshTime = SystemClock.elapsedRealtime();
        }
    }

}
