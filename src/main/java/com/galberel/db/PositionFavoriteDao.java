/*
 * Records positions a user has collected as favourites in the position_favorite table, mapping
 * PositionCollectHistory objects to rows and back. Queries return rows highest id first, either by
 * an explicit page or through an internal counter that both query() and query(String) advance.
 * Each insert and query opens and closes its own connection. Every query passes its cursor to
 * setList and closes the cursor only after setList has read it.
 */
package com.galberel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galberel.bean.PositionCollectHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业收藏历史
 *
 */
public class PositionFavoriteDao extends BaseDao{
	/**
	 * Pages the counter-driven queries have already returned; 0 means the next call reads offset
	 * 0.
	 */
	int currentPage = 0;
	/**
	 * Rows per page for the counter-driven queries. With 10, the third call reads offset (3-1)*10
	 * = 20.
	 */
	int pageSize = 10;
	
	public PositionFavoriteDao(Context context) {
		super(context);
	}
	
	/**
	 * Returns the new row id, or -1 when SQLiteDatabase.insert cannot store the row, since it
	 * signals failure by return value and does not throw.
	 */
	public long insert(PositionCollectHistory history) {
		long rowId = -1;
		SQLiteDatabase db = helper.getWritableDatabase();
		
    	ContentValues cv = new ContentValues();
		cv.put("id", history.getId());
    	cv.put("collect_no", history.getCollect_no());
    	cv.put("station_no", history.getStation_no());
    	cv.put("user_no", history.getUser_no());
    	cv.put("collect_date", history.getCollect_date());
    	cv.put("company_name", history.getCompany_name());
    	cv.put("station", history.getStation());
    	cv.put("reg_date", history.getReg_date());
    	cv.put("apply_date", history.getApply_date());
    	
    	rowId = db.insert("position_favorite", null, cv);
    	
    	db.close();
		
		return rowId;
	}
	/**
	 * All rows share one connection. A row whose insert fails gets -1 and is skipped while the
	 * loop moves on, with nothing reported back to the caller.
	 */
	public void insert(List<PositionCollectHistory> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for(PositionCollectHistory history : list) {
	    	ContentValues cv = new ContentValues();
			cv.put("id", history.getId());
	    	cv.put("collect_no", history.getCollect_no());
	    	cv.put("station_no", history.getStation_no());
	    	cv.put("user_no", history.getUser_no());
	    	cv.put("collect_date", history.getCollect_date());
	    	cv.put("company_name", history.getCompany_name());
	    	cv.put("station", history.getStation());
	    	cv.put("reg_date", history.getReg_date());
	    	cv.put("apply_date", history.getApply_date());
	    	
	    	db.insert("position_favorite", null, cv);
		}
    	db.close();
	}
	
	/**
	 * Explicit 1-based paging that ignores the counter: pageindex 1 with pagesize 20 reads offset
	 * 0, limit 20.
	 */
	public ArrayList query(int pageindex, int pagesize) {
		String sql= "SELECT * FROM position_favorite order by id desc limit ?,?";
		SQLiteDatabase db = helper.getReadableDatabase();
		
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf((pageindex-1)*(pagesize)),String.valueOf(pagesize)});
		
		ArrayList<PositionCollectHistory> sList = setList(c);
		c.close();
    	db.close();
		return sList;
	}
	/**
	 * The counter is incremented before use, so the first call reads page 1 at offset 0.
	 */
	public ArrayList query() {
		currentPage++;
		 
		String sql= "SELECT * FROM position_favorite order by id desc limit ?,?";
		SQLiteDatabase db = helper.getReadableDatabase();
		
		Cursor c = db.rawQuery(sql, new String[] {String.valueOf((currentPage-1)*(pageSize)),String.valueOf(pageSize)});
		
		ArrayList<PositionCollectHistory> sList = setList(c);
		c.close();
    	db.close();
		return sList;
	}
	/**
	 * Advances the same counter as query(), so alternating the two calls skips pages: query(),
	 * then query("7"), reads user 7's rows from offset 10.
	 */
	public ArrayList query(String user_no) {
		currentPage++;

		String sql= "SELECT * FROM position_favorite where user_no=? order by id desc limit ?,?";
		SQLiteDatabase db = helper.getReadableDatabase();
		
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(user_no), String.valueOf((currentPage-1)*(pageSize)),String.valueOf(pageSize)});
		
		ArrayList<PositionCollectHistory> sList = setList(c);
		c.close();
    	db.close();
		return sList;
	}
	
	/**
	 * Walks the cursor to its end and fills one PositionCollectHistory per row, looking up each
	 * column by name. collect_no and user_no are read as ints and the rest as strings. An empty
	 * cursor gives an empty list.
	 */
	private ArrayList<PositionCollectHistory> setList(Cursor c) {
		ArrayList<PositionCollectHistory> sList = new ArrayList<PositionCollectHistory>();
		while (c.moveToNext()) {
        	
        	String id = c.getString(c.getColumnIndex("id"));//主键
        	String station = c.getString(c.getColumnIndex("station"));//职位名称
        	String company_name = c.getString(c.getColumnIndex("company_name"));//公司名称
        	int collect_no = c.getInt(c.getColumnIndex("collect_no"));//收藏编号
        	String station_no = c.getString(c.getColumnIndex("station_no"));//岗位编号
        	int user_no = c.getInt(c.getColumnIndex("user_no"));//用户编号
        	String collect_date = c.getString(c.getColumnIndex("collect_date"));//收藏日期
        	String reg_date = c.getString(c.getColumnIndex("reg_date"));//同步日期
        	String apply_date = c.getString(c.getColumnIndex("apply_date"));//申请日期
        	
        	PositionCollectHistory history = new PositionCollectHistory();
        	history.setId(id);
        	history.setStation(station);
        	history.setCompany_name(company_name);
        	history.setCollect_no(collect_no);
        	history.setStation_no(station_no);
        	history.setUser_no(user_no);
        	history.setCollect_date(collect_date);
        	history.setReg_date(reg_date);
        	history.setApply_date(apply_date);
        	
        	sList.add(history);
        }
		return sList;
		
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Setting 0 resets paging, so the next counter-driven query returns the first page again.
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
    
}
