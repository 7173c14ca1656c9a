/*
 * Stores job fair records in the hr_jobfair table and reads them back as JobFair objects, highest
 * jobfair_no first. Each insert and query opens its own connection from the inherited helper and
 * closes it before returning. Every query hands its cursor to setList to build the result. The
 * no-argument query keeps a page counter in the instance, so repeated calls walk the table page by
 * page until setCurrentPage resets it.
 */
package com.galberel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galberel.bean.JobFair;

import java.util.ArrayList;
import java.util.List;

public class JobFairDao extends BaseDao{
	/**
	 * Number of pages query() has already returned; 0 means the next call returns page 1.
	 */
	int currentPage = 0;
	/**
	 * Rows per page for query(). Changing it mid-walk shifts later offsets: after two pages of 10,
	 * setting 5 makes page 3 start at offset (3-1)*5 = 10.
	 */
	int pageSize = 10;
	
	public JobFairDao(Context context) {
		super(context);
	}
	
	/**
	 * Returns the new row id, or -1 when the row cannot be inserted, because SQLiteDatabase.insert
	 * reports failure that way instead of throwing.
	 */
	public long insert(JobFair jf) {
		long rowId = -1;
		SQLiteDatabase db = helper.getWritableDatabase();
		
    	ContentValues cv = new ContentValues();
		cv.put("id", jf.getId());
    	cv.put("jobfair_no", jf.getJobfair_no());
    	cv.put("jobfair_name", jf.getJobfair_name());
    	cv.put("subject", jf.getSubject());
    	cv.put("jobfair_remark", jf.getJobfair_remark());
    	cv.put("sponsor", jf.getSponsor());
    	cv.put("city", jf.getCity());
    	cv.put("site", jf.getSite());
    	cv.put("start_date", jf.getStart_date());
    	cv.put("end_date", jf.getEnd_date());
    	
    	rowId = db.insert("hr_jobfair", null, cv);
    	
    	db.close();
		
		return rowId;
	}
	/**
	 * One connection serves the whole list. A row that fails returns -1 and is skipped while the
	 * loop continues, so callers cannot tell which rows were stored.
	 */
	public void insert(List<JobFair> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for(JobFair jf : list) {
	    	ContentValues cv = new ContentValues();
			cv.put("id", jf.getId());
	    	cv.put("jobfair_no", jf.getJobfair_no());
	    	cv.put("jobfair_name", jf.getJobfair_name());
	    	cv.put("subject", jf.getSubject());
	    	cv.put("jobfair_remark", jf.getJobfair_remark());
	    	cv.put("sponsor", jf.getSponsor());
	    	cv.put("city", jf.getCity());
	    	cv.put("site", jf.getSite());
	    	cv.put("start_date", jf.getStart_date());
	    	cv.put("end_date", jf.getEnd_date());
	    	
	    	db.insert("hr_jobfair", null, cv);
		}
    	db.close();
	}

	/**
	 * pageindex is 1-based: page 3 of size 10 becomes offset (3-1)*10 = 20 with limit 10. This
	 * method leaves currentPage untouched.
	 */
	public ArrayList query(int pageindex, int pagesize) {
		String sql= "SELECT * FROM hr_jobfair order by jobfair_no desc limit ?,?";
		SQLiteDatabase db = helper.getReadableDatabase();
		
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf((pageindex-1)*(pagesize)),String.valueOf(pagesize)});
		
		// The cursor has to be read in full here, before it and the database are closed below.
		ArrayList<JobFair> sList = setList(c);
		c.close();
    	db.close();
		return sList;
	}
	
	
	public ArrayList query() {
		// The counter is raised before the offset is computed, so the first call uses offset
		// (1-1)*10 = 0 and the second uses 10.
		currentPage++;
		String sql= "SELECT * FROM hr_jobfair order by jobfair_no desc limit ?,?";
		SQLiteDatabase db = helper.getReadableDatabase();
		
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf((currentPage-1)*(pageSize)),String.valueOf(pageSize)});
		
		ArrayList<JobFair> sList = setList(c);
		c.close();
    	db.close();
		return sList;
	}
	
	public ArrayList querylocal() {
		// Returns every fair whose end_date compares greater than SQLite's current date, which is
		// in UTC, with no paging.
		String sql= "SELECT * FROM hr_jobfair where end_date>date('now') order by jobfair_no desc";
		SQLiteDatabase db = helper.getReadableDatabase();
		
		Cursor c = db.rawQuery(sql, new String[] {});
		
		ArrayList<JobFair> sList = setList(c);
		c.close();
    	db.close();
		return sList;
	}
	/**
	 * Copies each remaining cursor row, by column name, into a new JobFair. jobfair_no is read as
	 * an int and the other columns as strings. An empty cursor gives an empty list.
	 */
	private ArrayList<JobFair> setList(Cursor c) {
		ArrayList<JobFair> sList = new ArrayList<JobFair>();
		while (c.moveToNext()) {
        	
        	String id = c.getString(c.getColumnIndex("id"));
        	int jobfair_no = c.getInt(c.getColumnIndex("jobfair_no"));
        	String jobfair_name = c.getString(c.getColumnIndex("jobfair_name"));
        	String subject = c.getString(c.getColumnIndex("subject"));
        	String jobfair_remark = c.getString(c.getColumnIndex("jobfair_remark"));
        	String sponsor = c.getString(c.getColumnIndex("sponsor"));
        	String city = c.getString(c.getColumnIndex("city"));
        	String site = c.getString(c.getColumnIndex("site"));
        	String start_date = c.getString(c.getColumnIndex("start_date"));
        	String end_date = c.getString(c.getColumnIndex("end_date"));
        	
        	JobFair jf = new JobFair();
        	jf.setId(id);
        	jf.setJobfair_no(jobfair_no);
        	jf.setJobfair_name(jobfair_name);
        	jf.setSubject(subject);
        	jf.setJobfair_remark(jobfair_remark);
        	jf.setSponsor(sponsor);
        	jf.setCity(city);
        	jf.setSite(site);
        	jf.setStart_date(start_date);
        	jf.setEnd_date(end_date);
        	
        	sList.add(jf);
        }
		return sList;
		
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Setting 0 restarts the walk, so the next query() returns page 1.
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
