/*
 * Keeps one shared SQLite database whose file is copied from the app's assets into the app's
 * databases folder. Static fields hold the single helper, the open handle and the most recent
 * context, so every caller works on the same connection. initDB compares the version stored in the
 * file with DB_VERSION and copies the asset again when needed. Each data method calls openDB
 * first, so the handle reopens itself after closeDB. openDB leaves mDb null while the file is
 * missing, so initDB or writeDB has to run before any query.
 */
package com.lornelio.flowers.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.lornelio.flowers.files.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DBHelper {
	public static DBHelper mInstance = null;
	static SQLiteDatabase mDb = null;
	static Context mContext = null;

	public static final String PACKAGE_NAME = "com.lornelio.flowers";
	/**
	 * Built by joining strings; with the usual data directory of "/data" this gives
	 * "/data/data/com.lornelio.flowers/databases".
	 */
	public static final String DBPATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ "/com.lornelio.flowers/databases";
	public static final String DB_NAME = "xindaiyuan.db";

	public static final int DB_VERSION = 1;

	public final static String TB_USER = "user";
	public final static String TB_VERSION = "version";

	/**
	 * 单例模式
	 */
	synchronized public static DBHelper getInstance(Context c) {
		// The context is replaced on every call, even when the instance already exists; the
		// constructor itself ignores its argument.
		mContext = c;
		if (mInstance == null) {
			mInstance = new DBHelper(c);
		}
		return mInstance;
	}

	public DBHelper(Context c) {
		openDB();
	}

	synchronized public void openDB() {
		// The file is opened only when it exists, so mDb can still be null after this returns.
		if (mDb == null || !mDb.isOpen()) {
			File dbfile = new File(DBPATH + "/" + DB_NAME);
			if (dbfile.exists()) {
				mDb = SQLiteDatabase.openDatabase(dbfile.getPath(), null,
						SQLiteDatabase.OPEN_READWRITE);
			}
		}
	}

	public void closeDB() {
		if (mDb != null && mDb.isOpen()) {
			mDb.close();
		}
	}

	/**
	 * The asset is copied again when the file is absent, when the version table has no rows, or
	 * when the stored dbversion is below DB_VERSION. For example, a stored 0 against 1 triggers a
	 * recopy, while a stored 1 keeps the file.
	 */
	public static void initDB(Context context) {
		File file = new File(DBPATH + "/" + DB_NAME);
		if (file.exists()) {
			DBHelper helper = DBHelper.getInstance(context);
			Cursor cursor = helper.query("select * from " + TB_VERSION);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				if (DB_VERSION > cursor.getInt(cursor
						.getColumnIndex("dbversion"))) {
					Files.deleteFolder(DBPATH + "/" + DB_NAME, context);
					writeDB(context);
				}
			} else {
				writeDB(context);
			}
			// Closed here so that writeDB's replacement file is reopened fresh on the next data
			// call.
			helper.closeDB();
		} else {
			writeDB(context);
		}
	}

	/**
	 * copy数据库文件到dbpath文件中，并把之前的老的数据库版本进行删除
	 */
	public static void writeDB(Context context) {
		File dir = new File(DBPATH);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File outFile = new File(DBPATH + "/" + DB_NAME);
		try {
			if (outFile.exists()) {
				outFile.delete();
			}
			InputStream is = context.getAssets().open("xindaiyuan.db");

			FileOutputStream fos = new FileOutputStream(outFile);

			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1024-byte chunks and writes only the bytes each read returned.
			while ((length = is.read(buffer)) != -1) {
				fos.write(buffer, 0, length);
			}
			is.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 线程安全，对数据库操作有锁
	 */
	synchronized public long insert(String table, ContentValues values) {
		openDB();
		return mDb.insert(table, null, values);
	}

	/**
	 * 查询
	 */
	public Cursor query(String sql) {
		openDB();
		Cursor cursor = mDb.rawQuery(sql, null);
		return cursor;
	}

	/**
	 * 查询（参数绑定）
	 */
	public Cursor query(String sql, String[] args) {
		openDB();
		return mDb.rawQuery(sql, args);
	}

	/**
	 * 删除
	 */
	public void delete(String sql) {
		openDB();
		mDb.execSQL(sql);
	}

	/**
	 * 删除（参数绑定）
	 */
	public void delete(String sql, Object[] args) {
		openDB();
		mDb.execSQL(sql, args);
	}

	/**
	 * 更改或者插入
	 */
	public void update(String sql) {
		openDB();
		mDb.execSQL(sql);
	}

	/**
	 * 更改
	 */
	public void update(String table, ContentValues values, String whereClause,
			String[] whereArg) {
		openDB();
		mDb.update(table, values, whereClause, whereArg);
	}

	/**
	 * The argument is run as a whole SQL statement, not used as a table name.
	 */
	public void deleteAllData(String table) {
		openDB();
		mDb.execSQL(table);
	}

}
