/*
 * Mutable holder for one question and its answer. It links the asker (quser, qusername) and the
 * answer side (auser, adate, acontent) to the representative in targetid. All fields are Strings:
 * dates arrive as text and isanswer is a text flag rather than a boolean. Fields never set, such
 * as the answer of an unanswered question, stay null.
 */
package com.galberel.bean;

/**
 * 向接访代表 (targetid, targetname) 提的一个问题 (quser, qdate, content) 及其回答 (auser, adate, acontent)
 */
public class HrpartiersqandaInfo {
	private String id;
	private String content;
	/**
	 * Kept as text, so test it with equals against the flag value the source sends, not as a
	 * boolean.
	 */
	private String isanswer;
	private String acontent;
	private String jyyj;
	/**
	 * targetid keys the representative and targetname carries a copy of the name; nothing here
	 * keeps the two in step.
	 */
	private String targetid;
	private String targetname;
	private String adate;
	private String auser;
	private String status;
	private String qdate;
	/**
	 * quser is the asker's key and qusername a display name; each is set on its own.
	 */
	private String quser;
	private String qusername;
	private String remark;
	private String baseinfo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsanswer() {
		return isanswer;
	}

	public void setIsanswer(String isanswer) {
		this.isanswer = isanswer;
	}

	public String getAcontent() {
		return acontent;
	}

	public void setAcontent(String acontent) {
		this.acontent = acontent;
	}

	public String getJyyj() {
		return jyyj;
	}

	public void setJyyj(String jyyj) {
		this.jyyj = jyyj;
	}

	public void setTargetid(String targetid) {
		this.targetid = targetid;
	}

	public String getTargetname() {
		return targetname;
	}

	public void setTargetname(String targetname) {
		this.targetname = targetname;
	}

	public String getAdate() {
		return adate;
	}

	public void setAdate(String adate) {
		this.adate = adate;
	}

	public void setAuser(String auser) {
		this.auser = auser;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getQdate() {
		return qdate;
	}

	public void setQdate(String qdate) {
		this.qdate = qdate;
	}

	public void setQuser(String quser) {
		this.quser = quser;
	}

	public void setQusername(String qusername) {
		this.qusername = qusername;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBaseinfo() {
		return baseinfo;
	}

	public void setBaseinfo(String baseinfo) {
		this.baseinfo = baseinfo;
	}
}
