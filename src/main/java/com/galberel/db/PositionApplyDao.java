/*
 * Keeps a user's job application history in the position_apply table and creates that table when
 * the object is constructed, so later calls can rely on it. Inserts write PositionApplyHistory
 * fields as columns, and queries return them highest id first. A query can use an explicit page or
 * an internal page counter. The counter is shared by the unfiltered and the per-user queries, so
 * mixing them advances a single sequence. Each insert and query opens and closes its own
 * connection.
 */
package com.galberel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galberel.bean.PositionApplyHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业申请历史
 *
 */
public class PositionApplyDao extends BaseDao{
	/**
	 * Pages already returned by the counter-driven queries; both query() and query(String) read it
	 * and advance it.
	 */
	int currentPage = 0;
	/**
	 * Rows per page for the counter-driven queries, which multiply it by the counter to get the
	 * offset.
	 */
	int pageSize = 10;
	
	public PositionApplyDao(Context context) {
		super(context);
		// This runs before any other method can be called on the instance, so inserts and queries
		// find position_apply in place.
		chkTabbleIsExist();
	}
	
	/**
	 * id is the table's integer primary key, so inserting an id that already exists fails and this
	 * returns -1 instead of the row id.
	 */
	public long insert(PositionApplyHistory history) {
		long rowId = -1;
		SQLiteDatabase db = helper.getWritableDatabase();
		
    	ContentValues cv = new ContentValues();
		cv.put("id", history.getId());
    	cv.put("apply_no", history.getApply_no());
    	cv.put("station_no", history.getStation_no());
    	cv.put("user_no", history.getUser_no());
    	cv.put("apply_date", history.getApply_date());
    	cv.put("company_name", history.getCompany_name());
    	cv.put("station", history.getStation());
    	cv.put("reg_date", history.getReg_date());
    	
    	rowId = db.insert("position_apply", null, cv);
    	
    	db.close();
		
		return rowId;
	}
	/**
	 * A failing row, such as one with a duplicate id, makes insert return -1 and is skipped; the
	 * remaining rows are still inserted.
	 */
	public void insert(List<PositionApplyHistory> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for(PositionApplyHistory history : list) {
	    	ContentValues cv = new ContentValues();
			cv.put("id", history.getId());
	    	cv.put("apply_no", history.getApply_no());
	    	cv.put("station_no", history.getStation_no());
	    	cv.put("user_no", history.getUser_no());
	    	cv.put("apply_date", history.getApply_date());
	    	cv.put("company_name", history.getCompany_name());
	    	cv.put("station", history.getStation());
	    	cv.put("reg_date", history.getReg_date());
	    	
	    	db.insert("position_apply", null, cv);
		}
    	db.close();
	}
	
	/**
	 * Stateless paging: pageindex 2 with pagesize 10 returns the rows at offsets 10 to 19, highest
	 * id first.
	 */
	public ArrayList query(int pageindex, int pagesize) {
		String sql= "SELECT * FROM position_apply order by id desc limit ?,?";
		SQLiteDatabase db = helper.getReadableDatabase();
		
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf((pageindex-1)*(pagesize)),String.valueOf(pagesize)});
		
		ArrayList<PositionApplyHistory> sList = setList(c);
		c.close();
    	db.close();
		return sList;
	}
	/**
	 * The first call returns offset 0, the next offset 10, and so on, until setCurrentPage resets
	 * the counter.
	 */
	public ArrayList query() {
		currentPage++;
		 
		String sql= "SELECT * FROM position_apply order by id desc limit ?,?";
		SQLiteDatabase db = helper.getReadableDatabase();
		
		Cursor c = db.rawQuery(sql, new String[] {String.valueOf((currentPage-1)*(pageSize)),String.valueOf(pageSize)});
		
		ArrayList<PositionApplyHistory> sList = setList(c);
		c.close();
    	db.close();
		return sList;
	}
	/**
	 * Shares the counter with query(). If query() has already run once, the first call here uses
	 * page 2, offset 10, and skips this user's first ten rows; call setCurrentPage(0) first to
	 * start at the top.
	 */
	public ArrayList query(String user_no) {
		currentPage++;

		String sql= "SELECT * FROM position_apply where user_no=? order by id desc limit ?,?";
		SQLiteDatabase db = helper.getReadableDatabase();
		
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(user_no), String.valueOf((currentPage-1)*(pageSize)),String.valueOf(pageSize)});
		
		ArrayList<PositionApplyHistory> sList = setList(c);
		c.close();
    	db.close();
		return sList;
	}
	
	/**
	 * Reads the cursor to its end and builds one PositionApplyHistory per row. apply_no and
	 * user_no come back through getInt, so SQLite converts the stored values to integers. An empty
	 * result gives an empty list.
	 */
	private ArrayList<PositionApplyHistory> setList(Cursor c) {
		ArrayList<PositionApplyHistory> sList = new ArrayList<PositionApplyHistory>();
		while (c.moveToNext()) {
        	
        	String id = c.getString(c.getColumnIndex("id"));//主键
        	String station = c.getString(c.getColumnIndex("station"));//职位名称
        	String company_name = c.getString(c.getColumnIndex("company_name"));//公司名称
        	int apply_no = c.getInt(c.getColumnIndex("apply_no"));//申请编号
        	String station_no = c.getString(c.getColumnIndex("station_no"));//岗位编号
        	int user_no = c.getInt(c.getColumnIndex("user_no"));//用户编号
        	String apply_date = c.getString(c.getColumnIndex("apply_date"));//申请日期
        	String reg_date = c.getString(c.getColumnIndex("reg_date"));//同步日期
        	
        	PositionApplyHistory history = new PositionApplyHistory();
        	history.setId(id);
        	history.setStation(station);
        	history.setCompany_name(company_name);
        	history.setApply_no(apply_no);
        	history.setStation_no(station_no);
        	history.setUser_no(user_no);
        	history.setApply_date(apply_date);
        	history.setReg_date(reg_date);
        	
        	sList.add(history);
        }
		return sList;
		
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Setting 0 makes the next counter-driven query start again at offset 0.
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
	
	/**
	 * Because of "if not exists", the statement does nothing when the table is already there, so
	 * running it on every construction is harmless. It opens and closes a writable connection of
	 * its own.
	 */
	public void chkTabbleIsExist() {
        SQLiteDatabase ttpdb; 
        String createSql;
        ttpdb = helper.getWritableDatabase();
        createSql = "create table if not exists position_apply(id integer primary key,station text,apply_no text, user_no text,station_no text,apply_date text,status int,company_name text, reg_date text)";
        ttpdb.execSQL(createSql);
        ttpdb.close();
    }
    
}
