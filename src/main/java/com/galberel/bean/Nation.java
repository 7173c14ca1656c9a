/*
 * Mutable holder for one coded choice as three Strings: nationId is the code and nationName the
 * label. Despite the names, any dictionary group with this shape fits.
 */
package com.galberel.bean;

/**
 * 民族 (hr_constant_dic 的 NATIONAL 组; 学历 XLDM 也用它)
 */
public class Nation {
	private String pkid;
	private String nationId;
	private String nationName;

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getNationId() {
		return nationId;
	}

	public void setNationId(String nationId) {
		this.nationId = nationId;
	}

	public String getNationName() {
		return nationName;
	}

	public void setNationName(String nationName) {
		this.nationName = nationName;
	}
}
