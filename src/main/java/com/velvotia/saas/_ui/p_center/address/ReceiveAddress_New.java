/*
 * Lets the user pick a delivery address one administrative level at a time (province, city,
 * district, street) from the local table t_prov_city_area_street, showing each level in one
 * ListView. currentLevel records which level is on screen. A tap stores the chosen item, shows its
 * name in the title bar and loads that item's children by code through initList2 to initList4.
 * When a level comes back empty, or a street is picked, editAddress packs the chosen names into an
 * SsoMemberAddress, sends it as message 70 to the handler given at construction and pops this
 * fragment through the FragmentHelper.
 */
package com.velvotia.saas._ui.p_center.address;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.address.adapter.AddressListAdapter;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.jbean.p_center.CityItem;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:新版收货地址
 */
public class ReceiveAddress_New extends RootBaseFragment implements
		View.OnClickListener {

	/**
	 * Every initList call creates a new manager, opens it and closes it again, so neither field
	 * holds an open database between taps.
	 */
	private CityDBManager dbm;
	private SQLiteDatabase db;

	/**
	 * 1 is province, 2 city, 3 district, 4 street; onItemClick increments it after loading the
	 * next level.
	 */
	private int currentLevel = 1;
	private AddressListAdapter myAdapter;
	/**
	 * One list shared by all levels and cleared before each load, so a tapped position always
	 * indexes the level currently shown.
	 */
	private List<CityItem> cityList;
	/**
	 * Selections made so far; levels the user never reached stay null, and editAddress turns them
	 * into empty strings.
	 */
	private CityItem provinceItem, cityItem, districtItem, streetItem;
	private FragmentHelper fh;
	private Handler mHandler;
	@InjectView(R.id.receiveAddress_new_list)
	ListView listView;

	@InjectView(R.id.receiveAddress_new_title_province)
	TextView tv_province;
	@InjectView(R.id.receiveAddress_new_title_city)
	TextView tv_city;
	@InjectView(R.id.receiveAddress_new_title_district)
	TextView tv_district;
	@InjectView(R.id.receiveAddress_new_title_street)
	TextView tv_street;
	@InjectView(R.id.address_new_header_back)
	LinearLayout address_new_header_back;

	/**
	 * Leaves fh and mHandler null, while editAddress and onClick dereference both, so the
	 * two-argument constructor is the one these paths need.
	 */
	public ReceiveAddress_New() {
		super();
	}

	@SuppressLint("ValidFragment")
	public ReceiveAddress_New(FragmentHelper fh,
			Handler mHandler) {
		this.fh = fh;
		this.mHandler = mHandler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ButterKnife.inject fills the @InjectView fields here, before onActivityCreated attaches
		// listeners to them.
		View view = inflater.inflate(R.layout.common_receiveaddress_new_addresslist, null);
		ButterKnife.inject(this, view);
		setHeaderName("选择地址", this, true);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		address_new_header_back.setOnClickListener(this);
		// The list must exist before initList1, which clears it first.
		cityList = new ArrayList<CityItem>();
		initList1();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (currentLevel) {
				case 1:// “选择省”
					provinceItem = cityList.get(position);
					tv_province.setText(cityList.get(position).getName());
					tv_province.setVisibility(View.VISIBLE);
					// initList2 returns the number of cities it loaded; 0 means the province has
					// no city rows, so the address is finished with the province alone.
					if (initList2(provinceItem.getPcode()) == 0) {
						editAddress();
					} else {
						initList2(provinceItem.getPcode());
						currentLevel++;
					}

					break;
				case 2:// “选择市”
					cityItem = cityList.get(position);
					tv_city.setText(cityList.get(position).getName());
					tv_city.setVisibility(View.VISIBLE);
					// No count check here; initList3 itself finishes the address when it finds
					// nothing.
					initList3(cityItem.getPcode());
					currentLevel++;
					break;
				case 3:// “选择区/县”
					districtItem = cityList.get(position);
					tv_district.setText(cityList.get(position).getName());
					tv_district.setVisibility(View.VISIBLE);
					initList4(districtItem.getPcode());
					currentLevel++;
					break;
				case 4:// “选择街道/乡镇”
					streetItem = cityList.get(position);
					tv_street.setText(cityList.get(position).getName());
					tv_street.setVisibility(View.VISIBLE);
					editAddress();
					break;
				default:
					break;
				}
			}
		});
	};

	/**
	 * 加载省
	 */
	public void initList1() {
		dbm = new CityDBManager(getActivity());
		dbm.openDatabase();
		db = dbm.getDatabase();
		cityList.clear();
		Cursor cursor = null;
		try {
			// Level 1 rows have no parent filter, so every province in the table is listed.
			String sql = "select code,name from t_prov_city_area_street where level=1";
			cursor = db.rawQuery(sql, null);
			CityItem myListItem;
			String pcode;
			String name;
			cursor.moveToFirst();
			// The loop stops on the last row without reading it, and the lines after the loop add
			// that row. With 3 rows, the loop adds rows 0 and 1 and the code below adds row 2, so
			// a single-row result still yields one item.
			while (!cursor.isLast()) {
				pcode = cursor.getString(cursor.getColumnIndex("code"));
				name = cursor.getString(cursor.getColumnIndex("name"));
				myListItem = new CityItem();
				myListItem.setName(name);
				myListItem.setPcode(pcode);
				cityList.add(myListItem);
				cursor.moveToNext();
			}
			pcode = cursor.getString(cursor.getColumnIndex("code"));
			name = cursor.getString(cursor.getColumnIndex("name"));
			myListItem = new CityItem();
			myListItem.setName(name);
			myListItem.setPcode(pcode);
			cityList.add(myListItem);
			// A new adapter is set on each load; the setCityList and notifyDataSetChanged calls
			// after the try refresh it with the same list.
			myAdapter = new AddressListAdapter(getActivity(), cityList, R.layout.common_receiveaddress_new_item);
			listView.setAdapter(myAdapter);
		} catch (Exception e) {
			LogcatUtil.e("e=" + e);
		}
		// Closing outside the try means the cursor is also released when reading threw into the
		// catch.
		if (cursor != null) cursor.close();
		LogcatUtil.i("dbm=" + dbm);
		LogcatUtil.i("db=" + db);
		// Both the manager and the database are closed, so the next level's load must open a new
		// manager.
		dbm.closeDatabase();
		db.close();
		myAdapter.setCityList(cityList);
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * 加载市
	 */
	public int initList2(String pcode) {
		dbm = new CityDBManager(getActivity());
		dbm.openDatabase();
		db = dbm.getDatabase();
		cityList.clear();
		Cursor cursor = null;
		try {
			String sql = "select code,name from t_prov_city_area_street where level=2 and parentId=?";
			// Children are matched by parentId equal to the tapped item's code, passed as a bound
			// argument.
			cursor = db.rawQuery(sql, new String[] { String.valueOf(pcode) });
			CityItem myListItem;
			String pcode1;
			String name;
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				pcode1 = cursor.getString(cursor.getColumnIndex("code"));
				name = cursor.getString(cursor.getColumnIndex("name"));
				myListItem = new CityItem();
				myListItem.setName(name);
				myListItem.setPcode(pcode1);
				cityList.add(myListItem);
				cursor.moveToNext();
			}
			pcode1 = cursor.getString(cursor.getColumnIndex("code"));
			name = cursor.getString(cursor.getColumnIndex("name"));
			myListItem = new CityItem();
			myListItem.setName(name);
			myListItem.setPcode(pcode1);
			cityList.add(myListItem);
			myAdapter = new AddressListAdapter(getActivity(), cityList, R.layout.common_receiveaddress_new_item);
			listView.setAdapter(myAdapter);
		} catch (Exception e) {
		}
		if (cursor != null) cursor.close();
		dbm.closeDatabase();
		db.close();
		myAdapter.setCityList(cityList);
		myAdapter.notifyDataSetChanged();
		// onItemClick compares this count with 0 to decide whether to stop at the province.
		return cityList.size();
	}

	/**
	 * 加载区
	 */
	public void initList3(String pcode) {
		dbm = new CityDBManager(getActivity());
		dbm.openDatabase();
		db = dbm.getDatabase();
		cityList.clear();
		Cursor cursor = null;
		try {
			String sql = "select code,name from t_prov_city_area_street where level=3 and parentId=?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(pcode) });
			CityItem myListItem;
			String pcode1;
			String name;
			// 没有区级数据时直接加载街道
			if (!cursor.moveToFirst()) {
				sql = "select code,name from t_prov_city_area_street where level=4 and parentId like ?";
				cursor.close();
				cursor = db.rawQuery(sql, new String[] { "%" + pcode + "%" });
			}
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				pcode1 = cursor.getString(cursor.getColumnIndex("code"));
				name = cursor.getString(cursor.getColumnIndex("name"));
				myListItem = new CityItem();
				myListItem.setName(name);
				myListItem.setPcode(pcode1);
				cityList.add(myListItem);
				cursor.moveToNext();
			}
			pcode1 = cursor.getString(cursor.getColumnIndex("code"));
			name = cursor.getString(cursor.getColumnIndex("name"));
			myListItem = new CityItem();
			myListItem.setName(name);
			myListItem.setPcode(pcode1);
			cityList.add(myListItem);
			myAdapter = new AddressListAdapter(getActivity(), cityList, R.layout.common_receiveaddress_new_item);
			listView.setAdapter(myAdapter);
		} catch (Exception e) {
		}
		if (cursor != null) cursor.close();
		dbm.closeDatabase();
		db.close();
		myAdapter.setCityList(cityList);
		myAdapter.notifyDataSetChanged();
		// Neither districts nor fallback streets were found, so the address is finished with
		// province and city.
		if(cityList.size()==0){
			editAddress();
		}
	}

	/**
	 * 加载街道、乡镇
	 */
	public void initList4(String pcode) {
		dbm = new CityDBManager(getActivity());
		dbm.openDatabase();
		db = dbm.getDatabase();
		cityList.clear();
		Cursor cursor = null;
		try {
			// Exact parentId match on the district code, unlike the pattern match used in
			// initList3's fallback.
			String sql = "select code,name from t_prov_city_area_street where level=4 and parentId=?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(pcode) });
			CityItem myListItem;
			String pcode1;
			String name;
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				pcode1 = cursor.getString(cursor.getColumnIndex("code"));
				name = cursor.getString(cursor.getColumnIndex("name"));
				myListItem = new CityItem();
				myListItem.setName(name);
				myListItem.setPcode(pcode1);
				cityList.add(myListItem);
				cursor.moveToNext();
			}
			pcode1 = cursor.getString(cursor.getColumnIndex("code"));
			name = cursor.getString(cursor.getColumnIndex("name"));
			myListItem = new CityItem();
			myListItem.setName(name);
			myListItem.setPcode(pcode1);
			cityList.add(myListItem);
			myAdapter = new AddressListAdapter(getActivity(), cityList, R.layout.common_receiveaddress_new_item);
			listView.setAdapter(myAdapter);
		} catch (Exception e) {
		}
		if (cursor != null) cursor.close();
		dbm.closeDatabase();
		db.close();
		myAdapter.setCityList(cityList);
		myAdapter.notifyDataSetChanged();
		// No street rows under this district, so the address is finished at the district level.
		if(cityList.size()==0){
			editAddress();
		}
	}

	private void editAddress() {
		SsoMemberAddress bean = new SsoMemberAddress();
		// Every path here follows a province tap, so provinceItem is set; lower levels that were
		// never chosen become empty strings.
		bean.setProvince(provinceItem.getName());
		bean.setCity((cityItem==null)?"":cityItem.getName());
		bean.setArea((districtItem==null)?"":districtItem.getName());
		bean.setSubdistrict((streetItem==null)?"":streetItem.getName());
		Message msg = new Message();
		// The receiving handler tells this result apart by what == 70, with the address in obj.
		msg.what = 70;
		msg.obj = bean;
		mHandler.sendMessage(msg);
		// The fragment is removed only after the message is queued, so the result is sent before
		// the picker closes.
		fh.pop(getFragmentManager());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_new_header_back:
			// Back closes the picker without sending any address message.
			fh.pop(getFragmentManager());
			break;
		default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page start here is paired with page end in onPause for both analytics services, so each
		// visible period is counted once.
		MobclickAgent.onPageStart("新增收货地址");
		StatService.onPageStart(getActivity(),
				getResources().getString(R.string.class_add_address));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same page names as onResume so that each end call matches its start.
		MobclickAgent.onPageEnd("新增收货地址");
		StatService.onPageEnd(getActivity(),
				getResources().getString(R.string.class_add_address));
	}
	
}
