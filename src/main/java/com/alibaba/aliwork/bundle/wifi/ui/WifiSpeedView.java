/*
 * Declares the callbacks for a speed-test screen, reporting start, success and failure.
 */
package com.alibaba.aliwork.bundle.wifi.ui;

public interface WifiSpeedView {

	public static final String AURCENTER = "\"alicenter\"";
	/**
	 * Address of a remote file, fixed at compile time.
	 */
	public static final String DOWNLOAD_LINK = "https://mirrors.aliyun.com/centos/5.11/os/SRPMS/eclipse-3.2.1-19.el5.centos.src.rpm";
	
	public void startSpeed(float start);
	
	public void successSpeed(float success);
	
	public void failureSpeed(String type);

    public void showToast(String msg);

    public void showToast(String msg, int level);
}
