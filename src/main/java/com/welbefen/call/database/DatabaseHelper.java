/*
 * Owns the SQLite file "ajbdoorbell_ver.db" at schema version 7 and wraps raw queries, statements,
 * inserts and updates. onCreate drops eight table names and creates seven tables in one
 * transaction. onUpgrade reruns it, so a version change discards stored rows. Each write helper
 * opens the writable database, does one operation and closes it. query leaves the database open
 * because the returned Cursor reads from it. Failures are caught and printed and reported through
 * null, -1 or a count, never thrown.
 */
package com.welbefen.call.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * The database behind the last query Cursor, kept open for the caller's reads.
	 */
	private SQLiteDatabase sqld;
	private Context context;

	public DatabaseHelper(Context context) {
		// Opening an older file than version 7 triggers onUpgrade.
		super(context, "ajbdoorbell_ver.db", null, 7);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// If any statement throws, setTransactionSuccessful is skipped and endTransaction
			// rolls everything back, drops included.
			db.beginTransaction();
			
			db.execSQL("DROP TABLE IF EXISTS tb_house");
			db.execSQL("DROP TABLE IF EXISTS tb_user");
			db.execSQL("DROP TABLE IF EXISTS tb_config");
			db.execSQL("DROP TABLE IF EXISTS tb_call");
			db.execSQL("DROP TABLE IF EXISTS tb_auto_test_history");
			db.execSQL("DROP TABLE IF EXISTS tb_config_domain");
			db.execSQL("DROP TABLE IF EXISTS tb_server_config");
			db.execSQL("DROP TABLE IF EXISTS tb_debug_info");
			
			String sql = "";

			sql = "CREATE TABLE IF NOT EXISTS tb_house (";
			sql += "House_Id "
					+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,";
			sql += "House_No " + " TEXT(50) NOT NULL,";
			sql += "House_Seq " + " INTEGER NOT NULL,";
			sql += "House_Comment " + " TEXT(100))";
			db.execSQL(sql);

			sql = "CREATE TABLE IF NOT EXISTS tb_user (";
			sql += "User_Id "
					+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,";
			sql += "User_Name " + " TEXT(50) NOT NULL,";
			sql += "User_Pwd " + " TEXT(50) NOT NULL,";
			sql += "User_IsAuto_Login " + " INTEGER,";
			sql += "User_Comment " + " TEXT(100))";
			db.execSQL(sql);

			sql = "CREATE TABLE IF NOT EXISTS tb_config (";
			sql += "Config_Id "
					+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,";
			sql += "Enable_DebugMode " + " INTEGER NOT NULL,";
			sql += "Enable_DoorBell " + " INTEGER NOT NULL,";
			sql += "Config_DebugMode_Url" + " TEXT(200))";
			db.execSQL(sql);
			
			sql = "CREATE TABLE IF NOT EXISTS tb_debug_info (";
			sql += "Debug_Id "
					+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,";
			sql += "Debug_Mode " + " INTEGER NOT NULL,";
			sql += "Debug_Count " + " INTEGER NOT NULL)";
			db.execSQL(sql);
			
			sql = "CREATE TABLE IF NOT EXISTS tb_auto_test_history (";
			sql += "Auto_Test_History_Id "
					+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,";
			sql += "Debug_Id " + " INTEGER NOT NULL,";
			// Rows inserted without a timestamp get the current local time.
			sql += "Auto_Test_History_Datetime " + " DATETIME DEFAULT (datetime(CURRENT_TIMESTAMP,'localtime')))";
			db.execSQL(sql);
			
			sql = "CREATE TABLE IF NOT EXISTS tb_call (";
			sql += "Call_Id " + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,";
			sql += "Is_Call_In " + " INTEGER NOT NULL,";
			sql += "Call_Comment " + " TEXT(100))";
			db.execSQL(sql);
			
			sql = "CREATE TABLE IF NOT EXISTS tb_config_domain (";
			sql += "Domain_Id " + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,";
			sql += "Domain_Ip " + " TEXT(100) NOT NULL,";
			sql += "Domain_Comment " + " TEXT(100))";
			db.execSQL(sql);

			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every table is dropped before it is recreated, so upgrading loses all data.
		onCreate(db);
	}

	/**
	 * The caller must close the returned Cursor. It is null if opening the database or the query
	 * fails.
	 */
	public Cursor query(String sql) {
		sqld = null;
		Cursor cursor = null;
		try {
			sqld = this.getWritableDatabase();
			cursor = sqld.rawQuery(sql, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;

	}

	/**
	 * Runs one statement that returns no rows; the database is closed whether it succeeds or not.
	 */
	public void execute(String sql) {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the row or an exception is caught.
	 */
	public long insert(String table, ContentValues values) {
		long rowid = -1;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			rowid = db.insert(table, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return rowid;
	}

	/**
	 * All rows go in one transaction, and count is the number of inserts that returned a row id. A
	 * null or empty array gives 0.
	 */
	public int bulkInsert(String table, ContentValues[] valuesArr) {
		int count = 0;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.beginTransaction();
			long i = -1;
			for (int n = 0; n < valuesArr.length; n++) {
				i = db.insert(table, null, valuesArr[n]);
				if (i != -1) {
					count += 1;
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				// Ends the transaction before closing; without setTransactionSuccessful it rolls
				// back.
				db.endTransaction();
				db.close();

			}
		}
		return count;
	}

	/**
	 * Returns the number of rows changed, or -1 if an exception was caught; whereArgs fill the ?
	 * placeholders in whereClause.
	 */
	public int update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			int n = db.update(table, values, whereClause, whereArgs);
			return n;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return -1;
	}

}
