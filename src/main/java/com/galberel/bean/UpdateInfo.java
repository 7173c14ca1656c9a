/*
 * Mutable holder for one release. Compare version only after parsing, since plain String order
 * puts "1.10" before "1.9".
 */
package com.galberel.bean;

/**
 * 版本信息
 */
public class UpdateInfo {
	private String version;
	private String url;
	private String description;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
