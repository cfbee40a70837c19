/*
 * Serializable data holder for one message entry, filled by fastjson through its setters or by
 * code calling them. All fields are plain get and set pairs with no validation.
 */
package com.alibaba.aliwork.bundle.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.pnf.dex2jar0;

import java.io.Serializable;

public class MessageListItem implements Serializable {

	private long companyId;
	private String title;
	private String content;
	/**
	 * fastjson maps the JSON key "eventTimeMillis" to this field, so the JSON never uses
	 * "eventDate". The getter and setter names still say eventDate.
	 */
	@JSONField(name = "eventTimeMillis")
	private long eventDate;
	private long id;

	private String action;
	/**
	 * Starts as a non-null string, so callers get a value even when the JSON leaves the field out,
	 * unless setResourceId is given null.
	 */
	private String resourceId = "";
	private String targetMobileUrl; 

	public String getAction() {
		return action;
	}

	public long getCompanyId() {
		dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
		return companyId;
	}

	public String getContent() {
		return content;
	}

	public long getEventDate() {
		dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
		return eventDate;
	}

	public long getId() {
		dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
		return id;
	}

	public String getResourceId() {
		return resourceId;
	}
	
	public String getTargetMobileUrl() {
		return targetMobileUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCompanyId(long companyId) {
		this.companyId = companyId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEventDate(long eventDate) {
		this.eventDate = eventDate;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public void setTargetMobileUrl(String targetMobileUrl) {
		this.targetMobileUrl = targetMobileUrl;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

}
