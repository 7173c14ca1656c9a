package com.galberel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galberel.util.Constant;
import com.galberel.zsclient.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serves a prebuilt database copied from the raw resource hbsunny to the app's database path
 * (context.getDatabasePath(Constant.DB_NAME)), rather than a schema built in onCreate.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String USER_TBL = "hr_user";
	public static final String RESUME_TBL = "hr_resume";
	public static final String CORPORTAION_FAV_TAL = "corporation_favorite";
	public static final String POSITION_FAV_TAL = "position_favorite";
	public static final String POSITION_APPLY_TAL = "position_apply";//立即申请
	public static final String ADVISORY_INFO_TBL = "hr_article";//资讯详情表
	public static final String RECRUITMENT_INFO_TBL = "recruitment_info";//招聘详情表
	public static String COMPANY_TBL = "hr_company";//公司信息存储表
	public static final String POSITION_TBL = "position";//职位存储表
	public static final String REGION_TBL = "hr_region";// 地市信息表
	public static final String DISTRICT_ITEMS_TBL = "hr_district_items";// 县区信息
	public static final String CONSTANT_DIC_TBL = "hr_constant_dic";// 公用代码表
	public static final String SEARCH_RECORD_TBL = "position_search_record";
	public static final String JOBFAIR_TBL = "hr_jobfair";//招聘会信息
	public static String SEARCH_HISTORY_TBL = "search_history";
	public static final int VERSION = 1;
	private final String DATABASE_PATH;
			  private Context context;
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		DATABASE_PATH = context.getDatabasePath(Constant.DB_NAME).getPath();
	}

	public DatabaseHelper(Context context, String name, int version) {
		this(context, name, null, VERSION);
	}

	public DatabaseHelper(Context context) {
		this(context, "hbsunny_db", VERSION);
		// Copies the bundled database before any connection is opened, so the first query already
		// sees its tables.
		openDatabase(context);// 读取数据库
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		openDatabase(context);
	}

	/**
	 * 读取数据库文件（.db），获取流。按字节读取写入，生成数据库文件
	 */
	private void openDatabase(Context context) {
		// The copy happens only when no file exists at DATABASE_PATH. An existing file is never
		// replaced, so changes to the bundled database do not reach a device that already has one.
		// The copy is written beside it and renamed into place once complete, so an interrupted
		// copy leaves no file there; a failed copy throws.
		try {
			File dbFile = new File(DATABASE_PATH);
			// 查看数据库文件是否存在
			Log.v("-----", "databaseFilename==" + DATABASE_PATH);
			if (dbFile.exists()) {
				// 存在则直接返回
				return;
			} else {
				if (!dbFile.getParentFile().exists()) {
					// 不存在先创建文件夹
					 dbFile.getParentFile().mkdirs();
				}
			}
			if (!dbFile.exists()) {
				File part = new File(DATABASE_PATH + ".part");
				try (InputStream is = context.getResources().openRawResource(
						R.raw.hbsunny); FileOutputStream fos = new FileOutputStream(part)) {
					byte[] buffer = new byte[8192];
					int count = 0;
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				}
				if (!part.renameTo(dbFile)) {
					throw new IOException("cannot rename " + part + " to " + dbFile);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Opens a new connection to DATABASE_PATH on every call instead of the one SQLiteOpenHelper
	 * caches, so onCreate and onUpgrade are not run through this path. Each caller must close what
	 * it gets. The readable and writable variants open the same connection.
	 */
	public SQLiteDatabase getReadableDatabase() {
		return SQLiteDatabase.openOrCreateDatabase(DATABASE_PATH,
				null);
	}

	public SQLiteDatabase getWritableDatabase() {
		return SQLiteDatabase.openOrCreateDatabase(DATABASE_PATH,
				null);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
