/*
 * Shows a full-width popup with three linked wheels for province, city and district, and publishes
 * the picked region when confirmed. The constructor inflates the layout and fills the province
 * wheel. That call chain seeds the city and district wheels with their first entries. Each wheel's
 * selection listener reloads the wheels below it through AddressUtil and rebuilds the shared
 * province, city, district and address fields. The confirm button stores the three parts in
 * MMBApplication and sends them in a "popup_company" broadcast, so receivers of that action get
 * the final choice.
 */
package com.velvotia.saas._ui.p_center.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.velvotia.saas.R;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.jbean.p_center.CityItem;
import com.velvotia.saas.utils.AddressUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：添加企业_"所属地区"弹窗
 */
public class PopupCompanyAddress extends PopupWindow implements View.OnClickListener{

	/**
	 * The Activity used for resources, AddressUtil lookups, closing the soft input and sending the
	 * broadcast.
	 */
	private Activity context;
	private View contentView;
	private RelativeLayout mWheelBtnLayout;
	private WheelPicker mProvinceWheel;	//省
	private WheelPicker mCityWheel;	//市
	private WheelPicker mDistrictWheel;	//县
	private TextView three_cancel_wheel;
	private TextView three_ok_wheel;

	//存储省、市、县列表
	private List<String> provinceList;		//本地省列表
	/**
	 * Parallel to provinceList: index i holds the code of the province shown at wheel position i,
	 * and setCityWheelData passes that code to AddressUtil.
	 */
	private List<String> provinceCodeList;		//本地省Code列表
	private List<CityItem> provinceAllList;		//本地省表
	private List<String> cityList;			//市列表
	private List<String> districtList;		//县列表

	private String province = "";	//默认第一个省
	private String city = "";		//默认第一个市
	private String district = "";	//默认为空
	/**
	 * Concatenation of province, city and district with no separator, rebuilt after selections and
	 * sent as the "address" extra.
	 */
	private String address;

	/**
	 * 添加企业_"所属地区"弹窗
	 */
	public PopupCompanyAddress(Activity context) {
		this.context = context;
		final LayoutInflater mInflater = (LayoutInflater) context	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = mInflater.inflate(R.layout.include_three_wheel_curved, null);

		mWheelBtnLayout = (RelativeLayout) contentView.findViewById(R.id.three_wheel_btn_layout);
		three_cancel_wheel = (TextView)contentView.findViewById(R.id.three_cancel_wheel);
		three_ok_wheel = (TextView)contentView.findViewById(R.id.three_ok_wheel);
		mProvinceWheel = (WheelPicker) contentView.findViewById(R.id.wheel_province_three);
		mCityWheel = (WheelPicker) contentView.findViewById(R.id.wheel_city_three);
		mDistrictWheel = (WheelPicker) contentView.findViewById(R.id.wheel_district_three);
		AppUtil.closeSoftInput(context);
		// This runs before any data is loaded, while province is still empty, so none of the four
		// names can match at construction.
		if(province.equals("澳门特别行政区") || province.equals("香港特别行政区") || province.equals("台湾省") || province.equals("全国")){
			city = "";
			mDistrictWheel.setVisibility(View.INVISIBLE);
		}
		// This must come after the wheels are found, because it fills them, installs their
		// listeners and sets province, city and district from the first entries.
		setProvinceWheelData();

		three_cancel_wheel.setOnClickListener(this);
		three_ok_wheel.setOnClickListener(this);

		this.setContentView(contentView);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体是否响应外部点击事件（若设置为false，即使点击外部也不会消失）
		this.setOutsideTouchable(false);
		this.update();
	}

	/**
	 * 2、使用WheelPicker（省市县三级联动），展示省名称列表
	 */
	private void setProvinceWheelData(){
		provinceList = new ArrayList<String>();
		provinceCodeList = new ArrayList<String>();
		provinceAllList = new ArrayList<CityItem>();
		provinceAllList = AddressUtil.getProvinceList(context);

		// Wheel position 0 is the country-wide label with an empty code, and the loop starts at
		// index 1 of the loaded table. For a table of 35 items, the wheel lists the label plus
		// items 1 to 34, so 35 names in all.
		provinceList.add(context.getResources().getString(R.string.find_cable_address_country));
		provinceCodeList.add("");
		int list_size = provinceAllList.size();
		CityItem cityItem = new CityItem();
		for (int i = 1; i < list_size; i++) {
			cityItem = provinceAllList.get(i);
			provinceList.add(cityItem.getName());
			provinceCodeList.add(cityItem.getPcode());
		}
		mProvinceWheel.setData(provinceList);
		mProvinceWheel.setSelectedItemPosition(0);	//默认选择第一个
		province = provinceList.get(0);

		//省 初始化市
		initCityData();
		mProvinceWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener(){
			@Override
			public void onItemSelected(WheelPicker picker, Object data, int position) {
				// This test reads province before it is reassigned below, so it sees the province
				// that was selected before this scroll.
				if(province.equals("澳门特别行政区") || province.equals("香港特别行政区") || province.equals("台湾省") || province.equals("全国")){
					mDistrictWheel.setVisibility(View.INVISIBLE);
					city = "";
				}else{
					mDistrictWheel.setVisibility(View.VISIBLE);
					if(cityList.size() != 0){
						city = cityList.get(0);
					}else{
						city = "市辖区";
					}
				}
				province = provinceList.get(position);
				// This value is overwritten when setCityWheelData reaches initDistrictData, which
				// rebuilds address from the reloaded lists.
				address = province + city + district;

				//重置市列表
				setCityWheelData(position);
			}
		});
	}

	/**
	 *  3、第一次加载初始化市列表数据
	 */
	private void initCityData() {
		if(province.equals("澳门特别行政区") || province.equals("香港特别行政区") || province.equals("台湾省") || province.equals("全国")){
			mDistrictWheel.setVisibility(View.INVISIBLE);
			city = "";
		}else{
			mDistrictWheel.setVisibility(View.VISIBLE);
			if(cityList.size() != 0){
				city = cityList.get(0);
			}else{
				city = "市辖区";
			}
		}
		//初始市列表
		cityList = new ArrayList<String>();
		// Loads cities for the code at position 0, which is the empty code of the country-wide
		// entry.
		cityList = AddressUtil.getCityList(context, provinceCodeList.get(0));
		mCityWheel.setData(cityList);
		mCityWheel.setSelectedItemPosition(0);	//默认选择第一个
	}

	/**
	 *  4、设置市列表数据
	 */
	private void setCityWheelData(final int pos) {
		cityList = new ArrayList<String>();
		// pos is the province wheel position, so it indexes provinceCodeList; position 0 requests
		// cities for the empty code.
		cityList = AddressUtil.getCityList(context, provinceCodeList.get(pos));
		int city_size = cityList.size();
		mCityWheel.setData(cityList);
		if(city_size != 0){
			mCityWheel.setSelectedItemPosition(0);	//默认选择第一个
			city = cityList.get(0);
			// A first entry equal to the find_cable_city string is stored as 市辖区 instead of its
			// shown text.
			if(cityList.get(0).equals((context.getResources().getString(R.string.find_cable_city)))){
				city = "市辖区";
			}
		}
		//初始化县列表
		initDistrictData(0);
		// A listener is set on each province change. It reads the cityList field at selection
		// time, so it indexes the list loaded most recently.
		mCityWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener(){
			@Override
			public void onItemSelected(WheelPicker picker, Object data, int position) {
				// The picked city entry is tested, so only an entry matching find_cable_city
				// maps to 市辖区.
				if(cityList.get(position).equals((context.getResources().getString(R.string.find_cable_city)))){
					city = "市辖区";
				}else{
					city = cityList.get(position);
				}
				//设置县列表
				setDistrictWheelData(position);

				// district here is the first entry that setDistrictWheelData has just loaded.
				address = province + city + district;
			}
		});
	}

	/**
	 *  5、第一次加载初始化县列表数据
	 */
	private void initDistrictData(final int pos) {
		districtList = new ArrayList<String>();
		// The lookup key is the wheel position turned into a string, so 0 becomes "0", and not a
		// code from the province or city tables.
		districtList = AddressUtil.getDistrictList(context, pos + "");
		mDistrictWheel.setData(districtList);
		if(districtList.size() != 0){
			mDistrictWheel.setSelectedItemPosition(0);	//默认选择第1个
			district = districtList.get(0);
		}else{
			district = "";
		}

		// city becomes empty for the four listed regions, or else the raw first city entry, or 市辖区
		// when the list is empty. Any 市辖区 mapping made in setCityWheelData is replaced here.
		if(province.equals("澳门特别行政区") || province.equals("香港特别行政区") || province.equals("台湾省") || province.equals("全国")){
			mDistrictWheel.setVisibility(View.INVISIBLE);
			city = "";
		}else{
			mDistrictWheel.setVisibility(View.VISIBLE);
			if(cityList.size() != 0){
				city = cityList.get(0);
			}else{
				city = "市辖区";
			}
		}
		//设置县列表
		setDistrictWheelData(pos);

		// This is where address settles after a province change. With 广东省, 广州市 and no districts
		// loaded, it gives 广东省广州市.
		address = province + city + district;
	}

	/**
	 *  6、设置县列表数据
	 */
	private void setDistrictWheelData(final int pos) {
		districtList = new ArrayList<String>();
		districtList = AddressUtil.getDistrictList(context, pos + "");
		int district_size = districtList.size();
		mDistrictWheel.setData(districtList);
		// Position 0 is selected even when the list is empty; district then keeps its previous
		// value.
		mDistrictWheel.setSelectedItemPosition(0);	//默认选择第一个
		if(district_size != 0){
			district = districtList.get(0);

			if(districtList.get(0).equals((context.getResources().getString(R.string.find_cable_city)))){
				district = "市辖区";
			}
		}
		mDistrictWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener(){
			@Override
			public void onItemSelected(WheelPicker picker, Object data, int position) {
				// province and city are read as they stand, so picking a district replaces only
				// the last part of address.
				district = districtList.get(position);
				address = province + city + district;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.three_cancel_wheel:
				dismiss();
				break;
			case R.id.three_ok_wheel:
				// Clears city for the four regions before the parts are stored, while district
				// keeps its last loaded value.
				if(province.equals("澳门特别行政区") || province.equals("香港特别行政区") || province.equals("台湾省") || province.equals("全国")){
					city = "";
					mDistrictWheel.setVisibility(View.INVISIBLE);
				}
				address = province + city + district;

				// The three parts are stored through MMBApplication before the broadcast is sent.
				MMBApplication.setProvince(province);
				MMBApplication.setCity(city);
				MMBApplication.setDistrict(district);

				//发送广播地址
				Intent intent = new Intent();
				intent.putExtra("address", address);	//所属区域
				intent.putExtra("province", province);
				intent.putExtra("city", city);
				intent.putExtra("district", district);
				intent.setAction("popup_company");
				// Receivers registered for the "popup_company" action get the address, province,
				// city and district extras.
				BroadCastManager.getInstance().sendBroadCast(context, intent);
				dismiss();
				break;
		}
	}

	@Override
	public void update() {
		super.update();
	}

}
