/*
 * Runs the one-key Wi-Fi screen and takes updates from a presenter through the WifiAppView
 * callbacks. onCreate binds the views, checks login, then hands itself to a WifiAppPresenter.
 * onResume reads the Wi-Fi state and either starts an RPC check or shows a status message.
 * showMessage maps a status code or network name onto the button, the hint texts and the state
 * image, and stores in the button tag an action string that onClick later acts on. showRpcStep
 * drives the step-by-step RPC panel, while the resumed and rpcPending flags decide when messages
 * are shown and checks are started.
 */
package com.alibaba.aliwork.bundle.wifi.ui;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.wifi.Colors;
import com.alibaba.aliwork.bundle.wifi.Drawables;
import com.alibaba.aliwork.bundle.wifi.Ids;
import com.alibaba.aliwork.bundle.wifi.Layouts;
import com.alibaba.aliwork.bundle.wifi.Strings;
import com.alibaba.aliwork.bundle.wifi.Styles;
import com.alibaba.aliwork.bundle.wifi.ui.presenters.WifiAppPresenter;
import com.alibaba.aliwork.bundle.wifi.widget.WifiRpcChildLayout;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

public class WifiAppActivity extends BaseActivity implements View.OnClickListener, WifiAppView {

    private TextView linkButton;
    private TextView hintText;
    private TextView operateHintText;
    private ImageView stateImage;
    private AnimationDrawable stateAnimation;
    private WifiAppPresenter presenter;
    /**
     * True between onResume and onPause; showMessage ignores every message while it is false, so
     * updates sent while paused are dropped, not queued.
     */
    private boolean resumed;
    WifiRpcChildLayout rpcChildLayout;
    RelativeLayout appChildLayout;
    /**
     * Marks an RPC check as started; it is cleared when Wi-Fi is off or when showMessage shows the
     * no-valid-connection state or an unknown network.
     */
    private boolean rpcPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	super.onCreate(savedInstanceState);
    	
        setTheme(Styles.Theme_AppCompat_BaseTheme);
        setContentView(Layouts.activity_wifi_app);
        linkButton = (TextView) findViewById(Ids.tv_link_wifi);
        hintText = (TextView) findViewById(Ids.tv_wifi_hint);
        operateHintText = (TextView) findViewById(Ids.tv_operate_hint);
        stateImage = (ImageView) findViewById(Ids.iv_wifi_state);
        // The layout must give this image an animation-list background or this cast fails; the
        // field is replaced each time a fresh animation is installed.
        stateAnimation = (AnimationDrawable) stateImage.getBackground();
        stateAnimation.start();
        rpcChildLayout = (WifiRpcChildLayout) findViewById(Ids.wifi_rpc_child_layout);
        appChildLayout = (RelativeLayout) findViewById(Ids.wifi_app_child_layout);
        linkButton.setOnClickListener(this);

        StandardTitleBar titleBar = (StandardTitleBar) findViewById(Ids.titlebar);
        titleBar.setTitle(getString(Strings.one_key_wifi));
        titleBar.setNextActionDrawable(Drawables.icon_feedback);
        titleBar.setOnActionListener(new TitleBarActionListener(this));

        LoginService login = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
        // When not logged in, the login flow is opened and this screen finished, but the rest of
        // onCreate still runs, so the presenter is still created.
        if (!login.isLogin()) {
            login.login(this);
            // 关闭本页面
            finish();
        }
        // Set from the start, so the first onResume on an office network skips startRpcCheck;
        // showMessage cannot clear it before then because resumed is still false.
        if (!rpcPending)
            rpcPending = true;

        presenter = new WifiAppPresenter(this);
        presenter.startWithView(this);
    }

    @Override
    public void onResume() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onResume();
        // Set before the checks below so that the showMessage calls they make are not dropped.
        resumed = true;
        // Wi-Fi on and an office network starts a check unless one is pending; Wi-Fi on elsewhere
        // passes the value from getCurrentSsid to showMessage, which shows it as a network name
        // unless it matches a known code.
        if (presenter.wifiHelper.isWifiEnabled()) {
            if (presenter.isOfficeNetwork()) {
                if (!rpcPending) {
                    rpcPending = true;
                    presenter.startRpcCheck();
                }
            } else {
                showMessage(presenter.getCurrentSsid());
            }
        } else {
            // With Wi-Fi off the pending mark is cleared so a later check can start, and the
            // closed state offers the open action.
            if (rpcPending)
                rpcPending = false;
            showMessage(CODE_WIFI_CLOSED);
        }
    }

    @Override
    public void showMessage(String msg) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Nothing happens while paused or for a null or empty message. Each branch sets the same
        // widgets, so a new state fully replaces the old one.
        if (resumed) {
            if (!TextUtils.isEmpty(msg)) {
                // 显示的时候，先隐藏另一个层
                rpcChildLayout.setVisibility(View.INVISIBLE);
                appChildLayout.setVisibility(View.VISIBLE);
                // AURCENTER holds literal double quotes, so only a value including those quotes
                // matches; this state offers a manual connection through the rpc action.
                if (msg.equals(AURCENTER)) {
                    linkButton.setBackgroundDrawable(getResources().getDrawable(Drawables.bg_wifi_selector));
                    linkButton.setText(Strings.apply_internet);
                    linkButton.setTag("rpc");
                    hintText.setCompoundDrawables(null, null, null, null);
                    hintText.setTextColor(getResources().getColor(Colors.grey));
                    hintText.setText(Strings.manual_connection);
                    operateHintText.setText(Strings.connection_internet);
                    stateImage.setBackgroundDrawable(getResources().getDrawable(Drawables.icon_detection3));
                } else if (msg.equals(CODE_AURCENTER_WIFIRPC_SUCCESS)) {
                    linkButton.setBackgroundDrawable(getResources().getDrawable(Drawables.bg_wifi_selector));
                    linkButton.setText(Strings.rpc_net_success);
                    linkButton.setTag("speed");
                    Drawable drawable = getResources().getDrawable(Drawables.icon_ok);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first or the icon would have no size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    hintText.setCompoundDrawables(drawable, null, null, null);
                    hintText.setTextColor(getResources().getColor(Colors.green));
                    hintText.setText(Strings.rpc_success);
                    operateHintText.setText(Strings.network_available);
                    stateImage.setBackgroundDrawable(getResources().getDrawable(Drawables.bg_success));
                } else if (msg.equals(CODE_WIFI_CLOSED)) {
                    linkButton.setBackgroundDrawable(getResources().getDrawable(Drawables.bg_wifi_selector));
                    linkButton.setText(Strings.click_open_wifi);
                    linkButton.setTag("open");
                    hintText.setCompoundDrawables(null, null, null, null);
                    hintText.setTextColor(getResources().getColor(Colors.grey));
                    hintText.setText(Strings.wifi_checking);
                    operateHintText.setText(Strings.wifi_closed);
                    stateImage.setBackgroundDrawable(getResources().getDrawable(Drawables.icon_detection3));
                } else if (msg.equals(CODE_AURCENTER_VALID)) {
                    linkButton.setBackgroundDrawable(getResources().getDrawable(Drawables.bg_wifi_selector));
                    linkButton.setText(Strings.rpc_net_success);
                    linkButton.setTag("speed");
                    Drawable drawable = getResources().getDrawable(Drawables.icon_ok);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    hintText.setCompoundDrawables(drawable, null, null, null);
                    hintText.setTextColor(getResources().getColor(Colors.green));
                    hintText.setText(Strings.rpc_success);
                    operateHintText.setText(Strings.network_available);
                    stateImage.setBackgroundDrawable(getResources().getDrawable(Drawables.bg_success));
                } else if (msg.equals(CODE_NO_VALID_WIFI_CONNECT)) {
                    // Clearing the flag lets a later onResume or tap start a new check; the empty
                    // tag makes taps on the grey button do nothing.
                    if (rpcPending)
                        rpcPending = false;
                    linkButton.setBackgroundDrawable(getResources().getDrawable(Drawables.bg_shape_grey));
                    linkButton.setText(Strings.manual_switch);
                    linkButton.setTag("");
                    hintText.setCompoundDrawables(null, null, null, null);
                    hintText.setTextColor(getResources().getColor(Colors.grey));
                    hintText.setText(Strings.wifi_native_checking);
                    operateHintText.setText(Strings.wifi_disabled);
                    // A new animation is loaded and started, and the field now points at it so
                    // later states replace this one.
                    stateAnimation = (AnimationDrawable) getResources().getDrawable(Drawables.anim_wifi_detection);
                    stateImage.setBackgroundDrawable(stateAnimation);
                    stateAnimation.start();
                } else {
                    if (rpcPending)
                        rpcPending = false;
                    linkButton.setBackgroundDrawable(getResources().getDrawable(Drawables.bg_shape_grey));
                    linkButton.setText(Strings.manual_switch);
                    linkButton.setTag("");
                    hintText.setCompoundDrawables(null, null, null, null);
                    hintText.setTextColor(getResources().getColor(Colors.grey));
                    hintText.setText(Strings.wifi_native_checking);
                    operateHintText.setText(String.format("您已连接公司受限网络%s", msg));
                    stateAnimation = (AnimationDrawable) getResources().getDrawable(Drawables.anim_wifi_detection);
                    stateImage.setBackgroundDrawable(stateAnimation);
                    stateAnimation.start();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int id = v.getId();
        String tag = (String) linkButton.getTag();
        // Only the link button reacts, and only once showMessage or showRpcStep has given it a
        // non-empty tag.
        if (!TextUtils.isEmpty(tag) && id == Ids.tv_link_wifi) {
            // rpc turns Wi-Fi on if it is off, otherwise marks a check pending and starts it only
            // on an office network; speed closes the screen; open turns Wi-Fi on if needed.
            if (tag.equals("rpc")) {
                // 如果没有打开wifi开关
                if (!presenter.wifiHelper.isWifiEnabled()) {
                    showToast(getString(Strings.open_wifi));
                    presenter.enableWifi();
                } else {
                    if (!rpcPending)
                        rpcPending = true;
                    if (presenter.isOfficeNetwork()) {
                        presenter.startRpcCheck();
                    }
                }
            } else if (tag.equals("speed")) {
                finish();
            } else if (tag.equals("open")) {
                if (!presenter.wifiHelper.isWifiEnabled()) {
                    showToast(getString(Strings.open_wifi));
                    presenter.enableWifi();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so showMessage ignores updates until the next onResume.
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showToast(String msg) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Messages go through LoadingDialog; the level overload and the two dialog methods below
        // do nothing here.
        LoadingDialog.show(this, -1, msg, false);
    }

    @Override
    public void showToast(String msg, int level) {

    }

    @Override
    public void showProcessDialog(String message) {

    }

    @Override
    public void dissmissProcessDialog() {

    }
    
    @Override
    public void showRpcStep(int step){
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	    // Step 0 shows step 3 on the panel and runs RpcStepZeroDelayTask a second later; step
    	    // 1 swaps the status layout for the panel with a restarted animation; steps 2 and 3
    	    // only advance the panel, step 3 also posting its own task after a second; other
    	    // values do nothing.
    	    switch (step) {
			case WifiRpcChildLayout.WIFIRPCSTEP0:
				rpcChildLayout.setWifiRpc(WifiRpcChildLayout.WIFIRPCSTEP3);
				// 延时一秒
				getWindow().getDecorView().postDelayed(new RpcStepZeroDelayTask(this), 1000);
				break;
			case WifiRpcChildLayout.WIFIRPCSTEP1:
				stateAnimation = (AnimationDrawable) getResources().getDrawable(Drawables.anim_wifi_detection);
				stateImage.setBackgroundDrawable(stateAnimation);
				stateAnimation.start();
				appChildLayout.setVisibility(View.INVISIBLE);
				rpcChildLayout.setVisibility(View.VISIBLE);
				rpcChildLayout.setWifiRpc(step);
				break;
			case WifiRpcChildLayout.WIFIRPCSTEP2:
				rpcChildLayout.setWifiRpc(step);
				break;
			case WifiRpcChildLayout.WIFIRPCSTEP3:
				rpcChildLayout.setWifiRpc(step);
				// 延时一秒
				getWindow().getDecorView().postDelayed(new RpcStepThreeDelayTask(this), 1000);
				break;
			// On error the status layout returns with a retry button tagged rpc, so a tap takes
			// the same path as a manual connection.
			case WifiRpcChildLayout.WIFIRPCERROR:
				rpcChildLayout.setVisibility(View.INVISIBLE);
				appChildLayout.setVisibility(View.VISIBLE);
				linkButton.setBackgroundDrawable(getResources().getDrawable(Drawables.bg_wifi_selector));
				linkButton.setText(Strings.reconnection);
				linkButton.setTag("rpc");
				Drawable drawable = getResources().getDrawable(Drawables.icon_error);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				hintText.setCompoundDrawables(drawable, null, null, null);
				hintText.setTextColor(getResources().getColor(Colors.red));
				hintText.setText(Strings.connection_fail);
				operateHintText.setText(Strings.weak_signal);
				stateImage.setBackgroundDrawable(getResources().getDrawable(Drawables.bg_error));
				break;
			}
    }

}
