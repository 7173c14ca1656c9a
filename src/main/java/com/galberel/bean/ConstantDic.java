/*
 * Mutable holder for one code-table entry. Every value, including the numeric-looking ids, is kept
 * as a String, and nothing here checks that group_id and item_id are set or belong together.
 */
package com.galberel.bean;

/**
 * 公用代码表 hr_constant_dic 的一行: group_id 分组, item_id 组内代码, item_name 名称
 */
public class ConstantDic {
	private String pkid;
	private String group_id;
	private String item_id;
	private String item_name;

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
}
