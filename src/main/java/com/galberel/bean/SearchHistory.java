/*
 * Serializable holder of one search's criteria. SearchHistoryDao writes it to search_history and
 * reads it back, and it is passed whole between screens. Position and industry each travel as a
 * display name plus a group_id/item_id pair; the city travels as an id plus a name. A criterion
 * that was never set stays null.
 */
package com.galberel.bean;

import java.io.Serializable;

/**
 * 一次职位搜索的条件, 存入 search_history, 也作为 intent extra 传给搜索结果页
 */
public class SearchHistory implements Serializable {
	/**
	 * Fixed at 1 so serialized instances stay readable after the class is rebuilt; change it only
	 * when the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	private String keyword;
	private String position_name;
	/**
	 * position_name is only the label; this id and position_item_id are what identify the chosen
	 * position, and the industry fields follow the same pattern.
	 */
	private String position_group_id;
	private String position_item_id;
	private String industry_category;
	private String industry_category_group_id;
	private String industry_category_item_id;
	/**
	 * city_id and city_name are set separately; nothing here checks that they name the same place.
	 */
	private String city_id;
	private String city_name;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getPosition_name() {
		return position_name;
	}

	public void setPosition_name(String position_name) {
		this.position_name = position_name;
	}

	public String getPosition_group_id() {
		return position_group_id;
	}

	public void setPosition_group_id(String position_group_id) {
		this.position_group_id = position_group_id;
	}

	public String getPosition_item_id() {
		return position_item_id;
	}

	public void setPosition_item_id(String position_item_id) {
		this.position_item_id = position_item_id;
	}

	public String getIndustry_category() {
		return industry_category;
	}

	public void setIndustry_category(String industry_category) {
		this.industry_category = industry_category;
	}

	public String getIndustry_category_group_id() {
		return industry_category_group_id;
	}

	public void setIndustry_category_group_id(String industry_category_group_id) {
		this.industry_category_group_id = industry_category_group_id;
	}

	public String getIndustry_category_item_id() {
		return industry_category_item_id;
	}

	public void setIndustry_category_item_id(String industry_category_item_id) {
		this.industry_category_item_id = industry_category_item_id;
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
