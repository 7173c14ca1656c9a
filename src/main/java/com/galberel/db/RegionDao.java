/*
 * Reads and writes rows of the hr_region table, each holding pkid, city_id and city_name and
 * mapped to a Region bean. Every method opens its own database from the inherited helper and
 * closes cursor and database before returning, so no connection stays open between calls. Lookups
 * select regions by the length and prefix of city_id and by a pkid floor of 355. List queries
 * share setList, while the single-row lookups map the cursor inline.
 */
package com.galberel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galberel.bean.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：地区表的数据库操作类
 **/
public class RegionDao extends BaseDao {
	/**
	 * Paging defaults (page 0, five rows), reached only through the getters and setters at the
	 * end; query(int, int) reads its own arguments instead.
	 */
	int currentPage = 0;
	int pageSize = 5;
	
	public RegionDao(Context context) {
		super(context);
	}

	/**
	 * Inserts one region and returns the new row id, which SQLiteDatabase.insert reports as -1
	 * when the insert fails.
	 */
	public long insert(Region region) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("pkid", region.getPkid());
		values.put("city_id", region.getCity_id());
		values.put("city_name", region.getCity_name());
		long rowId = db.insert("hr_region", null, values);
		db.close();
		return rowId;
	}

	/**
	 * Inserts each region over one connection with no transaction and ignores each row id, so a
	 * row that fails gives -1 and the rest still go in; an empty list only opens and closes the
	 * database.
	 */
	public void insert(List<Region> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for (Region region : list) {
			ContentValues values = new ContentValues();
			values.put("pkid", region.getPkid());
			values.put("city_id", region.getCity_id());
			values.put("city_name", region.getCity_name());

			db.insert("hr_region", null, values);
		}
		db.close();
	}

	/**
	 * Returns one page, newest pkid first; pages count from 1, so the offset is (currentPage - 1)
	 * * pageSize, e.g. page 3 of size 5 binds limit 10,5 and yields rows 11 to 15.
	 */
	public ArrayList query(int currentPage, int pageSize) {
		String sql = "SELECT * FROM hr_region order by pkid desc limit ?,?";
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				sql,
				new String[] { String.valueOf((currentPage - 1) * pageSize),
						String.valueOf(pageSize) });
		ArrayList<Region> list = setList(cursor);
		cursor.close();
		db.close();
		return list;
	}

	// 查出省,国内的城市编码是3位数的
	public List queryAllProvinces() {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from hr_region where length(city_id)=3", null);

		List list = setList(cursor);

		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Takes no argument: matches four-character city_id values that begin with '0', other than
	 * '0106', among rows with pkid 355 and above.
	 */
	public List queryGdProvinces() {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select * from hr_region where pkid >= 355 and city_id like '0%' and city_id<>'0106' and length(city_id)=4",
						null);

		List list = setList(cursor);

		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Uses cityId without its last character as a LIKE prefix, so '0106' matches every city_id
	 * starting with '010', longer codes included; an empty cityId makes substring throw, and a
	 * null one throws NullPointerException.
	 */
	public List queryAllCitys(String cityId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select * from hr_region where city_id like ? order by pkid desc",
						new String[] { cityId.substring(0, cityId.length() - 1)
								+ "%" });

		List list = setList(cursor);

		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Returns every row with pkid of 355 or more, with no filter on code length and no ordering.
	 */
	public List queryAllCitys() {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from hr_region where pkid >= 355 ", null);

		List list = setList(cursor);

		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Unlike queryAllCitys(String), keeps the whole cityId as the prefix: '0106' matches '0106'
	 * itself and codes such as '010601', still only with pkid 355 and above.
	 */
	public List queryGdCitys(String cityId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from hr_region where pkid >= 355 and city_id like ? ",
				new String[] { cityId + "%" });

		List list = setList(cursor);

		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * Returns null when nothing matches; if several rows share the code, each one overwrites
	 * region and the last row read wins. A null cityId becomes the text 'null' through
	 * String.valueOf.
	 */
	public Region query(String cityId) {
		Region region = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select * from hr_region where pkid >= 355 and city_id=?",
						new String[] { String.valueOf(cityId) });

		while (cursor.moveToNext()) {
			// 取出列索引并不是字段名，需要通过字段名取出索引
			String pkid = cursor.getString(cursor.getColumnIndex("pkid"));
			String city_id = cursor.getString(cursor
					.getColumnIndex("city_id"));
			String city_name = cursor.getString(cursor
					.getColumnIndex("city_name"));

			region = new Region();
			region.setPkid(pkid);
			region.setCity_id(city_id);
			region.setCity_name(city_name);
		}

		cursor.close();
		db.close();
		return region;
	}

	/**
	 * Same mapping as query(String) but without the pkid floor, so rows below 355 are found too.
	 */
	public Region queryNativePlace(String cityId) {
		Region region = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from hr_region where city_id=?",
				new String[] { String.valueOf(cityId) });

		while (cursor.moveToNext()) {
			// 取出列索引并不是字段名，需要通过字段名取出索引
			String pkid = cursor.getString(cursor.getColumnIndex("pkid"));
			String city_id = cursor.getString(cursor.getColumnIndex("city_id"));
			String city_name = cursor.getString(cursor
					.getColumnIndex("city_name"));

			region = new Region();
			region.setPkid(pkid);
			region.setCity_id(city_id);
			region.setCity_name(city_name);
		}

		cursor.close();
		db.close();
		return region;
	}
	/**
	 * Turns each remaining cursor row into a Region, looking columns up by name; an empty cursor
	 * yields an empty list, never null. The caller still owns the cursor and must close it.
	 */
	private ArrayList<Region> setList(Cursor cursor) {
		ArrayList<Region> list = new ArrayList<Region>();
		while (cursor.moveToNext()) {
			// 取出列索引并不是字段名，需要通过字段名取出索引
			String pkid = cursor.getString(cursor.getColumnIndex("pkid"));
			String city_id = cursor.getString(cursor.getColumnIndex("city_id"));
			String city_name = cursor.getString(cursor
					.getColumnIndex("city_name"));

			// 将游标中的数据取出,存到list.再返回 list
			Region region = new Region();
			region.setPkid(pkid);
			region.setCity_id(city_id);
			region.setCity_name(city_name);

			list.add(region);
		}
		return list;
	}


	/**
	 * Matches pkid exactly and returns a list, which is empty when no row has that pkid.
	 */
	public ArrayList<Region> findById(String pkid) {

		String sql = "SELECT * FROM hr_region where pkid=? order by pkid";

		SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cursor = db.rawQuery(sql, new String[] { pkid });

		ArrayList<Region> list = setList(cursor);

		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Matches cityname anywhere in city_name, newest pkid first; a null name is concatenated into
	 * the pattern '%null%'.
	 */
	public ArrayList<Region> findByName(String cityname) {
		String sql = "select * from hr_region where city_name like ? order by pkid desc ";
		SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cursor = db.rawQuery(sql, new String[] { "%" + cityname + "%" });

		ArrayList<Region> list = setList(cursor);

		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Counts rows whose city_id starts with the argument and is longer than four characters; only
	 * when that count is zero does it insert the 24 fixed rows coded 010601 to 010624, with no
	 * pkid. These codes do not depend on the argument; with '0106', a later call counts 24 rows
	 * and inserts nothing.
	 */
	public void initCityTown(String city_id) {

		String sql = "select count(*) amount from hr_region where city_id like ? and length(city_id)>4 ";
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { city_id + "%" });
		int numamount = 0;
		// count(*) always yields exactly one row, so the loop reads the total once.
		while (cursor.moveToNext()) {
			numamount = cursor.getInt(cursor.getColumnIndex("amount"));
		}
		cursor.close();
		if (numamount <= 0) {
			// Each insert is its own statement with no transaction around them, so rows written
			// before a failure stay in the table.
			db.execSQL("insert into hr_region(city_id,city_name) values('010601','古镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010602','板芙镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010603','东凤镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010604','东升镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010605','东区')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010606','阜沙镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010607','港口镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010608','横栏镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010609','黄圃镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010610','火炬区')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010611','民众镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010612','南朗镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010613','南头镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010614','三角镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010615','三乡镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010616','沙溪镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010617','神湾镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010618','石岐区')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010619','南区')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010620','大涌镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010621','坦洲镇')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010622','西区')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010623','五桂山')");
			db.execSQL("insert into hr_region(city_id,city_name) values('010624','小榄镇')");

		}
		db.close();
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
}
