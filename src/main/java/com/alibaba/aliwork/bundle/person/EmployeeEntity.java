/*
 * Holds one employee's profile as a mutable bean: identity numbers, names, contact handles, dates
 * and work status, plus department, manager, position, office and company links. The fastjson
 * annotation binds the JSON key "id" to empId. The copy constructor carries over only the
 * department block, so every other field must be set afterward through its setter. Because it
 * implements Serializable and no field is transient, every field goes into its serialized form.
 */
package com.alibaba.aliwork.bundle.person;

import com.alibaba.fastjson.annotation.JSONField;
import com.pnf.dex2jar0;

import java.io.Serializable;
import java.util.Date;

public class EmployeeEntity implements Serializable {
	/**
	 * fastjson maps this field to the JSON key "id" rather than to its own name.
	 */
	@JSONField(name = "id")
	protected long empId;
	protected long companyId;
	protected long accountId;
	protected String name;
	protected String nickName;
	protected String enName;
	/**
	 * Birthday is a String, not a Date, so its format is whatever the source supplies and no
	 * parsing happens here.
	 */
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

	/**
	 * These two image links are separate from avatar, and the copy constructor leaves them null.
	 */
	protected String avatarPreViewUrl;
	protected String avatarUrl;

	/**
	 * The fields from here on are private, unlike the protected ones above, so subclasses reach
	 * them only through the accessors.
	 */
	private long deptManagerId;
	private String deptManagerName;
	private String position;
	private long deptId;
	private String deptName;
	private String officeLocation;

	private String companyManageUrl;
	private String monthOrderUrl;
	private String companyName;

	public EmployeeEntity() {
	}

	/**
	 * Copies only deptManagerId, deptManagerName, position, deptId, deptName and officeLocation.
	 * empId, names, contacts, dates, avatar links and the three company fields stay 0 or null. A
	 * null argument gives the same result as the no-argument constructor.
	 */
	public EmployeeEntity(EmployeeEntity employeeEntity) {
		if (employeeEntity != null) {
			this.deptManagerId = employeeEntity.deptManagerId;
			this.deptManagerName = employeeEntity.deptManagerName;
			this.position = employeeEntity.position;
			this.deptId = employeeEntity.deptId;
			this.deptName = employeeEntity.deptName;
			this.officeLocation = employeeEntity.officeLocation;
		}
	}

	/**
	 * Each long getter in this class calls dex2jar0.b with 1 or 0 from dex2jar0.a() before it
	 * returns. The value returned comes straight from the field.
	 */
	public long getAccountId() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return accountId;
	}

	public String getAlipay() {
		return alipay;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getAvatarPreViewUrl() {
		return avatarPreViewUrl;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getBirthday() {
		return birthday;
	}

	public long getCompanyId() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return companyId;
	}

	public String getCompanyManageUrl() {
		return companyManageUrl;
	}

	public String getCompanyName() {
		return companyName;
	}

	public long getDeptId() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return deptId;
	}

	public long getDeptManagerId() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return deptManagerId;
	}

	public String getDeptManagerName() {
		return deptManagerName;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getDingding() {
		return dingding;
	}

	public String getEmail() {
		return email;
	}

	public long getEmpId() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		return empId;
	}

	public String getEnName() {
		return enName;
	}

	/**
	 * Dates are returned and stored by reference, so a caller that mutates the returned Date also
	 * changes this entity's value.
	 */
	public Date getGmtDimission() {
		return gmtDimission;
	}

	public Date getGmtDivision() {
		return gmtDivision;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobileComment() {
		return mobileComment;
	}

	public String getMonthOrderUrl() {
		return monthOrderUrl;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public String getOfficeLocation() {
		return officeLocation;
	}

	public String getPosition() {
		return position;
	}

	public String getQq() {
		return qq;
	}

	public String getSex() {
		return sex;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getWangwang() {
		return wangwang;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getWorkNo() {
		return workNo;
	}

	public String getWorkStatus() {
		return workStatus;
	}

	/**
	 * Setters assign without checks, so a null String or a 0 id is kept exactly as given.
	 */
	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setAvatarPreViewUrl(String avatarPreViewUrl) {
		this.avatarPreViewUrl = avatarPreViewUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCompanyId(long companyId) {
		this.companyId = companyId;
	}

	public void setCompanyManageUrl(String companyManageUrl) {
		this.companyManageUrl = companyManageUrl;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setDeptId(long deptId) {
		this.deptId = deptId;
	}

	public void setDeptManagerId(long deptManagerId) {
		this.deptManagerId = deptManagerId;
	}

	public void setDeptManagerName(String deptManagerName) {
		this.deptManagerName = deptManagerName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setDingding(String dingding) {
		this.dingding = dingding;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmpId(long empId) {
		this.empId = empId;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public void setGmtDimission(Date gmtDimission) {
		this.gmtDimission = gmtDimission;
	}

	public void setGmtDivision(Date gmtDivision) {
		this.gmtDivision = gmtDivision;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobileComment(String mobileComment) {
		this.mobileComment = mobileComment;
	}

	public void setMonthOrderUrl(String monthOrderUrl) {
		this.monthOrderUrl = monthOrderUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOfficeLocation(String officeLocation) {
		this.officeLocation = officeLocation;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setWangwang(String wangwang) {
		this.wangwang = wangwang;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public void setWorkNo(String workNo) {
		this.workNo = workNo;
	}

	/**
	 * workStatus is a free-form String, and nothing here limits it to a fixed set of values.
	 */
	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus;
	}
}
