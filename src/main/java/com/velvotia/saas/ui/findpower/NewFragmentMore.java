/*
 * Lets the user filter by address and price, stores the choices in MMBApplication and then asks
 * the host activity to refresh. After onViewCreated binds the layout, AddressUtil fills a province
 * wheel and a city wheel. Picking entries updates the province and city fields, and the ok button
 * joins them into an address, stores it and replaces the address entry in the shared condition
 * list. The two price fields tidy their text as it is typed, and Enter in either one stores a
 * start-end price range. Both paths end in callback.refresh(4), so a host implementing
 * CableCallBack must already be attached.
 */
package com.velvotia.saas.ui.findpower;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.jbean.p_center.CityItem;
import com.velvotia.saas.ui.cable.CableCallBack;
import com.velvotia.saas.ui.cable.fragment.BaseFragment;
import com.velvotia.saas.utils.AddressUtil;
import com.velvotia.saas.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *@desc 按地址、价格筛选
 *
 */
public class NewFragmentMore extends BaseFragment{
	/**
	 * Host activity, set in onViewCreated; it stays null until then, which setUserVisibleHint
	 * checks for.
	 */
	private Context mThis;
	/**
	 * Shared with MMBApplication: reloaded from it when the page becomes visible and before each
	 * address update, and written back after the address entry changes.
	 */
	private List<String> conditionList = new ArrayList<String>();
	
	@InjectView(R.id.more_local_txt)//地址
	TextView mLocalTxt;
	@InjectView(R.id.more_price_start_edt)//起始价格
	EditText mPriceStartEdt;
	@InjectView(R.id.more_price_end_edt)//结束价格
	EditText mPriceEndEdt;
	
	@InjectView(R.id.wheel_province)//省份滚轮
	WheelPicker mProvinceWheel;
	@InjectView(R.id.wheel_city)//地市滚轮
	WheelPicker mCityWheel;
	
	@InjectView(R.id.two_wheel_btn_layout)
	RelativeLayout mWheelBtnLayout;
	
	@InjectView(R.id.two_cancel_wheel)
	TextView mCancelBtn;//取消
	
	@InjectView(R.id.two_ok_wheel)
	TextView mOkBtn;//确定
	
	private String  address;//地址

	/**
	 * Current wheel selections; they start empty and are joined into address when ok is pressed.
	 */
	private String province = "";//省
    private String city = "";//市
    
    private static final String STRING_DECIMAL = ".";//小数点
    private static final String STRING_ZERO = "0";//zero
    
	private CableCallBack callback;
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can arrive before onViewCreated, so nothing runs while mThis is null;
		// on becoming visible the page starts its statistics page, hides the keyboard and picks up
		// the latest shared conditions.
		if(isVisibleToUser && mThis != null) {
			StatService.onPageStart(mThis, 
						mThis.getResources().getString(R.string.find_cable_title)+ 
						mThis.getResources().getString(R.string.find_cable_more));	
			AppUtil.closeSoftInput(mThis);
			conditionList = MMBApplication.getConditionList();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Closes the statistics page opened in setUserVisibleHint, under the same joined name.
		StatService.onPageEnd(mThis, 
				mThis.getResources().getString(R.string.find_cable_title)+
				mThis.getResources().getString(R.string.find_cable_more));
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mThis = NewFragmentMore.this.getActivity();
		
		// The wheels and their button row start hidden; tapping the address text shows them.
		mProvinceWheel.setVisibility(View.GONE);
		mCityWheel.setVisibility(View.GONE);
		mWheelBtnLayout.setVisibility(View.GONE);
		//设置省市数据
		setProvinceWheelData();
		
		//设置关键字键盘回车事件监听
		mPriceStartEdt.setOnKeyListener(onKeyListener);
		mPriceEndEdt.setOnKeyListener(onKeyListener);
		//价格输入框监控
		mPriceStartEdt.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			} 
			
			// Tidies the start price after each edit. Beyond 10 characters it warns and keeps the
			// first 10, a lone "." becomes "0.", and a leading zero not followed by "." is
			// dropped, so "05" becomes "5" while "0.5" stays. Each setText calls this method again
			// on the new text, and setSelection keeps the cursor at the end.
			public void afterTextChanged(Editable s) {
				String temp = s.toString();
				int start = temp.length();
				if( start > 10 ) {
					//Toast
					Toast.makeText(mThis,
							mThis.getResources().getString(R.string.find_cable_price_toast), Toast.LENGTH_SHORT).show();
					temp = temp.substring(0,10);
					mPriceStartEdt.setText(temp);
					mPriceStartEdt.setSelection(temp.length());
				} else if(start == 1) {
					if(temp.substring(0,1).equals(STRING_DECIMAL)) {
						temp = STRING_ZERO + temp;
						mPriceStartEdt.setText(temp);
						mPriceStartEdt.setSelection(temp.length());
					}
				} else if( start > 1) {
					String firstStr = temp.substring(0,1);
					String sencondStr = temp.substring(1,2);
					// temp has at least two characters in this branch, so substring(1,2) stays in
					// range.
					if(firstStr.equals(STRING_ZERO) & !sencondStr.equals(STRING_DECIMAL)) {
						temp = temp.substring(1);
						mPriceStartEdt.setText(temp);
						mPriceStartEdt.setSelection(temp.length());
					}
				}
			}
		});
		
		mPriceEndEdt.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			} 
			
			// Same rules as the start price watcher, applied to the end price field.
			public void afterTextChanged(Editable s) {
				String temp = s.toString();
				int start = temp.length();
				if( start > 10 ) {
					//Toast
					Toast.makeText(mThis,
							mThis.getResources().getString(R.string.find_cable_price_toast), Toast.LENGTH_SHORT).show();
					temp = temp.substring(0,10);
					mPriceEndEdt.setText(temp);
					mPriceEndEdt.setSelection(temp.length());
				} else if(start == 1) {
					if(temp.substring(0,1).equals(STRING_DECIMAL)) {
						temp = STRING_ZERO + temp;
						mPriceEndEdt.setText(temp);
						mPriceEndEdt.setSelection(temp.length());
					}
				} else if(start > 1) {
					String firstStr = temp.substring(0,1);
					String sencondStr = temp.substring(1,2);
					if(firstStr.equals(STRING_ZERO) & !sencondStr.equals(STRING_DECIMAL)) {
						temp = temp.substring(1);
						mPriceEndEdt.setText(temp);
						mPriceEndEdt.setSelection(temp.length());
					}
				}
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement CableCallBack or this cast throws; refresh is called on
		// it after every address or price change.
		callback = (CableCallBack) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_more, container, false);
	}

	/**
	 * A click on the address text shows the pickers, a click on either price field or on cancel
	 * hides them, and ok commits the selection.
	 */
	@OnClick({R.id.more_local_txt,R.id.more_price_start_edt, R.id.more_price_end_edt,
		R.id.two_cancel_wheel,R.id.two_ok_wheel})
	public void OnClick(View v) {
		switch(v.getId()) {
		case R.id.more_local_txt:
			//关闭软键盘
			AppUtil.closeSoftInput(mThis);
			mProvinceWheel.setVisibility(View.VISIBLE);
			mCityWheel.setVisibility(View.VISIBLE);
			mWheelBtnLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.more_price_start_edt:
			mProvinceWheel.setVisibility(View.GONE);
			mCityWheel.setVisibility(View.GONE);
			mWheelBtnLayout.setVisibility(View.GONE);
			break;
		case R.id.more_price_end_edt:
			mProvinceWheel.setVisibility(View.GONE);
			mCityWheel.setVisibility(View.GONE);
			mWheelBtnLayout.setVisibility(View.GONE);
			break;
		case R.id.two_cancel_wheel:
			mProvinceWheel.setVisibility(View.GONE);
			mCityWheel.setVisibility(View.GONE);
			mWheelBtnLayout.setVisibility(View.GONE);
			//百度统计
			StatService.onEvent(getActivity(), "10070", "10070");
			break;
		case R.id.two_ok_wheel:
			// For these four entries the city is cleared, so the address is the province alone.
			// This is needed because an empty city list leaves city holding an earlier pick.
			if( province.equals("澳门特别行政区") || province.equals("香港特别行政区") ||
					province.equals("台湾省") || province.equals("全国") ) {
				city = "";
			}
			address = province + city;
			mLocalTxt.setText(address);
			MMBApplication.setProvince(province);
			MMBApplication.setCity(city);
			mProvinceWheel.setVisibility(View.GONE);
			mCityWheel.setVisibility(View.GONE);
			mWheelBtnLayout.setVisibility(View.GONE);
			// The province and city are stored in MMBApplication before setConditionList runs,
			// because setConditionList ends by refreshing the host.
			setConditionList(address);
			//百度统计
			StatService.onEvent(getActivity(), "10071", "10071");
			break;
		}
	}
	private List<String> provinceList;
    private List<String> provinceCodeList;
    private List<CityItem> provinceAllList;
    private List<String> cityList;//城市
    /**
     * 设置省市滚轮数据
     */
    private void setProvinceWheelData() {
		// Index 0 of provinceList and provinceCodeList is the country-wide entry with an empty
		// code. The loop copies the loaded list from index 1, so the loaded list's first entry is
		// skipped and each wheel position matches the same index in both lists.
		provinceList = new ArrayList<String>();
		provinceCodeList = new ArrayList<String>();
		provinceAllList = new ArrayList<CityItem>();
		
		provinceAllList = AddressUtil.getProvinceList(mThis);
		provinceList.add(getResources().getString(R.string.find_cable_address_country));
		provinceCodeList.add("");
		int list_size = provinceAllList.size();
		CityItem item = new CityItem();
		for( int i = 1; i < list_size; i++) {
			item = provinceAllList.get(i);
			provinceList.add(item.getName());
			provinceCodeList.add(item.getPcode());
		}
		mProvinceWheel.setData(provinceList);
		// Selecting the country-wide entry first makes province, and through initCityData the
		// address text, start from it.
		mProvinceWheel.setSelectedItemPosition(0);
		province = provinceList.get(0);
		//初始化市数据
		initCityData();
		mProvinceWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
			
			public void onItemSelected(WheelPicker picker, Object data, int position) {
				// The wheel position indexes provinceList and provinceCodeList directly, which
				// holds because both lists were filled in the same order.
				province = provinceList.get(position);
				//设置市数据
				setCityWheelData(position);
			}
		});
    }
    /**
     * @desc 初始化市数据
     */
    private void initCityData() {
    	// Runs once at setup while province is the country-wide entry. It loads cities for the
    	// code at index 0 and shows province plus the still empty city as the address.
    	if( province.equals("澳门特别行政区") || province.equals("香港特别行政区") ||
				province.equals("台湾省") || province.equals("全国") ) {
			city = "";
		}
		cityList = new ArrayList<String>();
		cityList = AddressUtil.getCityList(mThis,provinceCodeList.get(0));
		mCityWheel.setData(cityList);
		mCityWheel.setSelectedItemPosition(0);
		address = province + city;
		mLocalTxt.setText(address);
    }
    /**
     * @desc 设置市滚轮数据
     * @param pos
     */
    private void setCityWheelData(int pos) {
		// Reloads the city wheel for the province code at pos; an empty list leaves city at its
		// previous value.
		cityList = new ArrayList<String>();
		cityList = AddressUtil.getCityList(mThis,provinceCodeList.get(pos));
		int city_size = cityList.size();
		mCityWheel.setData(cityList);
		if( city_size != 0) {
			mCityWheel.setSelectedItemPosition(0);
			city = cityList.get(0);
			// When the first entry is the placeholder text, city stays empty.
			if( (cityList.get(0)).equals(mThis.getResources().getString(R.string.find_cable_city)) ) {
				city = "";
			}
		}
		// A new listener replaces the previous one on each province change. It reads cityList,
		// which this method has just refilled, and turns the placeholder entry into an empty city.
		mCityWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
			
			public void onItemSelected(WheelPicker picker, Object data, int position) {
				if( (cityList.get(position)).equals(mThis.getResources().getString(R.string.find_cable_city)) ) {
					city = "";
				} else {
					city = cityList.get(position);
				}
			}
		});
    }
    /**
     * @desc 添加地址条件
     * @param value
     * 
     */
    private void setConditionList(String value) {
    	// Removes the first entry that contains the address label, then appends label plus value;
    	// with value "B", [label+"A", price] becomes [price, label+"B"]. Both branches append, and
    	// an empty list simply skips the search.
    	conditionList = MMBApplication.getConditionList();
    	int size = conditionList.size();
    	String type = getResources().getString(R.string.find_cable_address);
    	if(size != 0) {
    		for(int i=0; i<size; i++) {
    			if(conditionList.get(i).contains(type)) {
    				//删除原来的地址条件
    				conditionList.remove(i);
    				break;
    			}
    		}
    		//添加条件
    		conditionList.add(type + value);
    	} else {
    		conditionList.add(type + value);
    	}
    	MMBApplication.setConditionList(conditionList);
    	callback.refresh(4);
    }
    /**
     * @desc 回车键事件监听 
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean flag = false;
			// Acts only on the key-down of Enter and returns true to consume it; other keys return
			// false and reach the field as usual.
			if (keyCode == KeyEvent.KEYCODE_ENTER
					&& event.getAction() == KeyEvent.ACTION_DOWN){
				//关闭软键盘
				AppUtil.closeSoftInput(mThis);
				String priceStart = mPriceStartEdt.getText().toString();
				String priceEnd = mPriceEndEdt.getText().toString();
				// An empty start becomes "0" and an empty end becomes Integer.MAX_VALUE, so with
				// only 100 entered as the start the stored range is "100-2147483647".
				if(priceStart.isEmpty()) {
					priceStart = "0";
				}
				if( priceEnd.isEmpty() ) {
					priceEnd = String.valueOf(Integer.MAX_VALUE);
				}
				MMBApplication.setPriceRange(priceStart + "-" + priceEnd);
				callback.refresh(4);
				flag = true;
			}
			return flag;
		}
	};
}
