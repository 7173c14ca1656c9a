/*
 * Each instance holds its own paging state (currentPage, pageSize, type_code), so one instance
 * should serve one list. Callers set the category with setType_code, reset with setCurrentPage(0),
 * then call query repeatedly for successive pages. insert fills the table from a list response,
 * and updateById adds the content fetched by a detail call. Every method opens its own connection
 * through helper and closes it before returning.
 */
package com.galberel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galberel.bean.AdvisoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the hr_article table, the articles of the career-advice categories cached from
 * getArticleList and getArticleDetail. query() pages over one category (setType_code), newest
 * advisory_code first.
 */
public class AdvisoryInfoDao extends BaseDao{
	/**
	 * Starts at 0, so a fresh instance's first query reads page 1 without setCurrentPage; after
	 * switching category it must be reset.
	 */
	int currentPage = 0;
	/**
	 * Rows per page: with 10, the third query binds offset (3-1)*10 = 20 and returns rows 21 to
	 * 30.
	 */
	int pageSize = 10;
	/**
	 * The default 0 selects rows with type_code 0 until setType_code is called.
	 */
	int type_code = 0;
	
	public AdvisoryInfoDao(Context context) {
		super(context);
	}
	
	/**
	 * The same articles come back on every visit: a row already stored (with the content its
	 * detail brought) is kept and the new one is skipped.
	 */
	public void insert(List<AdvisoryInfo> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// An empty list just opens and closes the database without writing anything.
		for(AdvisoryInfo info : list) {
			ContentValues cv = new ContentValues();
			cv.put("advisory_code", info.getAdvisory_code());
			cv.put("pkid", info.getPkid());
			cv.put("type_code", info.getType_code());
			cv.put("title", info.getTitle());
			cv.put("content", info.getContent());
			cv.put("status", info.getStatus());
			cv.put("create_time", info.getCreate_time());
			// A row that clashes with an existing key is skipped and its result ignored, so a list
			// that partly overlaps the table still stores its new rows.
			db.insertWithOnConflict(DatabaseHelper.ADVISORY_INFO_TBL, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
		}
		db.close();
	}
	
	/**
	 * The counter is advanced before the offset is computed: the first call after
	 * setCurrentPage(0) returns page 1, each later call the next page.
	 */
	public ArrayList<AdvisoryInfo> query() {
		currentPage++;
		String sql= "SELECT * FROM hr_article where type_code=? order by advisory_code desc limit ?,?";
		SQLiteDatabase db = helper.getReadableDatabase();
		
		// On the first page, with pageSize 10, this binds offset 0 and count 10 after the category
		// code.
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(type_code), String.valueOf((currentPage-1)*(pageSize)),String.valueOf(pageSize)});
		
		// A page past the end gives an empty list, which the caller can take as the end of the
		// data.
		ArrayList<AdvisoryInfo> sList = setList(c);
		c.close();
		db.close();
		return sList;
	}
	
	/**
	 * The stored article with that advisory_code; an empty AdvisoryInfo (no content) when none is
	 * stored, so the caller fetches it.
	 */
	public AdvisoryInfo findById(int advisory_code) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM hr_article where advisory_code=?", new String[] { String.valueOf(advisory_code) });
		ArrayList<AdvisoryInfo> sList = setList(c);
		c.close();
		db.close();
		return sList.size() > 0 ? sList.get(0) : new AdvisoryInfo();
	}
	
	/**
	 * Stores the article's detail in its row (by advisory_code).
	 */
	public void updateById(AdvisoryInfo info) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("pkid", info.getPkid());
		cv.put("type_code", info.getType_code());
		cv.put("title", info.getTitle());
		cv.put("content", info.getContent());
		cv.put("status", info.getStatus());
		cv.put("create_time", info.getCreate_time());
		// Overwrites every column except the key, null content included; if no row has that
		// advisory_code, nothing is written and no row is added.
		db.update(DatabaseHelper.ADVISORY_INFO_TBL, cv, "advisory_code=?", new String[] { String.valueOf(info.getAdvisory_code()) });
		db.close();
	}
	
	/**
	 * Maps every remaining row of c to an AdvisoryInfo, reading columns by name so the SELECT *
	 * column order does not matter; the caller closes c.
	 */
	private ArrayList<AdvisoryInfo> setList(Cursor c) {
		ArrayList<AdvisoryInfo> sList = new ArrayList<AdvisoryInfo>();
		while (c.moveToNext()) {
			AdvisoryInfo info = new AdvisoryInfo();
			info.setAdvisory_code(c.getInt(c.getColumnIndex("advisory_code")));
			info.setPkid(c.getString(c.getColumnIndex("pkid")));
			info.setType_code(c.getInt(c.getColumnIndex("type_code")));
			info.setTitle(c.getString(c.getColumnIndex("title")));
			info.setContent(c.getString(c.getColumnIndex("content")));
			info.setStatus(c.getString(c.getColumnIndex("status")));
			info.setCreate_time(c.getString(c.getColumnIndex("create_time")));
			sList.add(info);
		}
		return sList;
	}

	/**
	 * Setting n makes the next query return page n+1.
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * Does not reset the page counter; pair it with setCurrentPage(0) when switching category.
	 */
	public void setType_code(int type_code) {
		this.type_code = type_code;
	}
    
}
