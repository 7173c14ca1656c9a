/*
 * Mutable holder for one choice as three Strings: timeId is the code, timeName the label shown for
 * it, and pkid is carried as given.
 */
package com.galberel.bean;

/**
 * 到岗时间 (hr_constant_dic 的 ENTRYTIME 组)
 */
public class EntryTime {
	private String pkid;
	private String timeId;
	private String timeName;

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getTimeId() {
		return timeId;
	}

	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}

	public String getTimeName() {
		return timeName;
	}

	public void setTimeName(String timeName) {
		this.timeName = timeName;
	}
}
