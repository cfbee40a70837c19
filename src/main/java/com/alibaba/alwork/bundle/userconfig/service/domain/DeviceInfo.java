/*
 * Serializable holder of device details. Model, brand and OS release are read from
 * android.os.Build when the object is created, and the carrier field starts as a fixed string.
 * Version, device id and network stay null until their setters run. toString writes every field as
 * a one-line JSON-style object.
 */
package com.alibaba.alwork.bundle.userconfig.service.domain;

import com.pnf.dex2jar0;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

	private String version;

	private String deviceId;

	/**
	 * Read once at construction; a later setter call replaces the device value.
	 */
	private String model = android.os.Build.MODEL;

	private String brand = android.os.Build.BRAND;

	private String osversion = android.os.Build.VERSION.RELEASE;
    
	private String network;

	/**
	 * Fixed default, not read from the device.
	 */
	private String cmcc = "CMCC";

	public String getBrand() {
		return brand;
	}

	public String getCmcc() {
		return cmcc;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getModel() {
		return model;
	}

	public String getNetwork() {
		return network;
	}

	public String getOsversion() {
		return osversion;
	}

	public String getVersion() {
		return version;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCmcc(String cmcc) {
		this.cmcc = cmcc;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// Each value is wrapped in quotes as is, so a null field comes out as "deviceId":"null"
		// rather than a JSON null.
		StringBuilder sb = new StringBuilder();
		sb.append("{");

		// Field order in the output is fixed: version, deviceId, model, brand, osversion, cmcc,
		// network.
		sb.append("\"").append("version").append("\":\"").append(version)
				.append("\",");
		sb.append("\"").append("deviceId").append("\":\"").append(deviceId)
				.append("\",");

		sb.append("\"").append("model").append("\":\"").append(model)
				.append("\",");
		sb.append("\"").append("brand").append("\":\"").append(brand)
				.append("\",");
		sb.append("\"").append("osversion").append("\":\"").append(osversion)
				.append("\",");
		sb.append("\"").append("cmcc").append("\":\"").append(cmcc)
				.append("\",");
		// The last field closes the object with no trailing comma, giving
		// {"version":"…",…,"network":"…"}.
		sb.append("\"").append("network").append("\":\"").append(network)
				.append("\"}");
		return sb.toString();
	}


}
