/*
 * Groups AdvisoryInfo articles under one type. The class has setters only, so nothing in it reads
 * the values back.
 */
package com.galberel.bean;

import java.util.List;

/**
 * 资讯大类: 编号, 名称, 以及该类下的文章
 */
public class AdvisoryType {
	private int type_no;
	private String type_name;
	/**
	 * Stores the given list itself, not a copy.
	 */
	private List<AdvisoryInfo> child;

	public void setType_no(int type_no) {
		this.type_no = type_no;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public void setChild(List<AdvisoryInfo> child) {
		this.child = child;
	}
}
