/*
 * Keeps one row per chat user in the fixed file im_user.db; username is the primary key, so two
 * rows can never share a username.
 */
package com.velvotia.saas.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database of the chat users (IM account name, nick name, avatar).
 */
public class IMUserDBHelper extends SQLiteOpenHelper {
	private static final int VERSION = 1;

	public IMUserDBHelper(Context context) {
		super(context, "im_user.db", null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS im_user (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the cached users and recreates the table empty.
		db.execSQL("DROP TABLE IF EXISTS im_user");
		onCreate(db);
	}
}
