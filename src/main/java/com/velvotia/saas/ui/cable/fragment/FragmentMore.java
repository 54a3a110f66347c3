/*
 * Drives the "more conditions" filter page, with a location picked on province and city wheels and
 * a price range typed into two edit boxes. onAttach takes the host as a CableCallBack;
 * onViewCreated hides the wheels, loads the province list and installs key and text listeners on
 * the price boxes. The wheel listeners keep the province and city fields current, and the OK
 * button joins them into the address and writes it to MMBApplication and the shared condition
 * list. Pressing Enter in either price box stores a "min-max" range in MMBApplication instead.
 * Both paths end with callback.refresh(4).
 */
package com.velvotia.saas.ui.cable.fragment;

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
import com.velvotia.saas.utils.AddressUtil;
import com.velvotia.saas.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多条件地址选择界面
 */
public class FragmentMore extends BaseFragment {

    @InjectView(R.id.more_local_txt)
    TextView        mLocalTxt;
    @InjectView(R.id.more_price_start_edt)
    EditText        mPriceStartEdt;
    @InjectView(R.id.more_price_end_edt)
    EditText        mPriceEndEdt;
    @InjectView(R.id.wheel_province)
    WheelPicker     mProvinceWheel;
    @InjectView(R.id.wheel_city)
    WheelPicker     mCityWheel;
    @InjectView(R.id.two_wheel_btn_layout)
    RelativeLayout  mWheelBtnLayout;
    @InjectView(R.id.two_cancel_wheel)
    TextView        mCancelBtn;
    @InjectView(R.id.two_ok_wheel)
    TextView        mOkBtn;

    /**
     * Set from getActivity() in onViewCreated and null before then, which setUserVisibleHint
     * checks.
     */
    private Context                    mThis;
    /**
     * The host activity cast in onAttach; a host that is not a CableCallBack makes that cast throw
     * ClassCastException.
     */
    private CableCallBack              callback;
    /**
     * provinceList and provinceCodeList are parallel: index 0 is the whole-country label with code
     * "", then one name and code per province, so a wheel position indexes both.
     */
    private List<String>               provinceList, cityList;
    private List<String>               provinceCodeList;
    /**
     * Local reference to the shared list in MMBApplication, re-read when the page becomes visible
     * and in setConditionList.
     */
    private List<String>               conditionList = new ArrayList<String>();
    private List<CityItem>             provinceAllList;
    private String                     address;
    /**
     * province and city start empty and are updated by the wheel listeners; only the OK button
     * copies them into address and MMBApplication.
     */
    private String                     province      = "";
    private String                     city          = "";

    private static final String STRING_ZERO    = "0";
    private static final String STRING_DECIMAL = ".";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mThis = getActivity();
        mProvinceWheel.setVisibility(View.GONE);
        mCityWheel.setVisibility(View.GONE);
        mWheelBtnLayout.setVisibility(View.GONE);
        setProvinceWheelData();
        mPriceStartEdt.setOnKeyListener(onKeyListener);
        mPriceEndEdt.setOnKeyListener(onKeyListener);
        mPriceStartEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Normalizes the price text; because setText re-enters this method, each rewrite
                // is checked again. Example: "007" becomes "07", then "7"; "." becomes "0.", which
                // then stays since its second character is the decimal point.
                String temp = editable.toString();
                int length = temp.length();
                // Over 10 characters the text is cut back to 10 and a toast is shown. A paste of
                // "0123456789012" becomes "0123456789", which the re-entry then trims to
                // "123456789".
                if (length > 10) {
                    Toast.makeText(mThis, mThis.getResources().getString(R.string.find_cable_price_toast), Toast.LENGTH_SHORT).show();
                    temp = temp.substring(0, 10);
                    mPriceStartEdt.setText(temp);
                    mPriceStartEdt.setSelection(temp.length());
                } else if (length == 1) {
                    if (temp.substring(0, 1).equals(STRING_DECIMAL)) {
                        temp = STRING_ZERO + temp;
                        mPriceStartEdt.setText(temp);
                        mPriceStartEdt.setSelection(temp.length());
                    }
                } else if (length > 1) {
                    // length > 1 makes substring(1, 2) safe even though the non-short-circuit &
                    // evaluates both sides.
                    if (temp.substring(0, 1).equals(STRING_ZERO) &
                            !temp.substring(1, 2).equals(STRING_DECIMAL)) {
                        temp = temp.substring(1);
                        mPriceStartEdt.setText(temp);
                        mPriceStartEdt.setSelection(temp.length());
                    }
                }
            }

        });
        mPriceEndEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rules as the start price box: cut to 10 characters, "." becomes "0.", and a
                // leading zero not followed by a decimal point is dropped, re-checked after each
                // setText.
                String temp = editable.toString();
                int length = temp.length();
                if (length > 10) {
                    Toast.makeText(mThis, mThis.getResources().getString(R.string.find_cable_price_toast), Toast.LENGTH_SHORT).show();
                    temp = temp.substring(0, 10);
                    mPriceEndEdt.setText(temp);
                    mPriceEndEdt.setSelection(temp.length());
                } else if (length == 1) {
                    if (temp.substring(0, 1).equals(STRING_DECIMAL)) {
                        temp = STRING_ZERO + temp;
                        mPriceEndEdt.setText(temp);
                        mPriceEndEdt.setSelection(temp.length());
                    }
                } else if (length > 1) {
                    if (temp.substring(0, 1).equals(STRING_ZERO) &
                            !temp.substring(1, 2).equals(STRING_DECIMAL)) {
                        temp = temp.substring(1);
                        mPriceEndEdt.setText(temp);
                        mPriceEndEdt.setSelection(temp.length());
                    }
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onViewCreated has set mThis; the null check skips the
        // statistics and keyboard calls then.
        if (isVisibleToUser && mThis != null) {
            StatService.onPageStart(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_more));
            AppUtil.closeSoftInput(mThis);
            conditionList = MMBApplication.getConditionList();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read after super.onAttach, so getActivity() returns the activity just attached.
        callback = (CableCallBack) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    /**
     * One handler for five ids. The location text shows the wheels; the price boxes and cancel
     * hide them; OK commits the selection.
     */
    @OnClick({R.id.more_local_txt, R.id.more_price_start_edt, R.id.more_price_end_edt,
            R.id.two_cancel_wheel, R.id.two_ok_wheel})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.more_local_txt:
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
                // Cancel only hides the wheels and reports an event; province and city keep
                // whatever the wheels last set.
                StatService.onEvent(getActivity(), "10070", "10070");
                break;
            case R.id.two_ok_wheel:
                // Example: province "X" with city "" gives address "X". Until a province is
                // picked, city stays "" (no city listener exists yet), so the country label alone
                // is committed.
                address = province + city;
                mLocalTxt.setText(address);
                MMBApplication.setProvince(province);
                MMBApplication.setCity(city);
                mProvinceWheel.setVisibility(View.GONE);
                mCityWheel.setVisibility(View.GONE);
                mWheelBtnLayout.setVisibility(View.GONE);
                // Must follow setting address, since setConditionList stores it and triggers the
                // refresh.
                setConditionList(address);
                StatService.onEvent(getActivity(), "10071", "10071");
                break;
            default:
                break;
        }
    }

    /**
     * 省份滚轮数据填充
     */
    private void setProvinceWheelData() {
        // Index 0 of AddressUtil's list is skipped and replaced by the country label with code "".
        // If the list has n items, the wheel gets 1 + (n - 1) = n entries.
        provinceList = new ArrayList<String>();
        provinceCodeList = new ArrayList<String>();
        provinceAllList = new ArrayList<CityItem>();
        provinceAllList = AddressUtil.getProvinceList(mThis);
        provinceList.add(getResources().getString(R.string.find_cable_address_country));
        provinceCodeList.add("");
        int list_size = provinceAllList.size();
        // This instance is replaced on the first loop pass; the variable only holds the current
        // item.
        CityItem cityItem = new CityItem();
        for (int i = 1; i < list_size; i++) {
            cityItem = provinceAllList.get(i);
            provinceList.add(cityItem.getName());
            provinceCodeList.add(cityItem.getPcode());
        }
        mProvinceWheel.setData(provinceList);
        mProvinceWheel.setSelectedItemPosition(0);
        // The initial province is the country label at index 0, matching the wheel's selected
        // position.
        province = provinceList.get(0);
        // Loads cities for code "" but attaches no city listener; that happens only in
        // setCityWheelData once a province is picked.
        initCityData();
        mProvinceWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // position indexes provinceList and provinceCodeList in step, so the code passed
                // on matches the chosen name.
                province = provinceList.get(position);
                setCityWheelData(position);
            }
        });
    }

    /**
     * 初始化城市列表数据
     */
    private void initCityData() {
        cityList = new ArrayList<String>();
        cityList = AddressUtil.getCityList(mThis, provinceCodeList.get(0));
        mCityWheel.setData(cityList);
        mCityWheel.setSelectedItemPosition(0);
        // At this point city is still "", so the location text shows only the country label.
        address = province + city;
        mLocalTxt.setText(address);
    }

    /**
     * 城市滚轮数据填充
     */
    private void setCityWheelData(final int pos) {
        // The empty list is replaced at once by AddressUtil's result for the picked province code.
        cityList = new ArrayList<String>();
        cityList = AddressUtil.getCityList(mThis, provinceCodeList.get(pos));
        int city_size = cityList.size();
        mCityWheel.setData(cityList);
        // With an empty city list, city is cleared.
        city = "";
        if (city_size != 0) {
            mCityWheel.setSelectedItemPosition(0);
            city = cityList.get(0);
            if (cityList.get(0).equals(mThis.getResources().getString(R.string.find_cable_city))) {
                city = "";
            }
        }
        // Each province change installs a new listener; it reads the field cityList, so it always
        // sees the list last loaded.
        mCityWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Only the picked entry, when it is the find_cable_city text, gives an empty city.
                if (cityList.get(position).equals(mThis.getResources().getString(R.string.find_cable_city))) {
                    city = "";
                } else {
                    city = cityList.get(position);
                }
            }
        });
    }

    /**
     * 设置筛选条件的值
     */
    private void setConditionList(String value) {
        // Re-reads the shared list, removes the first entry containing the address label, appends
        // label + value, and writes the list back. Example: ["A", label + "old"] becomes ["A",
        // label + "new"].
        conditionList = MMBApplication.getConditionList();
        int size = conditionList.size();
        String type = getResources().getString(R.string.find_cable_address);
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                if (conditionList.get(i).contains(type)) {
                    conditionList.remove(i);
                    // Stopping after the first removal keeps the loop from using indices shifted
                    // by remove() or the now stale size.
                    break;
                }
            }
            // Both branches append the same entry; an empty list simply skips the search.
            conditionList.add(type + value);
        } else {
            conditionList.add(type + value);
        }
        MMBApplication.setConditionList(conditionList);
        callback.refresh(4);
    }

    // 监听回车键事件
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the Enter key-down is handled, so the matching key-up does not refresh a second
            // time. Returning true consumes the event; other keys fall through to the edit box.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 隐藏软键盘
                AppUtil.closeSoftInput(mThis);
                String priceMin = mPriceStartEdt.getText().toString();
                String priceMax = mPriceEndEdt.getText().toString();
                // Empty bounds become open ends: min "10" with an empty max stores
                // "10-2147483647", and both empty stores "0-2147483647".
                if (priceMin.isEmpty()) {
                    priceMin = "0";
                }
                if (priceMax.isEmpty()) {
                    priceMax = String.valueOf(Integer.MAX_VALUE);
                }
                MMBApplication.setPriceRange(priceMin+"-"+priceMax);
                callback.refresh(4);
                return true;
            }
            return false;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that setUserVisibleHint starts, under the same title + "more" page
        // name.
        StatService.onPageEnd(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_more));
    }

}
