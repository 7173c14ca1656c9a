/*
 * Looks up one ENTRYTIME item of hr_constant_dic by its item_id and maps it to an EntryTime. The
 * constructor builds a DatabaseHelper, which copies the bundled database into place if no file
 * exists yet, and each lookup opens that file, reads from it and closes it.
 */
package com.galberel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galberel.bean.EntryTime;

public class EntryTimeDao extends BaseDao {
	int currentPage = 0;
	int pageSize = 5;
	private DatabaseHelper dbhelper;

	public EntryTimeDao(Context context) {
		super(context);
		dbhelper = new DatabaseHelper(context);
	}

	/**
	 * Returns null for a null or empty id or when no row matches; if several rows match, the last
	 * one read wins. Exceptions are printed and the value held at that point is returned.
	 */
	public EntryTime queryById(String id) {
		EntryTime entryTime = null;
		try {
			if(id == null || "".equals(id)){
				return entryTime;
			}
			String sql = "SELECT * FROM hr_constant_dic where group_id='ENTRYTIME' and item_id=?";
	        SQLiteDatabase db = dbhelper.getWritableDatabase();  
	        Cursor cursor = db.rawQuery(sql, new String[]{id}); 
	        while(cursor.moveToNext()){  
	        	String pkid = cursor.getString(cursor.getColumnIndex("pkid"));
	        	String time_id = cursor.getString(cursor.getColumnIndex("item_id"));
	        	String time_name = cursor.getString(cursor.getColumnIndex("item_name"));
	        	entryTime = new EntryTime();
	        	entryTime.setPkid(pkid);
	        	entryTime.setTimeId(time_id);
	        	entryTime.setTimeName(time_name);
	        }
	        cursor.close();  
	        db.close();  
	    	return entryTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entryTime;
	}
}
