/*
 * Screen that runs a Wi-Fi speed test and shows its result. It creates a SpeedPresenter, sets the
 * presenter's view to itself, and implements WifiSpeedView to receive progress, failure and
 * success. The action button's tag string acts as a small state machine: "startSpeed" before a
 * run, empty while a run is in progress or after leaving, and "endSpeed" once a result has
 * arrived. A click in "startSpeed" checks Wi-Fi and the SSID before starting the presenter's
 * speedTask on a new thread. A click in "endSpeed" routes to home.
 */
package com.alibaba.aliwork.bundle.wifi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.util.NetworkUtils;
import com.alibaba.aliwork.bundle.wifi.WifiDrawableResources;
import com.alibaba.aliwork.bundle.wifi.WifiIdResources;
import com.alibaba.aliwork.bundle.wifi.WifiLayoutResources;
import com.alibaba.aliwork.bundle.wifi.WifiStringResources;
import com.alibaba.aliwork.bundle.wifi.download.util.SpeedFormatter;
import com.alibaba.aliwork.bundle.wifi.ui.presenters.SpeedPresenter;
import com.alibaba.aliwork.bundle.wifi.widget.SpeedView;
import com.alibaba.aliwork.ui.helper.DialogHelper;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.footstone.loader.BundleLoader;

public class SpeedActivity extends BaseActivity implements View.OnClickListener, WifiSpeedView {

    private SpeedView speedView;
    private TextView actionButton;
    private TextView hintText;
    private SpeedPresenter speedPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WifiLayoutResources.activity_speed);
        speedPresenter = new SpeedPresenter(this);
        // The presenter receives this activity both as a constructor argument and as its view
        // field, which is how it can reach the WifiSpeedView methods below.
        speedPresenter.view = this;

        StandardTitleBar standardTitleBar = (StandardTitleBar) findViewById(WifiIdResources.titlebar);
        standardTitleBar.setTitle(getString(WifiStringResources.internet_speed));
        standardTitleBar.setNextActionDrawable(WifiDrawableResources.icon_feedback);
        standardTitleBar.setOnActionListener(new StandardTitleBar.OnActionListener() {
            @Override
            public void onActionClicked(View view, int action) {
                // the next action is the feedback icon
                if (action == StandardTitleBar.VIEW_TYPE_NEXT) {
                    BundleLoader.getBundleContext().router(SpeedActivity.this, "feedback");
                }
            }
        });

        speedView = (SpeedView) findViewById(WifiIdResources.speedview);
        hintText = (TextView) findViewById(WifiIdResources.tv_speed_hint);
        actionButton = (TextView) findViewById(WifiIdResources.tv_speed_wifi);
        // onClick reads this initial tag to decide to start a test; renaming it on one side only
        // would leave the button doing nothing.
        actionButton.setTag("startSpeed");
        actionButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speedPresenter.detachView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == WifiIdResources.tv_speed_wifi) {
            // The cast relies on the tag being a String, and every setTag call in this class
            // passes one.
            String tag = (String) actionButton.getTag();

            if (tag.equals("startSpeed")) {
                // Without Wi-Fi, only a message is shown.
                if (!NetworkUtils.isWifiConnected(this)) {
                    showToast(getString(WifiStringResources.no_wifi_net));
                } else if (NetworkUtils.isWifiConnected(this) && !speedPresenter.wifiHelper.getWifiInfo().getJSONObject("currentNetwork").getString("SSID").equals("\"alicenter\"")) {
                    DialogHelper.showDoubleDialog(this, "", "", new AttendanceCallDialogCallback(this));
                } else {
                    // The test runs off the main thread. The button is then greyed, its tag
                    // cleared and its listener removed, so further taps cannot start a second run
                    // before a result arrives.
                    new Thread(speedPresenter.speedTask).start();
                    actionButton.setText(WifiStringResources.checking);
                    actionButton.setBackgroundDrawable(getResources().getDrawable(WifiDrawableResources.bg_shape_grey));
                    actionButton.setTag("");
                    actionButton.setOnClickListener(null);
                }
            } else if (tag.equals("endSpeed")) {
                // NEW_TASK and CLEAR_TASK are passed with the route. The tag and listener are then
                // cleared so the button does nothing further.
                BundleLoader.getBundleContext().router(SpeedActivity.this, "home", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                actionButton.setTag("");
                actionButton.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void startSpeed(float speed) {
        // Progress updates only move the gauge; the button is untouched, so it stays disabled
        // during the run.
        speedView.setAnimator(SpeedFormatter.toProgress(speed), SpeedFormatter.toDisplaySpeed(speed), 800);
    }

    @Override
    public void failureSpeed(String error) {
        actionButton.setText(WifiStringResources.speed_failure);
        // A failure sets the tag to endSpeed and restores the listener, so the next tap goes home
        // rather than retrying. The gauge drops to zero and the error text appears in the hint.
        actionButton.setTag("endSpeed");
        actionButton.setOnClickListener(this);
        speedView.setAnimator(0, 0, 800);

        hintText.setVisibility(View.VISIBLE);
        hintText.setText(error);
    }

    @Override
    public void successSpeed(float speed) {
        actionButton.setText(WifiStringResources.speed_end);
        actionButton.setTag("endSpeed");
        actionButton.setBackgroundDrawable(getResources().getDrawable(WifiDrawableResources.bg_wifi_selector));
        actionButton.setOnClickListener(this);
        speedView.setAnimator(SpeedFormatter.toProgress(speed), SpeedFormatter.toDisplaySpeed(speed), 800);

        hintText.setVisibility(View.VISIBLE);

        // speedGigabyte is speed divided by 1,048,576, and videoTime is eight times that. For
        // example, speed 2,097,152 gives speedGigabyte 2.0, videoTime 16, and speedGigabyte*1024
        // equal to 2048.
        float speedGigabyte = speed / (1024 * 1024);
        String onlyWatchType = "";
        float videoTime = speedGigabyte * 8;
        // The first branch covers speedGigabyte*1024 strictly between 0 and 922, and the second
        // covers 922 and above. At zero, neither runs and onlyWatchType keeps its initial value.
        // The example's 2048 takes the second branch.
        if (speedGigabyte * 1024 < 922 && speedGigabyte * 1024 > 0) {
            onlyWatchType = "";
        } else if (speedGigabyte * 1024 >= 922) {
            onlyWatchType = "";
        }

        String videoTimeStr = "";

        // Ranges are open on the left and closed on the right: (0,2], (2,4], and so on up to
        // (8,10], then anything above 10. A videoTime of exactly 2 picks the first range, the
        // example's 16 picks the last, and 0 matches none.
        if (0 < videoTime && 2 >= videoTime) {
            videoTimeStr = "";
        } else if (2 < videoTime && 4 >= videoTime) {
            videoTimeStr = "";
        } else if (4 < videoTime && 6 >= videoTime) {
            videoTimeStr = "";
        } else if (6 < videoTime && 8 >= videoTime) {
            videoTimeStr = "";
        } else if (8 < videoTime && 10 >= videoTime) {
            videoTimeStr = "";
        } else if (10 < videoTime) {
            videoTimeStr = "";
        }

        // The outer format receives the display speed, the watch type and the video-time text,
        // with the last one passed through its own nested format.
        hintText.setText(String.format("", SpeedFormatter.toDisplaySpeed(speed), onlyWatchType, String.format("", videoTimeStr)));
    }

    @Override
    public void showToast(String error, int status) {
    }

    @Override
    public void showToast(String message) {
        // Messages are shown through LoadingDialog rather than an Android Toast.
        LoadingDialog.show(this, -1, message, false);
    }

}
