/*
 * Holds one person's identity and contact profile as a mutable bean, keyed by personId, with the
 * same personal fields as the employee bean but no department or company-link fields. The fastjson
 * annotation binds the JSON key "id" to personId. The copy constructor makes a shallow copy of
 * every field except the two avatar URL fields, which stay null in the copy until they are set.
 */
package com.alibaba.aliwork.bundle.person;

import com.alibaba.fastjson.annotation.JSONField;
import com.pnf.dex2jar0;

import java.io.Serializable;
import java.util.Date;

public class PersonEntity implements Serializable {
	/**
	 * Bound to the JSON key "id" rather than "personId".
	 */
	@JSONField(name = "id")
	protected long personId;
	protected long accountId;
	protected long companyId;
	protected String name;
	protected String nickName;
	protected String enName;
	protected String birthday;
	protected String avatar;
	protected String sex;
	protected String workNo;
	protected String email;
	protected String mobile;
	protected String mobileComment;
	protected String telephone;
	protected String wangwang;
	protected String dingding;
	protected String weixin;
	protected String qq;
	protected String alipay;
	protected Date gmtDivision;
	protected Date gmtDimission;
	protected String workStatus;

	protected String avatarPreViewUrl;
	protected String avatarUrl;

	public PersonEntity() {

	}
	/**
	 * A null source leaves every field at 0 or null. Strings cannot change, so the copy and the
	 * source may share them. gmtDivision and gmtDimission, however, are shared Date references:
	 * calling setTime on the source's Date also changes the copy.
	 */
	public PersonEntity(PersonEntity employeeEntity) {
		if (employeeEntity != null) {

			this.personId=employeeEntity.personId;
			this.accountId=employeeEntity.accountId;
			this.companyId=employeeEntity.companyId;
			this.name = employeeEntity.name;
			this.nickName = employeeEntity.nickName;

			this.enName = employeeEntity.enName;
			this.birthday = employeeEntity.birthday;
			this.avatar = employeeEntity.avatar;
			this.sex = employeeEntity.sex;

			this.workNo = employeeEntity.workNo;
			this.email = employeeEntity.email;
			this.mobile = employeeEntity.mobile;
			this.mobileComment = employeeEntity.mobileComment;
			this.telephone = employeeEntity.telephone;
			this.wangwang = employeeEntity.wangwang;

			this.dingding = employeeEntity.dingding;
			this.weixin = employeeEntity.weixin;
			this.qq = employeeEntity.qq;
			this.alipay = employeeEntity.alipay;

			// avatarPreViewUrl and avatarUrl have no assignment in this block, so in a new copy
			// they stay null until set through their setters.
			this.gmtDivision = employeeEntity.gmtDivision;
			this.gmtDimission = employeeEntity.gmtDimission;
			this.workStatus = employeeEntity.workStatus;
		}
	}

	/**
	 * Like the other long getters here, this calls dex2jar0.b with 1 or 0 from dex2jar0.a(), then
	 * returns the field as stored.
	 */
	public long getAccountId() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return this.accountId;
	}

	public String getAlipay() {
		return this.alipay;
	}

	public String getAvatar() {
		return this.avatar;
	}

	public String getAvatarPreViewUrl() {
		return this.avatarPreViewUrl;
	}

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	public String getBirthday() {
		return this.birthday;
	}

	public long getCompanyId() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return this.companyId;
	}

	public String getDingding() {
		return this.dingding;
	}

	public String getEmail() {
		return this.email;
	}

	public String getEnName() {
		return this.enName;
	}

	public Date getGmtDimission() {
		return this.gmtDimission;
	}

	public Date getGmtDivision() {
		return this.gmtDivision;
	}

	public String getMobile() {
		return this.mobile;
	}

	public String getMobileComment() {
		return this.mobileComment;
	}

	public String getName() {
		return this.name;
	}

	public String getNickName() {
		return this.nickName;
	}

	/**
	 * Returns the id that fastjson reads and writes as "id", after the same dex2jar0 call.
	 */
	public long getPersonId() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return this.personId;
	}

	public String getQq() {
		return this.qq;
	}

	public String getSex() {
		return this.sex;
	}

	public String getTelephone() {
		return this.telephone;
	}

	public String getWangwang() {
		return this.wangwang;
	}

	public String getWeixin() {
		return this.weixin;
	}

	public String getWorkNo() {
		return this.workNo;
	}

	public String getWorkStatus() {
		return this.workStatus;
	}

	/**
	 * Setters store values without checks. Their final parameters only stop the parameter from
	 * being reassigned inside the method.
	 */
	public void setAccountId(final long accountId) {
		this.accountId = accountId;
	}

	public void setAlipay(final String alipay) {
		this.alipay = alipay;
	}

	public void setAvatar(final String avatar) {
		this.avatar = avatar;
	}

	public void setAvatarPreViewUrl(final String avatarPreViewUrl) {
		this.avatarPreViewUrl = avatarPreViewUrl;
	}

	public void setAvatarUrl(final String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setBirthday(final String birthday) {
		this.birthday = birthday;
	}

	public void setCompanyId(final long companyId) {
		this.companyId = companyId;
	}

	public void setDingding(final String dingding) {
		this.dingding = dingding;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public void setEnName(final String enName) {
		this.enName = enName;
	}

	/**
	 * The Date setters keep the caller's object, so any later change the caller makes to that
	 * object shows up here.
	 */
	public void setGmtDimission(final Date gmtDimission) {
		this.gmtDimission = gmtDimission;
	}

	public void setGmtDivision(final Date gmtDivision) {
		this.gmtDivision = gmtDivision;
	}

	public void setMobile(final String mobile) {
		this.mobile = mobile;
	}

	public void setMobileComment(final String mobileComment) {
		this.mobileComment = mobileComment;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setNickName(final String nickName) {
		this.nickName = nickName;
	}

	public void setPersonId(final long personId) {
		this.personId = personId;
	}

	public void setQq(final String qq) {
		this.qq = qq;
	}

	public void setSex(final String sex) {
		this.sex = sex;
	}

	public void setTelephone(final String telephone) {
		this.telephone = telephone;
	}

	public void setWangwang(final String wangwang) {
		this.wangwang = wangwang;
	}

	public void setWeixin(final String weixin) {
		this.weixin = weixin;
	}

	public void setWorkNo(final String workNo) {
		this.workNo = workNo;
	}

	public void setWorkStatus(final String workStatus) {
		this.workStatus = workStatus;
	}
}
