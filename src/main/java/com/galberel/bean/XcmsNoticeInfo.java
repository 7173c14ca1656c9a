/*
 * Mutable holder for one notice sent to a receiver: its text, its type and state, a read flag, the
 * creator and creation time, and the receiver's number, name and device id. All values are Strings
 * and none are validated.
 */
package com.galberel.bean;

/**
 * 消息通知
 */
public class XcmsNoticeInfo {
	private String id;
	private String title;
	private String content;
	private String type;
	private String state;
	/**
	 * isread is a text flag, not a boolean; test it with equals against the value the source uses.
	 */
	private String isread;
	private String remark;
	private String crtuser;
	private String crttime;
	private String receiveuserno;
	private String receiveusername;
	/**
	 * deviceId is stored as given; nothing here ties it to receiveuserno.
	 */
	private String deviceId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCrtuser() {
		return crtuser;
	}

	public void setCrtuser(String crtuser) {
		this.crtuser = crtuser;
	}

	public String getCrttime() {
		return crttime;
	}

	public void setCrttime(String crttime) {
		this.crttime = crttime;
	}

	public void setReceiveuserno(String receiveuserno) {
		this.receiveuserno = receiveuserno;
	}

	public void setReceiveusername(String receiveusername) {
		this.receiveusername = receiveusername;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
