/*
 * Image view showing a Wi-Fi, mobile or local network icon. The static detectNetworkType
 * classifies the active connection from ConnectivityManager and logs its findings without touching
 * any view. setNetworkType looks up the drawable named for a type and displays it. The constructor
 * starts with the Wi-Fi icon.
 */
package com.uc.media.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ImageView;

import com.pnf.dex2jar0;
import com.uc.webkit.UCMobileWebKit;

public final class NetworkIconView extends ImageView {
    public NetworkIconView(Context context) {
        super(context);
        setNetworkType(NetworkType.WIFI);
    }

    /**
     * 检测网络类型
     */
    public static NetworkType detectNetworkType(Context context) {
        // LOCAL stays the result when there is no active network, when it is not connected, or
        // when it is neither Wi-Fi nor mobile.
        NetworkType type = NetworkType.LOCAL;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when no network is active, hence the null check
        // below.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if ((info != null) && (info.isConnected())) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = NetworkType.WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subtypeName = info.getSubtypeName();
                Log.e("cocos2d-x", "Network getSubtypeName : " + subtypeName);

                int networkType = info.getSubtype();

                // Every case here, including the default, sets MOBILE, so a connected mobile
                // network is reported as MOBILE whatever its subtype; the subtype only shows up in
                // the logs.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        type = NetworkType.MOBILE;
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        type = NetworkType.MOBILE;
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = NetworkType.MOBILE;
                        break;
                    default:
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") ||
                                subtypeName.equalsIgnoreCase("CDMA2000"))
                            type = NetworkType.MOBILE;
                        else
                            type = NetworkType.MOBILE;
                }

                Log.e("cocos2d-x", "Network getSubtype : " + networkType);
            }
        }
        // Logged on every call, whatever the outcome.
        Log.e("cocos2d-x", "Network Type : " + type);

        return type;
    }

    /**
     * 设置网络类型
     */
    public final void setNetworkType(NetworkType type) {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        String drawableName = "";

        // Switching on a null type throws NullPointerException.
        switch (type) {
            case WIFI:
                drawableName = "video_net_type_wifi";
                break;
            case MOBILE:
                drawableName = "video_net_type_mobile";
                break;
            case LOCAL:
                drawableName = "video_net_type_local";
                break;
            default:
                break;
        }
        // The drawable is fetched by name from the shared web-kit instance on every call.
        setImageDrawable(UCMobileWebKit.getInstance().getDrawable(drawableName));
    }
}
