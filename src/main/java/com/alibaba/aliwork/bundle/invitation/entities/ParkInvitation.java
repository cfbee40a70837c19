/*
 * Serializable data holder for one park invitation, with campus, city, company, contact and mobile
 * text plus an expiry day count, a status string and a long id. Getters and setters copy values in
 * and out directly, with no checks, defaults or derived fields.
 */
package com.alibaba.aliwork.bundle.invitation.entities;

import java.io.Serializable;

public class ParkInvitation implements Serializable {
	private String campusName;
	private String cityName;
	private String companyName;
	private String contact;
	private int expiredDays;
	/**
	 * A long, matching the long invitationId that the detail interactor sends.
	 */
	private long invitationId;
	private String mobile;
	private String status;

	public String getCampusName() {
		return this.campusName;
	}

	public String getCityName() {
		return this.cityName;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public String getContact() {
		return this.contact;
	}

	public int getExpiredDays() {
		return this.expiredDays;
	}

	public long getInvitationId() {
		return this.invitationId;
	}

	public String getMobile() {
		return this.mobile;
	}

	public String getStatus() {
		return this.status;
	}

	public void setCampusName(String campusName) {
		this.campusName = campusName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setExpiredDays(int expiredDays) {
		this.expiredDays = expiredDays;
	}

	public void setInvitationId(long invitationId) {
		this.invitationId = invitationId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
