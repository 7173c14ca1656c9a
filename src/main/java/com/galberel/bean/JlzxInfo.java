/*
 * Holds one content entry with its id, title, path, category id, page number, publish time, body
 * and synopsis, all as strings with plain accessors, and names the category codes as constants.
 */
package com.galberel.bean;

public class JlzxInfo {
	
	/**
	 * Category codes are String constants, so comparing one with another string needs equals
	 * rather than ==; most are numeric text, while the last three use a CATALOG_ prefix instead.
	 */
	public static final String CATALOG_GUIDE = "10";
	public static final String CATALOG_INSTITUTIONS = "16";
	public static final String CATALOG_POLICY = "26";
	public static final String CATALOG_BASE = "28";
	public static final String CATALOG_PROJECT = "29";
	public static final String CATALOG_EXPERT_SUPPORT = "30";
	public static final String CATALOG_EMPLOYMENT_PASS = "33";
	public static final String CATALOG_RAISE_OLD = "34";
	public static final String CATALOG_UNEMPLOYMENT = "35";
	public static final String CATALOG_INDUCTRIAL_INJURY = "36";
	public static final String CATALOG_FERTILITY = "37";
	public static final String CATALOG_MEDICAL = "38";
	public static final String CATALOG_SERVICE_INFORMATION = "39";
	public static final String CATALOG_UNIT_INTRODUCE = "50";
	public static final String CATALOG_SERVICE_CONTENT = "51";
	public static final String CATALOG_CONTACT_US = "52";
	
	/**
	 * These two codes are listed apart from the rest but share the same numeric string form.
	 */
	public static final String CATALOG_TRAINING = "7";
	public static final String CATALOG_PARTY_COURIER = "11";
	
	public static final String CATALOG_ACTIVITIESTHROUGHTTRAIN = "CATALOG_01";
	public static final String CATALOG_PARTY_INTRODUCE = "CATALOG_02";
	public static final String CATALOG_ONLINE_JIEFANG = "CATALOG_03";//网上解放
	
	private String id;
	private String title;
	private String path;
	private String assortid;
	/**
	 * Page number and publish time are kept as text, so any arithmetic or date handling falls to
	 * the caller, and each field stays null until its setter runs.
	 */
	private String pageno;
	private String pubtime;
	private String content;
	private String synopsis;
	
	public String getSynopsis() {
		return synopsis;
	}
	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}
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
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getAssortid() {
		return assortid;
	}
	public void setAssortid(String assortid) {
		this.assortid = assortid;
	}
	public String getPageno() {
		return pageno;
	}
	public void setPageno(String pageno) {
		this.pageno = pageno;
	}
	public String getPubtime() {
		return pubtime;
	}
	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

}
