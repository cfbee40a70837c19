/*
 * Declares the callbacks a presenter uses to update the Wi-Fi screen, plus the status codes that
 * showMessage recognises.
 */
package com.alibaba.aliwork.bundle.wifi.ui;

/**
 * 
 * @Description: UI 页面接口
 * 
 */
public interface WifiAppView {

	/**
	 * Compared literally, quotes included; the codes below are strings so they share showMessage
	 * with network names.
	 */
	public static final String AURCENTER = "\"alicenter\"";
	public static final String CODE_AURCENTER_WIFIRPC_SUCCESS = "1001";
	public static final String CODE_WIFI_CLOSED = "1002";
	public static final String CODE_AURCENTER_VALID = "1003";
	public static final String CODE_NO_VALID_WIFI_CONNECT = "1004";
	public static final int TOAST_INFO = 1;
	public static final int TOAST_ERROR = 2;

	// 根据不同状态码显示不同 UI 信息
	public void showMessage(String msg);

	public void showToast(String msg);

	public void showToast(String msg, int level);

	public void showProcessDialog(String message);

	public void dissmissProcessDialog();
	
	public void showRpcStep(int step);

}
