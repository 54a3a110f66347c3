/*
 * Reads regions from the t_prov_city_area_street table through CityDBManager, opening and closing
 * the database around each query. Provinces are level 1 rows, and cities (level 2) and districts
 * (level 3) are found by parentId. getCityList records its province code in a static field.
 * getDistrictList reads that field when it is given a list position instead of a city code, so
 * getCityList must run first.
 */
package com.velvotia.saas.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvotia.saas._ui.p_center.address.CityDBManager;
import com.velvotia.saas.jbean.p_center.CityItem;

import java.util.ArrayList;

/** 省市区数据（地区库 t_prov_city_area_street） */
public class AddressUtil {

	/** 省列表，第一项为 "全国"（编码为空） */
	public static ArrayList<CityItem> getProvinceList(Context context) {
		ArrayList<CityItem> list = new ArrayList<CityItem>();
		CityItem all = new CityItem();
		all.setName("全国");
		all.setPcode("");
		list.add(all);
		CityDBManager dbm = new CityDBManager(context);
		dbm.openDatabase();
		Cursor c = dbm.getDatabase().rawQuery("select code,name from t_prov_city_area_street where level=1", null);
		try {
			while (c.moveToNext()) {
				CityItem item = new CityItem();
				item.setPcode(c.getString(0));
				item.setName(c.getString(1));
				list.add(item);
			}
		} finally {
			// Closing in finally releases the cursor and the database even when reading a row
			// throws.
			c.close();
			dbm.closeDatabase();
		}
		return list;
	}

	/** 最近一次查询市列表的省编码 */
	private static String lastProvinceCode = "";

	/** 某省下的市名称 */
	public static ArrayList<String> getCityList(Context context, String provinceCode) {
		lastProvinceCode = provinceCode;
		return names(context, false, 2, provinceCode);
	}

	/** 某市下的区县名称；cityCode 也可以是该市在最近查询的市列表中的位置（选择器传入的位置） */
	public static ArrayList<String> getDistrictList(Context context, String cityCode) {
		// One to three digits are read as a position: "2" takes the third city code under
		// lastProvinceCode, and a position past the end becomes an empty code.
		if (cityCode != null && cityCode.matches("\\d{1,3}")) {
			// The codes come from the same query and rowid order as getCityList's names, so the
			// positions line up.
			ArrayList<String> codes = names(context, true, 2, lastProvinceCode);
			int pos = Integer.parseInt(cityCode);
			cityCode = pos < codes.size() ? codes.get(pos) : "";
		}
		return names(context, false, 3, cityCode);
	}

	/** The names (or, with codes, the codes) of the regions of a level under a parent, in the data's order. */
	private static ArrayList<String> names(Context context, boolean codes, int level, String parentId) {
		ArrayList<String> list = new ArrayList<String>();
		CityDBManager dbm = new CityDBManager(context);
		dbm.openDatabase();
		SQLiteDatabase db = dbm.getDatabase();
		Cursor c = db.rawQuery("select code,name from t_prov_city_area_street where level=? and parentId=? order by rowid",
				new String[]{String.valueOf(level), parentId == null ? "" : parentId});
		try {
			while (c.moveToNext()) {
				list.add(c.getString(codes ? 0 : 1));
			}
		} finally {
			c.close();
			dbm.closeDatabase();
		}
		return list;
	}
}
