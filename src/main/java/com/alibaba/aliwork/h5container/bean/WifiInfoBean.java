/*
 * Holds one Wi-Fi network's details as plain properties, so a scan result or the current
 * connection can be carried around and turned into JSON. Each field has one getter and one setter
 * that read or write it with no checks or conversion.
 */
package com.alibaba.aliwork.h5container.bean;

import java.io.Serializable;

/**
 * Every field starts at the Java defaults (null strings, false, zero numbers) until a setter or
 * the two-argument constructor fills it.
 */
public class WifiInfoBean implements Serializable {

    /** Basic wifi bssid */
    private String BSSID;

    /** Wifi name */
    private String SSID;

    /** Whether wifi is connected */
    private boolean isConnected;
    /** Ip address of the connected wifi */
    private String ipAddress;
    /** Connection speed (Mbps) */
    private int linkSpeed;
    /** Link wifi psk type */
    private int pskType;

    /** Wifi signal strength */
    private int rssi;
    /** Security type of the network */
    private int security;
    /** Level of Wifi feedback signal. */
    private int signalLevel;

    public WifiInfoBean() {
    }

    /**
     * Only the name and BSSID are set here, and the SSID comes first in the parameter list, the
     * reverse of the field order above.
     */
    public WifiInfoBean(String SSID, String BSSID) {
        this.SSID = SSID;
        this.BSSID = BSSID;
    }

    public String getBSSID() {
        return BSSID;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public int getPskType() {
        return pskType;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSSID() {
        return SSID;
    }

    public int getSecurity() {
        return security;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setBSSID(String bssid) {
        BSSID = bssid;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public void setPskType(int pskType) {
        this.pskType = pskType;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * The parameter name differs from the uppercase field, so the field is assigned directly
     * without a this prefix.
     */
    public void setSSID(String ssid) {
        SSID = ssid;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

}
