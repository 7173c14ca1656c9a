/*
 * Plain data holder for one article, with getter and setter pairs and no checks.
 * AdvisoryItemAdapter reads only the title.
 */
package com.galberel.bean;

/**
 * 资讯: 文章编号 advisory_code, 分类 type_code, 标题, 正文, 状态, 发布时间; pkid is the server's id.
 */
public class AdvisoryInfo {
	private String pkid;
	/**
	 * An int field is 0 until set, so 0 cannot tell an unset code from a real code of 0.
	 */
	private int advisory_code;
	private int type_code;
	private String title;
	private String content;
	private String status;
	/**
	 * Kept as text; nothing here parses it.
	 */
	private String create_time;

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public int getAdvisory_code() {
		return advisory_code;
	}

	public void setAdvisory_code(int advisory_code) {
		this.advisory_code = advisory_code;
	}

	public int getType_code() {
		return type_code;
	}

	public void setType_code(int type_code) {
		this.type_code = type_code;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
