/*
 * Creates SearchHistory the first time the database file named by the caller is opened;
 * AUTOINCREMENT keeps _id values from being reused.
 */
package com.velvotia.saas.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the local search history: table SearchHistory, newest first by s_date.
 */
public class DatabaseHelperForSearch extends SQLiteOpenHelper {
	private static final int VERSION = 1;

	public DatabaseHelperForSearch(Context context, String name) {
		super(context, name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, s_name TEXT, s_date INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change wipes the history. The table is dropped first because onCreate's IF
		// NOT EXISTS would otherwise keep the old layout.
		db.execSQL("DROP TABLE IF EXISTS SearchHistory");
		onCreate(db);
	}
}
