/*
 * Mutable holder for one region as Strings. city_id must stay a String so its exact length, which
 * carries the level, is kept unchanged.
 */
package com.galberel.bean;

/**
 * 地区 (hr_region): city_id 三位为省, 四位为市, 六位为区县
 */
public class Region {
	private String pkid;
	private String city_id;
	private String city_name;

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
}
