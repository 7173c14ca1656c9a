/*
 * Reads and writes rows of the hr_constant_dic code table, where each row has a pkid, a group_id
 * naming a code group such as XBDM, HYDM, ZWLBDM or FPay, an item_id and an item_name. Each query
 * opens the database, runs one SQL statement and turns the cursor into beans through setList,
 * setConstantDic or an inline loop. It then closes the cursor and the database, so no connection
 * is held between calls. List methods return the rows of a group, and single-item lookups take an
 * item_id and return null for a null or empty id.
 */
package com.galberel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galberel.bean.ConstantDic;
import com.galberel.bean.EntryTime;
import com.galberel.bean.Nation;

import java.util.ArrayList;
import java.util.List;

public class ConstantDicDao extends BaseDao {  
  
	/**
	 * Last page handed out by query(); it starts at 0 so the first call reads page 1, and setting
	 * it back to 0 restarts paging.
	 */
	int currentPage = 0;
    /**
     * Rows per page for query(); the offset is recomputed from currentPage on each call, so
     * changing this between calls shifts where later pages start.
     */
    int pageSize = 5;  
    DatabaseHelper dbhelper;
    /**
     * Building dbhelper copies the bundled database file into place if none exists yet, so
     * constructing this DAO throws a RuntimeException when that copy fails.
     */
    public ConstantDicDao(Context context) {
		super(context);
		dbhelper = new DatabaseHelper(context);
	}  
      
    /**
     * Returns the row id reported by SQLiteDatabase.insert, which is -1 when SQLite rejects the
     * row.
     */
    public long insert(ConstantDic constantDic){  
    	long reValue = -1;  
        SQLiteDatabase db = helper.getWritableDatabase();  
        ContentValues values = new ContentValues();  
        values.put("pkid", constantDic.getPkid());
        values.put("group_id", constantDic.getGroup_id());
        values.put("item_id", constantDic.getItem_id());
        values.put("item_name", constantDic.getItem_name());
        reValue = db.insert(DatabaseHelper.CONSTANT_DIC_TBL, null, values);  
        db.close();  
        return reValue;  
		
    } 
    /**
     * Each bean is inserted as its own statement with no transaction around them; a rejected row
     * makes insert return -1, which is ignored, and the loop goes on with the next bean.
     */
    public void insert(List<ConstantDic> constantDic){  
        SQLiteDatabase db = helper.getWritableDatabase();  
        for(ConstantDic constantDic_:constantDic){
        	 
        ContentValues values = new ContentValues();  
        values.put("pkid", constantDic_.getPkid());
        values.put("group_id", constantDic_.getGroup_id());
        values.put("item_id", constantDic_.getItem_id());
        values.put("item_name", constantDic_.getItem_name());
        db.insert(DatabaseHelper.CONSTANT_DIC_TBL, null, values);  
        }
       
        db.close();  
		
    } 
    /**
     * Pages are numbered from 1 and rows come highest pkid first. The offset is (currentPage - 1)
     * * pageSize, so page 3 with size 5 skips 10 rows and returns at most the next 5. The paging
     * fields are neither read nor changed here.
     */
    public ArrayList query(int currentPage,int pageSize){  
        String sql = "SELECT * FROM hr_constant_dic order by pkid desc limit ?,?";
        SQLiteDatabase db = dbhelper.getWritableDatabase();  
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf((currentPage-1) * pageSize),  
                String.valueOf(pageSize)}); 
        ArrayList<ConstantDic> list = setList(cursor);  
        cursor.close();  
        db.close();  
        return list;
    } 
    
    /**
     * Unlike the overload, this has no ORDER BY, so row order is whatever SQLite returns. With the
     * defaults the first call reads offset 0 and the second offset 5. An empty list means the
     * pages have run out, yet currentPage still advances.
     */
    public ArrayList query(){  
    	currentPage ++;//每次刷新前currentPage加一  
        String sql = "SELECT * FROM hr_constant_dic limit ?,?";  
        SQLiteDatabase db = dbhelper.getWritableDatabase();  
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf((currentPage-1) * pageSize),  
                String.valueOf(pageSize)});  
                      
        ArrayList<ConstantDic> list = setList(cursor);  
        cursor.close();  
        db.close();  
        return list;
    } 
    /**
     * Returns every XBDM row; an empty group gives an empty list, not null.
     */
    public ArrayList<ConstantDic> querySex(){
    	String sql = "SELECT * FROM hr_constant_dic where group_id='XBDM'";  
        SQLiteDatabase db = dbhelper.getWritableDatabase();  
        Cursor cursor = db.rawQuery(sql, null); 
        ArrayList<ConstantDic> list = setList(cursor);  
        cursor.close();  
        db.close();  
    	return list;
    }
    public ArrayList<ConstantDic> queryNativePlace(){
    	
    	return null;
    }
    /**
     * Same pattern as querySex for group ZJLXDM; the overload taking an id looks up one item of
     * that group.
     */
    public ArrayList<ConstantDic> queryCertificateType(){
    	String sql = "SELECT * FROM hr_constant_dic where group_id='ZJLXDM'";  
        SQLiteDatabase db = dbhelper.getWritableDatabase();  
        Cursor cursor = db.rawQuery(sql, null); 
        ArrayList<ConstantDic> list = setList(cursor);  
        cursor.close();  
        db.close();  
    	return list;
    }
    /** 
     * 将游标中的每一行转换为 ConstantDic
     */  
    private ArrayList<ConstantDic> setList(Cursor cursor){
    	ArrayList<ConstantDic> constantDics = new ArrayList<ConstantDic>();
    	// The cursor starts before its first row, so each row is read once; the caller still owns
    	// and closes the cursor.
    	while(cursor.moveToNext()){  
    		String pkid = cursor.getString(cursor.getColumnIndex("pkid"));
    		String group_id = cursor.getString(cursor.getColumnIndex("group_id"));
    		String item_id = cursor.getString(cursor.getColumnIndex("item_id"));
    		String item_name = cursor.getString(cursor.getColumnIndex("item_name"));
    		ConstantDic constantDic = new ConstantDic();
    		constantDic.setPkid(pkid);
    		constantDic.setGroup_id(group_id);
    		constantDic.setItem_id(item_id);
    		constantDic.setItem_name(item_name);
    		constantDics.add(constantDic);
    	}
    	return constantDics;
    }
    /**
     * Returns a list rather than one bean, empty when no row has that pkid.
     */
    public ArrayList<ConstantDic> findById(String id){  
        String sql = "SELECT * FROM hr_constant_dic where pkid=? order by pkid";
        SQLiteDatabase db = helper.getReadableDatabase();  
        Cursor cursor = db.rawQuery(sql,new String[]{id});  
        ArrayList<ConstantDic> list = setList(cursor);  
        cursor.close();  
        db.close();  
        return list;  
    }
    /**
     * Returns the HYDM rows in pkid order as a raw List holding ConstantDic beans.
     */
    public List queryHYDM(){
    	
    	String sql = "SELECT * FROM hr_constant_dic where group_id='HYDM' order by pkid";
        SQLiteDatabase db = helper.getReadableDatabase();  
        Cursor cursor = db.rawQuery(sql,null); 
        ArrayList<ConstantDic> list = setList(cursor);  
        cursor.close();  
        db.close();  
    	return  list;
    }
    /**
     * 查询系统所有的岗位类别
     * @return list
     */
    public List queryAllPositionCategory(){
    	// Sorted by descending pkid, unlike queryHYDM.
    	String sql = "SELECT * FROM hr_constant_dic where group_id='ZWLBDM' order by pkid desc";
        SQLiteDatabase db = helper.getReadableDatabase();  
        Cursor cursor = db.rawQuery(sql,null); 
        ArrayList<ConstantDic> list = setList(cursor);  
        cursor.close();  
        db.close(); 
    	return list;
    }
    
    /**
     * Returns the row (groupId, itemId) plus every row whose group_id is groupId + "_" + itemId.
     * For example, "ZWLBDM" and "01" also match group "ZWLBDM_01". String.valueOf and
     * concatenation turn a null argument into the text "null".
     */
    public List queryAllPositions(String groupId,String itemId){
    	String sql = "SELECT * FROM hr_constant_dic where (group_id =? and item_id=?) or (group_id =?)";
    	
        SQLiteDatabase db = helper.getReadableDatabase();  
        Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(groupId), String.valueOf(itemId), groupId+"_"+itemId}); 
        ArrayList<ConstantDic> list = setList(cursor);  
        cursor.close();  
        db.close(); 
    	return list;
    }
    
    public int getCurrentPage() {  
        return currentPage;  
    }  
      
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
	 * FPay rows with no ORDER BY.
	 */
	public List<ConstantDic> querySalary() {
		String sql = "SELECT * FROM hr_constant_dic where group_id='FPay'";  
        SQLiteDatabase db = dbhelper.getWritableDatabase();  
        Cursor cursor = db.rawQuery(sql, null); 
        ArrayList<ConstantDic> list = setList(cursor);  
        cursor.close();  
        db.close();  
    	return list;
	}
	/**
	 * Runs the caller's SQL text as given, with no bound arguments; setList reads pkid, group_id,
	 * item_id and item_name by name, so the statement must return those columns.
	 */
	public List<ConstantDic> queryList(String sql) {
		SQLiteDatabase db = dbhelper.getWritableDatabase();  
        Cursor cursor = db.rawQuery(sql, null); 
        ArrayList<ConstantDic> list = setList(cursor);  
        cursor.close();  
        db.close();  
    	return list;
	}
	/**
	 * Maps NATIONAL rows onto Nation beans: item_id goes to nationId and item_name to nationName,
	 * and group_id is not copied.
	 */
	public List<Nation> queryNation() {
		Nation nation = null;
		String sql = "SELECT * FROM hr_constant_dic where group_id='NATIONAL'";  
        SQLiteDatabase db = dbhelper.getWritableDatabase();  
        Cursor cursor = db.rawQuery(sql, null); 
        ArrayList<Nation> list = new ArrayList<Nation>();
        while(cursor.moveToNext()){  
        	String pkid = cursor.getString(cursor.getColumnIndex("pkid"));
        	String item_id = cursor.getString(cursor.getColumnIndex("item_id"));
        	String item_name = cursor.getString(cursor.getColumnIndex("item_name"));
        	nation = new Nation();
        	nation.setPkid(pkid);
        	nation.setNationId(item_id);
        	nation.setNationName(item_name);
        	list.add(nation);
        }
        cursor.close();  
        db.close();  
    	return list;
	}
	
	/**
	 * Uses the same Nation mapping as queryNation for the XLDM group, so the XLDM item id and name
	 * land in nationId and nationName.
	 */
	public List<Nation> queryXLDM() {
		Nation nation = null;
		String sql = "SELECT * FROM hr_constant_dic where group_id='XLDM'";  
		SQLiteDatabase db = dbhelper.getWritableDatabase();  
		Cursor cursor = db.rawQuery(sql, null); 
		ArrayList<Nation> list = new ArrayList<Nation>();
		while(cursor.moveToNext()){  
			String pkid = cursor.getString(cursor.getColumnIndex("pkid"));
			String item_id = cursor.getString(cursor.getColumnIndex("item_id"));
			String item_name = cursor.getString(cursor.getColumnIndex("item_name"));
			nation = new Nation();
			nation.setPkid(pkid);
			nation.setNationId(item_id);
			nation.setNationName(item_name);
			list.add(nation);
		}
		cursor.close();  
		db.close();  
		return list;
	}
	
	/**
	 * Calls updateEntryTime first, which deletes the ENTRYTIME rows and writes the five fixed
	 * entries with item_id 115 to 119 before they are read back here.
	 */
	public List<EntryTime> queryEntryTime() {
		updateEntryTime();
		EntryTime entryTime = null;
		String sql = "SELECT * FROM hr_constant_dic where group_id='ENTRYTIME'";  
		SQLiteDatabase db = dbhelper.getWritableDatabase();  
		Cursor cursor = db.rawQuery(sql, null); 
		ArrayList<EntryTime> list = new ArrayList<EntryTime>();
		while(cursor.moveToNext()){  
			String pkid = cursor.getString(cursor.getColumnIndex("pkid"));
			String item_id = cursor.getString(cursor.getColumnIndex("item_id"));
			String item_name = cursor.getString(cursor.getColumnIndex("item_name"));
			entryTime = new EntryTime();
			entryTime.setPkid(pkid);
			entryTime.setTimeId(item_id);
			entryTime.setTimeName(item_name);
			list.add(entryTime);
		}
		cursor.close();  
		db.close();  
		return list;
	}
	private void updateEntryTime(){
		SQLiteDatabase db = helper.getReadableDatabase();  
		//更新时先删除原有的数据
		db.execSQL("delete from hr_constant_dic where group_id='ENTRYTIME'");
		//当数据条数不为5时重新插入
		String sql = "select count(*) amount from hr_constant_dic where group_id='ENTRYTIME'";
		Cursor cursor = db.rawQuery(sql,null);
		int numamount = 0;
		while(cursor.moveToNext()){
			numamount = cursor.getInt(cursor.getColumnIndex("amount"));
		}
		cursor.close();
		
		// Each insert leaves out pkid, so its value comes from the table's own definition.
		if(numamount!=5){
			db.execSQL("insert into hr_constant_dic(group_id,item_id,item_name)  values('ENTRYTIME','115','随时')");
			db.execSQL("insert into hr_constant_dic(group_id,item_id,item_name)  values('ENTRYTIME','116','一周')");
			db.execSQL("insert into hr_constant_dic(group_id,item_id,item_name)  values('ENTRYTIME','117','两周')");
			db.execSQL("insert into hr_constant_dic(group_id,item_id,item_name)  values('ENTRYTIME','118','一个月')");
			db.execSQL("insert into hr_constant_dic(group_id,item_id,item_name)  values('ENTRYTIME','119','一个月以上')");
		}
	}
	/**
	 * Matches item_id in any group, not only NATIONAL. If several rows share that id the last one
	 * read wins, and no match leaves the result null.
	 */
	public Nation queryNation(String nationId) {
		Nation nation = null;
		if(nationId ==null || "".equals(nationId )){
			return nation;
		}
		String sql = "SELECT * FROM hr_constant_dic where item_id=?";  
        SQLiteDatabase db = dbhelper.getWritableDatabase();  
        Cursor cursor = db.rawQuery(sql, new String[]{nationId}); 
        while(cursor.moveToNext()){  
        	String pkid = cursor.getString(cursor.getColumnIndex("pkid"));
        	String item_id = cursor.getString(cursor.getColumnIndex("item_id"));
        	String item_name = cursor.getString(cursor.getColumnIndex("item_name"));
        	nation = new Nation();
        	nation.setPkid(pkid);
        	nation.setNationId(item_id);
        	nation.setNationName(item_name);
        }
        cursor.close();  
        db.close();  
    	return nation;
	}
	/**
	 * Returns null for a null or empty id. When a valid id has no ZWLBDM match, setConstantDic
	 * hands back an empty ConstantDic, so callers must check its fields rather than test for null.
	 */
	public ConstantDic queryPosition(String itemId){
		ConstantDic constantDic = null;
		if(itemId ==null || "".equals(itemId)){
			return constantDic;
		}
		String sql = "SELECT * FROM hr_constant_dic where group_id ='ZWLBDM' and item_id=?";  
        SQLiteDatabase db = helper.getReadableDatabase();  
        Cursor cursor = db.rawQuery(sql, new String[]{itemId}); 
        constantDic = setConstantDic(cursor);
        cursor.close();  
        db.close();  
    	return constantDic;
	}
	/**
	 * Like queryPosition without the group filter: the item_id is matched across all groups and
	 * the last matching row wins.
	 */
	public ConstantDic queryPositionst(String itemId){
		ConstantDic constantDic = null;
		if(itemId ==null || "".equals(itemId)){
			return constantDic;
		}
		String sql = "SELECT * FROM hr_constant_dic where item_id=?";  
        SQLiteDatabase db = helper.getReadableDatabase();  
        Cursor cursor = db.rawQuery(sql, new String[]{itemId}); 
        constantDic = setConstantDic(cursor);
        cursor.close();  
        db.close();  
    	return constantDic;
	}
	/**
	 * XLDM lookup mapped to Nation as in queryXLDM; it returns null for a null or empty id or when
	 * nothing matches.
	 */
	public Nation queryXldm(String xldmId) {
		Nation nation = null;
		if(xldmId ==null || "".equals(xldmId )){
			return nation;
		}
		String sql = "SELECT * FROM hr_constant_dic where group_id ='XLDM' and item_id=?";  
		SQLiteDatabase db = dbhelper.getWritableDatabase();  
		Cursor cursor = db.rawQuery(sql, new String[]{xldmId}); 
		while(cursor.moveToNext()){  
			String pkid = cursor.getString(cursor.getColumnIndex("pkid"));
			String item_id = cursor.getString(cursor.getColumnIndex("item_id"));
			String item_name = cursor.getString(cursor.getColumnIndex("item_name"));
			nation = new Nation();
			nation.setPkid(pkid);
			nation.setNationId(item_id);
			nation.setNationName(item_name);
		}
		cursor.close();  
		db.close();  
		return nation;
	}
	/**
	 * Any exception is printed and the method returns constantDic as it stands then: null if the
	 * failure came before setConstantDic, otherwise the bean already filled.
	 */
	public ConstantDic queryCertificateType(String certificateTypeId) {
		ConstantDic constantDic = null;
		try {
			if(certificateTypeId == null || "".equals(certificateTypeId)){
				return constantDic;
			}
			String sql = "SELECT * FROM hr_constant_dic where group_id='ZJLXDM' and item_id=?";  
	        SQLiteDatabase db = dbhelper.getWritableDatabase();  
	        Cursor cursor = db.rawQuery(sql, new String[]{certificateTypeId});
	        constantDic = setConstantDic(cursor);
	        cursor.close();  
	        db.close();  
	    	return constantDic;
	        
		} catch (Exception e) {
			e.printStackTrace();
			return constantDic;
		}
		
	}
	/**
	 * FPay lookup with the same null versus empty-bean rule as queryPosition.
	 */
	public ConstantDic querySalary(String salaryId) {
		ConstantDic constantDic = null;
		if(salaryId == null  ||  "".equals(salaryId )){
			return constantDic;
		}
		String sql = "SELECT * FROM hr_constant_dic where group_id='FPay' and item_id=?";  
        SQLiteDatabase db = dbhelper.getWritableDatabase();  
        Cursor cursor = db.rawQuery(sql, new String[]{salaryId});
        constantDic = setConstantDic(cursor);
        cursor.close();  
        db.close();  
    	return constantDic;
	}
	// 取游标最后一行，无结果时返回空的 ConstantDic
	private ConstantDic setConstantDic(Cursor cursor){  
		ConstantDic constantDic = new ConstantDic();
        // One bean is reused and overwritten on each row, so with rows A then B the result holds
        // B's four fields.
        while(cursor.moveToNext()){  
        	String pkid = cursor.getString(cursor.getColumnIndex("pkid"));
        	String group_id = cursor.getString(cursor.getColumnIndex("group_id"));
        	String item_id = cursor.getString(cursor.getColumnIndex("item_id"));
        	String item_name = cursor.getString(cursor.getColumnIndex("item_name"));
        	constantDic.setPkid(pkid);
        	constantDic.setGroup_id(group_id);
        	constantDic.setItem_id(item_id);
        	constantDic.setItem_name(item_name);
        }
        return constantDic;  
    }
	/**
	 * XBDM lookup by item_id following queryPosition's null and empty-bean rules.
	 */
	public ConstantDic querySex(String sexId) {
		ConstantDic constantDic = null;
		if(sexId == null || "".equals(sexId)){
			return constantDic;
		}
		String sql = "SELECT * FROM hr_constant_dic where group_id='XBDM' and item_id=?";  
        SQLiteDatabase db = dbhelper.getWritableDatabase();  
        Cursor cursor = db.rawQuery(sql, new String[]{sexId});
        constantDic = setConstantDic(cursor);
        cursor.close();  
        db.close();  
    	return constantDic;
	}

	/**
	 * HYDM lookup by item_id following the same null and empty-bean rules.
	 */
	public ConstantDic queryHYDM(String hydmId) {
		ConstantDic constantDic = null;
		if(hydmId == null || "".equals(hydmId)){
			return constantDic;
		}
		String sql = "SELECT * FROM hr_constant_dic where group_id='HYDM' and item_id=?";  
		SQLiteDatabase db = dbhelper.getWritableDatabase();  
		Cursor cursor = db.rawQuery(sql, new String[]{hydmId});
		constantDic = setConstantDic(cursor);
		cursor.close();  
		db.close();  
		return constantDic;
	}
	
}
