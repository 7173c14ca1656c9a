/*
 * Mutable holder for one activity: descriptive text, several times, two counts, and state, type
 * and creator fields. Everything is a String, so times are text in whatever format the source
 * gives and the counts must be parsed before any arithmetic.
 */
package com.galberel.bean;

/**
 * 活动 (培训、招聘直播等)
 */
public class XcmsActivityInfo {
	private String id;
	private String title;
	private String type;
	private String keywords;
	private String synopsis;
	private String content;
	private String path;
	/**
	 * state and type are passed through unchanged; nothing here limits them to a fixed set of
	 * values.
	 */
	private String state;
	/**
	 * The times are kept as received; nothing here parses them or checks that starttime comes
	 * before endtime.
	 */
	private String starttime;
	private String endtime;
	private String kssj;
	private String pubtime;
	/**
	 * totalnum and curnum are text, so compare them only after Integer.parseInt: as Strings, "9"
	 * sorts after "10".
	 */
	private String totalnum;
	private String curnum;
	private String crttime;
	private String crtuser;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getSynopsis() {
		return synopsis;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public void setTotalnum(String totalnum) {
		this.totalnum = totalnum;
	}

	public String getCurnum() {
		return curnum;
	}

	public void setCurnum(String curnum) {
		this.curnum = curnum;
	}

	public String getCrttime() {
		return crttime;
	}

	public void setCrttime(String crttime) {
		this.crttime = crttime;
	}

	public String getCrtuser() {
		return crtuser;
	}

	public void setCrtuser(String crtuser) {
		this.crtuser = crtuser;
	}
}
