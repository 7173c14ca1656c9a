/*
 * Carries only the helper inherited from BaseDao and defines no queries of its own.
 */
package com.galberel.db;

import android.content.Context;

/**
 * 单位信息表 (hr_company) 的数据库操作类
 */
public class CompanyDao extends BaseDao {

	public CompanyDao(Context context) {
		super(context);
	}
}
