/*
 * Holds one name as read by DistrictItemsDao.queryAllCitys; with no id field, entries differ only
 * by their name.
 */
package com.galberel.bean;

/**
 * 热门职位地区 (hr_district_items): 只有地区名称
 */
public class DistrictItems {
	private String city_name;

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
}
