/*
 * Serializable data holder for one app entry: id, name, icon address, URL, gray flag, entrance
 * description and an extension type, each with a plain getter and setter. Two helpers test an
 * extension-type string against fixed markers for company bill and my-companies.
 */
package com.alibaba.aliwork.bundle.userconfig;

import android.text.TextUtils;

import java.io.Serializable;

public class AcAppEntity implements Serializable {

    private static final String COMPANIESBILL = "COMPANIESBILL";
	private static final String MYCOMPANIES = "MYCOMPANIES";


	/**
	 * APP ID
	 */
	private int id;

	/**
	 * APP名称
	 */
	private String name;

    /**
     * APP图标地址
     */
    private String icon;

	/**
	 * APP的URL线上地址
	 */
	private String url;

	/**
	 * Kept as a String rather than a boolean; the class never reads its value.
	 */
	private String isGray;

	/**
	 * 入口描述，如招人计划、社招职位、校招项目、实习生活动
	 *
	 */
	private String entranceDescription;

	/**
	 * 扩展信息，如COMPANIESBILL（代表公司账单）
	 */
	private String exInfoType;

    // 是否是企业账单
    public boolean isCompaniesBill(String exInfoType) {
        // Tests the argument, not the exInfoType field, so callers pass getExInfoType()
        // themselves. Null or empty input returns false, and the match is case-sensitive.
        return !TextUtils.isEmpty(exInfoType) && COMPANIESBILL.equals(exInfoType);
    }

    // 是否是我的公司
    public boolean isMyCompanies(String exInfoType) {
        return !TextUtils.isEmpty(exInfoType) && MYCOMPANIES.equals(exInfoType);
    }

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

	public void setIcon(String icon) {
		this.icon = icon;
	}

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

	public String getIsGray() {
		return isGray;
	}

	public void setIsGray(String isGray) {
		this.isGray = isGray;
	}

	public String getEntranceDescription() {
		return entranceDescription;
	}

	public void setEntranceDescription(String entranceDescription) {
		this.entranceDescription = entranceDescription;
	}

	public String getExInfoType() {
		return exInfoType;
	}

	public void setExInfoType(String exInfoType) {
		this.exInfoType = exInfoType;
	}
}
