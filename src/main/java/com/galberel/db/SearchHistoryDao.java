/*
 * Stores each search as a new search_history row and reads back the latest five for a history
 * list. Every call opens its own connection from helper and closes it before returning. Nothing
 * here removes duplicates or old rows, so repeating a search adds another row, and older rows stay
 * in the table beyond the five shown.
 */
package com.galberel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galberel.bean.SearchHistory;

import java.util.ArrayList;

/**
 * 搜索历史表 (search_history) 的数据库操作类
 */
public class SearchHistoryDao extends BaseDao {

	public SearchHistoryDao(Context context) {
		super(context);
	}

	/**
	 * Returns the new row id, or -1 when SQLiteDatabase.insert fails; unset criteria are stored as
	 * NULL.
	 */
	public long insert(SearchHistory searchHistory) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("keyword", searchHistory.getKeyword());
		values.put("position_name", searchHistory.getPosition_name());
		values.put("position_group_id", searchHistory.getPosition_group_id());
		values.put("position_item_id", searchHistory.getPosition_item_id());
		values.put("industry_category", searchHistory.getIndustry_category());
		values.put("industry_category_group_id", searchHistory.getIndustry_category_group_id());
		values.put("industry_category_item_id", searchHistory.getIndustry_category_item_id());
		values.put("city_id", searchHistory.getCity_id());
		values.put("city_name", searchHistory.getCity_name());
		// pkid is left out of values, so the table supplies it.
		long rowId = db.insert(DatabaseHelper.SEARCH_HISTORY_TBL, null, values);
		db.close();
		return rowId;
	}

	/** 最近的五次搜索, 最新的在前 */
	public ArrayList<SearchHistory> queryTop5() {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Newest-first order relies on pkid growing with each insert, since insert never sets it;
		// with fewer than five rows, all of them are returned.
		Cursor cursor = db.rawQuery("select * from search_history order by pkid desc limit 5", null);
		ArrayList<SearchHistory> list = new ArrayList<SearchHistory>();
		// Each row becomes a SearchHistory with all nine criteria, nulls kept as null, so it can
		// be reopened as the same search.
		while (cursor.moveToNext()) {
			SearchHistory searchHistory = new SearchHistory();
			searchHistory.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));
			searchHistory.setPosition_name(cursor.getString(cursor.getColumnIndex("position_name")));
			searchHistory.setPosition_group_id(cursor.getString(cursor.getColumnIndex("position_group_id")));
			searchHistory.setPosition_item_id(cursor.getString(cursor.getColumnIndex("position_item_id")));
			searchHistory.setIndustry_category(cursor.getString(cursor.getColumnIndex("industry_category")));
			searchHistory.setIndustry_category_group_id(cursor.getString(cursor
					.getColumnIndex("industry_category_group_id")));
			searchHistory.setIndustry_category_item_id(cursor.getString(cursor
					.getColumnIndex("industry_category_item_id")));
			searchHistory.setCity_id(cursor.getString(cursor.getColumnIndex("city_id")));
			searchHistory.setCity_name(cursor.getString(cursor.getColumnIndex("city_name")));
			list.add(searchHistory);
		}
		cursor.close();
		db.close();
		return list;
	}
}
