/*
 * Compound view that shows a three-row checklist of RPC progress steps inflated from
 * wifi_rpc_child_layout. setWifiRpc takes one of the step constants; for steps 1 to 3 it sets
 * every row, drawing completed rows with the ok icon in the darker grey and the rest with the
 * normal icon in the lighter grey. WifiAppPresenter moves it to step 1 when its network check
 * starts.
 */
package com.alibaba.aliwork.bundle.wifi.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.wifi.WifiColorResources;
import com.alibaba.aliwork.bundle.wifi.WifiDrawableResources;
import com.alibaba.aliwork.bundle.wifi.WifiIdResources;
import com.alibaba.aliwork.bundle.wifi.WifiLayoutResources;

public class WifiRpcChildLayout extends RelativeLayout {
    private TextView mWifiRpc1;
    private TextView mWifiRpc2;
    private TextView mWifiRpc3;
    private Drawable drawableOk;
    private Drawable drawableNormal;
    /**
     * Step n marks the first n rows as done; WIFIRPCSTEP0 leaves the rows as they are.
     */
    public static final int WIFIRPCSTEP0 = 0;
    public static final int WIFIRPCSTEP1 = 1;
    public static final int WIFIRPCSTEP2 = 2;
    public static final int WIFIRPCSTEP3 = 3;

    /**
     * setWifiRpc accepts it but changes nothing.
     */
    public static final int WIFIRPCERROR = 4;


    public WifiRpcChildLayout(Context context) {
        super(context);
        initView(context);

    }

    public WifiRpcChildLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        drawableOk = getResources().getDrawable(WifiDrawableResources.icon_ok);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set once
        // here to the icon's intrinsic minimum size.
        drawableOk.setBounds(0, 0, drawableOk.getMinimumWidth(), drawableOk.getMinimumHeight());
        drawableNormal = getResources().getDrawable(WifiDrawableResources.icon_normal);
        drawableNormal.setBounds(0, 0, drawableNormal.getMinimumWidth(), drawableNormal.getMinimumHeight());


        // Inflating with a null root ignores the layout_ attributes on the XML root; WRAP_CONTENT
        // params are supplied when the view is added below.
        View view = inflate(context, WifiLayoutResources.wifi_rpc_child_layout, null);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);
        mWifiRpc1 = (TextView) view.findViewById(WifiIdResources.tv_wifi_rpc1);
        mWifiRpc2 = (TextView) view.findViewById(WifiIdResources.tv_wifi_rpc2);
        mWifiRpc3 = (TextView) view.findViewById(WifiIdResources.tv_wifi_rpc3);

    }

    public void setWifiRpc(int wifiRpcStep) {

        // No default branch: STEP0, ERROR and unknown values leave the rows as they were,
        // initially in their XML state.
        switch (wifiRpcStep) {
            case WIFIRPCSTEP0:
                break;
            case WIFIRPCSTEP1:
                // Each step case sets all three rows, so going from STEP3 back to STEP1 puts rows
                // 2 and 3 back to pending.
                mWifiRpc1.setCompoundDrawables(drawableOk, null, null, null);
                mWifiRpc1.setTextColor(getResources().getColor(WifiColorResources.grey37));
                mWifiRpc2.setCompoundDrawables(drawableNormal, null, null, null);
                mWifiRpc2.setTextColor(getResources().getColor(WifiColorResources.grey9f));
                mWifiRpc3.setCompoundDrawables(drawableNormal, null, null, null);
                mWifiRpc3.setTextColor(getResources().getColor(WifiColorResources.grey9f));
                break;

            case WIFIRPCSTEP2:
                mWifiRpc1.setCompoundDrawables(drawableOk, null, null, null);
                mWifiRpc1.setTextColor(getResources().getColor(WifiColorResources.grey37));
                mWifiRpc2.setCompoundDrawables(drawableOk, null, null, null);
                mWifiRpc2.setTextColor(getResources().getColor(WifiColorResources.grey37));
                mWifiRpc3.setCompoundDrawables(drawableNormal, null, null, null);
                mWifiRpc3.setTextColor(getResources().getColor(WifiColorResources.grey9f));

                break;
            case WIFIRPCSTEP3:
                mWifiRpc1.setCompoundDrawables(drawableOk, null, null, null);
                mWifiRpc1.setTextColor(getResources().getColor(WifiColorResources.grey37));
                mWifiRpc2.setCompoundDrawables(drawableOk, null, null, null);
                mWifiRpc2.setTextColor(getResources().getColor(WifiColorResources.grey37));
                mWifiRpc3.setCompoundDrawables(drawableOk, null, null, null);
                mWifiRpc3.setTextColor(getResources().getColor(WifiColorResources.grey37));

                break;

            case WIFIRPCERROR:
                break;


        }

    }
}
