/*
 * Mutable holder for one representative, all nine fields as Strings. jfsj is therefore plain text
 * and path a location string, and nothing here checks the format of either.
 */
package com.galberel.bean;

/**
 * 党员接访的代表: 姓名 name, 职务 zw, 代表团 dbt, 接访时间 jfsj, 简介 jj, 照片 path
 */
public class HrpartiersInfo {
	/**
	 * id is a String, so ordering or comparing ids is textual: "10" sorts before "9".
	 */
	private String id;
	private String name;
	private String zw;
	private String path;
	private String dbt;
	private String status;
	private String remark;
	private String jfsj;
	private String jj;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZw() {
		return zw;
	}

	public void setZw(String zw) {
		this.zw = zw;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDbt() {
		return dbt;
	}

	public void setDbt(String dbt) {
		this.dbt = dbt;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getJfsj() {
		return jfsj;
	}

	public void setJfsj(String jfsj) {
		this.jfsj = jfsj;
	}

	public void setJj(String jj) {
		this.jj = jj;
	}
}
