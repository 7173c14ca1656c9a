/*
 * Mutable holder for one subscription. user_no names the subscriber, type and keyword describe it,
 * and crttime is the creation time as text. All fields are Strings with no parsing or validation.
 */
package com.galberel.bean;

/**
 * 培训班订阅
 */
public class HrclientusersubscribeInfo {
	/**
	 * The upper-case field gives getID and setID, unlike the lower-case id and getId of the other
	 * beans.
	 */
	private String ID;
	private String user_no;
	private String type;
	private String keyword;
	private String crttime;
	private String remark;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getUser_no() {
		return user_no;
	}

	public void setUser_no(String user_no) {
		this.user_no = user_no;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getCrttime() {
		return crttime;
	}

	public void setCrttime(String crttime) {
		this.crttime = crttime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
