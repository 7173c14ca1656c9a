/*
 * Reads the hot-position area list for display, opening a fresh connection for each call and
 * returning names only.
 */
package com.galberel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galberel.bean.DistrictItems;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门职位地区表 (hr_district_items) 的数据库操作类
 */
public class DistrictItemsDao extends BaseDao {

	public DistrictItemsDao(Context context) {
		super(context);
	}

	/** 所有热门职位地区, 按 pkid 顺序 */
	public List queryAllCitys() {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Ordering by pkid makes the order of the list repeatable from call to call.
		Cursor cursor = db.rawQuery("select * from hr_district_items order by pkid", null);
		ArrayList<DistrictItems> list = new ArrayList<DistrictItems>();
		while (cursor.moveToNext()) {
			DistrictItems districtItems = new DistrictItems();
			districtItems.setCity_name(cursor.getString(cursor.getColumnIndex("city_name")));
			list.add(districtItems);
		}
		cursor.close();
		db.close();
		return list;
	}
}
