/*
 * Runs a speed test and reports its progress and outcome to an attached WifiSpeedView. speedTask
 * is built once in the constructor and the caller decides where to run it; each SpeedService
 * callback is posted to a main-looper handler, so the view is touched only on the UI thread.
 * attachView sets the view, detachView clears it and cancels the test, and every posted runnable
 * checks the view again, so results that arrive after detach are dropped.
 */
package com.alibaba.aliwork.bundle.wifi.ui.presenters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.bundle.wifi.SpeedService;
import com.alibaba.aliwork.bundle.wifi.interactors.SpeedInteractor;
import com.alibaba.aliwork.bundle.wifi.ui.WifiSpeedView;
import com.alibaba.aliwork.util.NetworkUtils;

/**
 * Runs the download speed test (speedTask, on a thread of the caller's) and shows the current and
 * final speed on the view, on the main thread.
 */
public final class SpeedPresenter implements Presenter {
    /**
     * Null before attachView and again after detachView; the posted runnables read it only on the
     * main thread.
     */
    public WifiSpeedView view;
    public final NetworkUtils wifiHelper;
    public final Runnable speedTask;
    final SpeedInteractor interactor;
    /**
     * Bound to the main looper so callbacks from the download thread reach the view on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    public SpeedPresenter(Activity activity) {
        this.wifiHelper = new NetworkUtils(activity.getApplicationContext());
        this.interactor = new SpeedInteractor();
        this.speedTask = new Runnable() {
            @Override
            public void run() {
                interactor.speedService.startSpeed(new SpeedService.IDownLoadCall() {
                    @Override
                    public void onFailure(final String error) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The view may have been detached between the callback and this
                                // runnable running, hence the null check.
                                if (view != null) {
                                    view.failureSpeed(error);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final float speed) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.successSpeed(speed);
                                }
                            }
                        });
                    }

                    @Override
                    public void onProgressUpdate(final float speed) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.startSpeed(speed);
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    @Override
    public void attachView(Object view) {
        this.view = (WifiSpeedView) view;
    }

    @Override
    public void detachView() {
        view = null;
        // Clearing the view first means any result already posted finds null and does nothing.
        interactor.speedService.cancel();
    }
}
