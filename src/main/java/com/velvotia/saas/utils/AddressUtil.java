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
			c.close();
			dbm.closeDatabase();
		}
		return list;
	}

	/** 某省下的市名称 */
	public static ArrayList<String> getCityList(Context context, String provinceCode) {
		return names(context, 2, provinceCode);
	}

	/** 某市下的区县名称 */
	public static ArrayList<String> getDistrictList(Context context, String cityCode) {
		return names(context, 3, cityCode);
	}

	private static ArrayList<String> names(Context context, int level, String parentId) {
		ArrayList<String> list = new ArrayList<String>();
		CityDBManager dbm = new CityDBManager(context);
		dbm.openDatabase();
		SQLiteDatabase db = dbm.getDatabase();
		Cursor c = db.rawQuery("select name from t_prov_city_area_street where level=? and parentId=?",
				new String[]{String.valueOf(level), parentId == null ? "" : parentId});
		try {
			while (c.moveToNext()) {
				list.add(c.getString(0));
			}
		} finally {
			c.close();
			dbm.closeDatabase();
		}
		return list;
	}
}
