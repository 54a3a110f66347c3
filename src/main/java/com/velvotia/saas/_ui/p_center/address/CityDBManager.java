/*
 * openDatabase must run before getDatabase returns anything. It opens city.db in the app's
 * database folder and fills it while the version is still 0. The fill and the move to version 1
 * commit in one transaction, so a failed fill leaves version 0 and the next open tries again.
 * closeDatabase can be called at any time, even when nothing is open.
 */
package com.velvotia.saas._ui.p_center.address;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velvotia.saas.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the region database t_prov_city_area_street(code, name, level, parentId). On first use it
 * is built from res/raw/city_data, one "code name" line per region; the code length gives the
 * level (2 province, 4 city, 6 district, 9 street) and its prefix the parent.
 */
public class CityDBManager {
	private static final String DB_NAME = "city.db";
	private final Context context;
	private SQLiteDatabase database;

	public CityDBManager(Context context) {
		this.context = context;
	}

	public void openDatabase() {
		File file = context.getDatabasePath(DB_NAME);
		// Makes sure the databases folder exists before SQLite creates the file in it.
		file.getParentFile().mkdirs();
		database = SQLiteDatabase.openOrCreateDatabase(file, null);
		if (database.getVersion() == 0) {
			fill();
		}
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void closeDatabase() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	private void fill() {
		database.beginTransaction();
		try {
			database.execSQL("create table if not exists t_prov_city_area_street(code text, name text, level integer, parentId text)");
			// Empties the table so a fill never adds to rows that are already there.
			database.execSQL("delete from t_prov_city_area_street");
			SQLiteStatement st = database.compileStatement("insert into t_prov_city_area_street(code,name,level,parentId) values(?,?,?,?)");
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.city_data), "UTF-8"));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					// Splits at the first space only, so names may contain spaces; a line without
					// a space is skipped.
					String[] p = line.trim().split(" ", 2);
					if (p.length < 2) {
						continue;
					}
					int len = p[0].length();
					st.bindString(1, p[0]);
					st.bindString(2, p[1]);
					// Code length sets the level and the parent prefix. A 9-digit code gets level
					// 4 with its first 6 digits as parent, a 4-digit code gets level 2 with its
					// first 2 digits, and a code of 2 or fewer digits gets level 1 with parent 0.
					st.bindLong(3, len <= 2 ? 1 : len <= 4 ? 2 : len <= 6 ? 3 : 4);
					st.bindString(4, len <= 2 ? "0" : p[0].substring(0, len <= 4 ? 2 : len <= 6 ? 4 : 6));
					st.executeInsert();
				}
			} finally {
				// The statement and the reader are closed even when an insert fails.
				st.close();
				in.close();
			}
			database.setVersion(1);
			database.setTransactionSuccessful();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}
}
