/*
 * Keeps resume records in the hr_resume table and maps them to and from the Resume bean. The
 * constructor creates the table if it is absent, so later calls on an instance find it. Writes go
 * through insert, and update replaces a record by deleting every row with the same pkid before
 * inserting again, since the table has no key. Reads copy each named column back into a Resume:
 * the first matching row in query, all rows in setList. Each method opens and closes its own
 * database.
 */
package com.galberel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galberel.bean.Resume;

import java.util.ArrayList;

/**
 * 描述：简历表的数据库操作类
 **/
public class ResumeDao extends BaseDao {

	/**
	 * Runs the table check first, so inserts and queries from this instance never meet a missing
	 * hr_resume table.
	 */
	public ResumeDao(Context context) {
		super(context);
		chkTabbleIsExist();
	}

	/**
	 * Copies all 22 bean fields into columns and returns the row id, or -1 when the insert fails.
	 * pkid has no unique constraint, so inserting the same pkid twice stores two rows; update is
	 * the way to replace one.
	 */
	public long insert(Resume resume) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("pkid", resume.getPkid());
		// The bean's number goes into column jl_no, which query and setList read back through
		// setNo.
		values.put("jl_no", resume.getNo());
		values.put("name", resume.getName());
		values.put("sex", resume.getSex());
        values.put("nation", resume.getNation());
		values.put("birthday", resume.getBirthday());
		values.put("mobile", resume.getMobile());
		values.put("mail", resume.getMail());
		values.put("location", resume.getLocation());
		values.put("nativeplace", resume.getNativePlace());
		values.put("workplace", resume.getWorkPlace());
		values.put("workstation", resume.getWorkStation());
		values.put("salary", resume.getSalary());
		values.put("entrytime", resume.getEntryTime());
		values.put("evaluation", resume.getEvaluation());
		values.put("workexp", resume.getWorkExp());
		values.put("idcardtype", resume.getIDCardType());
		values.put("idnumber", resume.getIDNumber());
		values.put("education", resume.getEducation());
		values.put("xldm", resume.getXldm());
		values.put("path", resume.getPath());
		values.put("crt_date", resume.getCrt_date());
		long rowId = db.insert("hr_resume", null, values);
		db.close();
		return rowId;
	}

	/**
	 * Counts rows with the resume's pkid, deletes them all if any exist, closes this connection,
	 * then calls insert, which opens its own. Example: a pkid stored twice gives count 2, both
	 * rows are deleted and one new row is written; an absent pkid is simply inserted. Returns
	 * insert's row id.
	 */
	public long update(Resume resume) {
		String sql = "select count(*) amount from hr_resume where pkid=?";
		SQLiteDatabase tmpdb = helper.getReadableDatabase();
		Cursor cursor = tmpdb.rawQuery(sql,
				new String[] { String.valueOf(resume.getPkid()) });
		int numamount = 0;
		// count(*) returns one row, so numamount ends as the number of rows with this pkid.
		while (cursor.moveToNext()) {
			numamount = cursor.getInt(cursor.getColumnIndex("amount"));
		}
		cursor.close();
		if (numamount > 0) {
			tmpdb.execSQL("delete from hr_resume where pkid=?",
					new Object[] { String.valueOf(resume.getPkid()) });
		}
		tmpdb.close();
		return this.insert(resume);
	}

	/**
	 * Reads only the first row with this pkid and ignores any further duplicates; returns null
	 * when none exists. A null argument becomes the text 'null' through String.valueOf.
	 */
	public Resume query(String pkid) {
		Resume resume = null;
		String sql = "SELECT * FROM hr_resume where pkid=?";
		String no, name, sex, nation, birthday, mobile, mail, location, nativeplace, EntryTime, Evaluation, IdCardType, IDNumber, Education,workplace,workstation,salary,workexp,xldm,path,crt_date;

		SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(pkid) });

		if (cursor.moveToNext()) {
			// 取出列索引并不是字段名，需要通过字段名取出索引
			no = cursor.getString(cursor.getColumnIndex("jl_no"));
			name = cursor.getString(cursor.getColumnIndex("name"));
			sex = cursor.getString(cursor.getColumnIndex("sex"));
			nation = cursor.getString(cursor.getColumnIndex("nation"));
			birthday = cursor.getString(cursor.getColumnIndex("birthday"));
			mobile = cursor.getString(cursor.getColumnIndex("mobile"));
			mail = cursor.getString(cursor.getColumnIndex("mail"));
			location = cursor.getString(cursor.getColumnIndex("location"));
			nativeplace = cursor.getString(cursor.getColumnIndex("nativeplace"));
			workplace = cursor.getString(cursor.getColumnIndex("workplace"));
			workstation = cursor.getString(cursor.getColumnIndex("workstation"));
			salary = cursor.getString(cursor.getColumnIndex("salary"));
			EntryTime = cursor.getString(cursor.getColumnIndex("entrytime"));
			Evaluation = cursor.getString(cursor.getColumnIndex("evaluation"));
			workexp = cursor.getString(cursor.getColumnIndex("workexp"));
			IdCardType = cursor.getString(cursor.getColumnIndex("idcardtype"));
			IDNumber = cursor.getString(cursor.getColumnIndex("idnumber"));
			Education = cursor.getString(cursor.getColumnIndex("education"));
			// pkid is taken from the stored row rather than the argument, so the bean mirrors what
			// the database holds.
			String dbpkid = cursor.getString(cursor.getColumnIndex("pkid"));
			crt_date = cursor.getString(cursor.getColumnIndex("crt_date"));

			xldm = cursor.getString(cursor.getColumnIndex("xldm"));

			path = cursor.getString(cursor.getColumnIndex("path"));
			resume = new Resume();
			resume.setNo(no);
			resume.setName(name);
			resume.setSex(sex);
            resume.setNation(nation);
			resume.setBirthday(birthday);
			resume.setMobile(mobile);
			resume.setMail(mail);
			resume.setLocation(location);
			resume.setNativePlace(nativeplace);
			resume.setWorkPlace(workplace);
			resume.setWorkStation(workstation);
			resume.setSalary(salary);
			resume.setEntryTime(EntryTime);
			resume.setEvaluation(Evaluation);
			resume.setWorkExp(workexp);
			resume.setIDCardType(IdCardType);
			resume.setIDNumber(IDNumber);
			resume.setEducation(Education);
			resume.setPkid(dbpkid);
			resume.setXldm(xldm);
			resume.setPath(path);
			resume.setCrt_date(crt_date);
		}

		cursor.close();
		db.close();
		return resume;
	}

	// 返回查询的简历对象的结果集
	private ArrayList<Resume> setList(Cursor cursor) {
		ArrayList<Resume> list = new ArrayList<Resume>();
		String no, name, sex, nation, birthday, mobile, mail, location, nativeplace, EntryTime, Evaluation, IdCardType, IDNumber, Education,workplace,workstation,salary,workexp,xldm,path,crt_date,dbpkid;

		while (cursor.moveToNext()) {
			// 取出列索引并不是字段名，需要通过字段名取出索引
			no = cursor.getString(cursor.getColumnIndex("jl_no"));
			name = cursor.getString(cursor.getColumnIndex("name"));
			sex = cursor.getString(cursor.getColumnIndex("sex"));
			nation = cursor.getString(cursor.getColumnIndex("nation"));
			birthday = cursor.getString(cursor.getColumnIndex("birthday"));
			mobile = cursor.getString(cursor.getColumnIndex("mobile"));
			mail = cursor.getString(cursor.getColumnIndex("mail"));
			location = cursor.getString(cursor.getColumnIndex("location"));
			nativeplace = cursor.getString(cursor.getColumnIndex("nativeplace"));
			workplace = cursor.getString(cursor.getColumnIndex("workplace"));
			workstation = cursor.getString(cursor.getColumnIndex("workstation"));
			salary = cursor.getString(cursor.getColumnIndex("salary"));
			EntryTime = cursor.getString(cursor.getColumnIndex("entrytime"));
			Evaluation = cursor.getString(cursor.getColumnIndex("evaluation"));
			workexp = cursor.getString(cursor.getColumnIndex("workexp"));
			IdCardType = cursor.getString(cursor.getColumnIndex("idcardtype"));
			IDNumber = cursor.getString(cursor.getColumnIndex("idnumber"));
			Education = cursor.getString(cursor.getColumnIndex("education"));
			dbpkid = cursor.getString(cursor.getColumnIndex("pkid"));
			crt_date = cursor.getString(cursor.getColumnIndex("crt_date"));

			xldm = cursor.getString(cursor.getColumnIndex("xldm"));

			path = cursor.getString(cursor.getColumnIndex("path"));


			// 将游标中的数据取出,存到list.再返回 list
			Resume resume = new Resume();
			resume.setNo(no);
			resume.setName(name);
			resume.setSex(sex);
            resume.setNation(nation);
			resume.setBirthday(birthday);
			resume.setMobile(mobile);
			resume.setMail(mail);
			resume.setLocation(location);
			resume.setNativePlace(nativeplace);
			resume.setWorkPlace(workplace);
			resume.setWorkStation(workstation);
			resume.setSalary(salary);
			resume.setEntryTime(EntryTime);
			resume.setEvaluation(Evaluation);
			resume.setWorkExp(workexp);
			resume.setIDCardType(IdCardType);
			resume.setIDNumber(IDNumber);
			resume.setEducation(Education);
			resume.setPkid(dbpkid);
			resume.setCrt_date(crt_date);

			resume.setXldm(xldm);

			resume.setPath(path);

			list.add(resume);
		}
		return list;
	}

	/**
	 * Creates hr_resume with 22 text columns and no key or constraints. IF NOT EXISTS makes repeat
	 * calls harmless, but an existing table is left as it is, so a column added to this statement
	 * does not reach a table that already exists.
	 */
	public void  chkTabbleIsExist() {
		SQLiteDatabase ttpdb = helper.getWritableDatabase();
		ttpdb.execSQL("create table if not exists  hr_resume"
				+ "(pkid text,"
				+ "jl_no text,"
				+ "name text,"
				+ "sex text,"
				+ "nation text,"
				+ "birthday text,"
				+ "mobile text,"
				+ "mail text,"
				+ "location text,"
				+ "nativeplace text,"
				+ "workplace text,"
				+ "workstation text,"
				+ "salary text,"
				+ "entrytime text,"
				+ "evaluation text,"
				+ "workexp text,"
				+ "idcardtype text,"
				+ "idnumber text,"
				+ "education text,"
				+ "xldm text,"
				+ "path text,"
				+ "crt_date text)");

		ttpdb.close();

	}
}
