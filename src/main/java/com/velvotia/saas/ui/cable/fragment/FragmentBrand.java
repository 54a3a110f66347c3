/*
 * Shows a searchable grid of cable brands and lets the user pick several, turning the picks into
 * filter conditions shared through MMBApplication. When the page becomes visible it reloads the
 * shared condition and brand lists and fetches the brand list, which setData shows as a grid or as
 * a not-found layout. Typing filters that list, and grid taps toggle brands in a pending list,
 * brandCheckedListTemp. Confirm copies the pending picks into brandCheckedList, swaps them into
 * the condition list in place of earlier brand entries and asks the host to refresh. Reset
 * unchecks everything, and the assistant link broadcasts and closes the host.
 */
package com.velvotia.saas.ui.cable.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.ui.cable.CableCallBack;
import com.velvotia.saas.ui.cable.adapter.BrandGridViewAdapter;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电线电缆 -- 品牌fragment
 */
public class FragmentBrand extends BaseFragment {

    @InjectView(R.id.brand_gridview)
    GridView mGridView;

    /**
     * Reset clears the brand_checked flags in mBrandList and the pending picks, then rebuilds the
     * grid from the full list so every brand shows unchecked; the committed list and conditions
     * only change on confirm.
     */
    @OnClick({R.id.brand_reset_btn, R.id.brand_sure_btn, R.id.brand_not_found_assistant})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.brand_reset_btn:
                clearBrand();
                brandCheckedListTemp.clear();
                if (mBrandList != null) {
                    mAdapter = new BrandGridViewAdapter(getActivity(), mBrandList);
                    mAdapter.notifyDataSetChanged();
                    mGridView.setAdapter(mAdapter);
                }
                //清空按钮点击 统计
                StatService.onEvent(getActivity(), "10069", "10069");
                break;
            // Confirm replaces the committed selection with the pending one, publishes it, then
            // merges it into the condition list.
            case R.id.brand_sure_btn:
                brandCheckedList.clear();
                brandCheckedList.addAll(brandCheckedListTemp);
                MMBApplication.setBrandList(brandCheckedList);
                addBrand();
                //确定按钮点击 统计
                StatService.onEvent(getActivity(), "10068", "10068");
                break;
            // Hides the keyboard before broadcasting the action and asking the host to close.
            case R.id.brand_not_found_assistant:
                Intent in = new Intent("com.velvotia.bravavan.cable_to_assistant");
                AppUtil.closeSoftInput(mThis);
                mThis.sendBroadcast(in);
                callback.close();
                break;
        }
    }

    @InjectView(R.id.brand_reset_btn)
    Button mResetBtn;

    @InjectView(R.id.brand_sure_btn)
    Button mSureBtn;

    @InjectView(R.id.brand_inputText)
    EditText mInputEdt;

    @InjectView(R.id.brand_not_found_layout)
    LinearLayout mNotFoundLayout;

    @InjectView(R.id.brand_data_layout)
    LinearLayout mDataLayout;

    @InjectView(R.id.brand_not_found_assistant)
    TextView mToAssistantTxt;

    /**
     * Set in onViewCreated; setUserVisibleHint treats null as "view not ready yet".
     */
    private Context mThis;

    private BrandGridViewAdapter mAdapter;

    private RequestQueue requestQueue;

    /**
     * True from sending the brand request until its response or error arrives; onStart resends
     * while it is still true.
     */
    private boolean brandLoading;

    /**
     * Shared filter conditions; brand entries carry the find_cable_brand string as a prefix.
     */
    private List<String> conditionList = new ArrayList<>();
    /**
     * One single-entry map per checked tap, mapping the grid position to the brand name.
     */
    private List<Map<Object, String>> mBrandCheckedList = new ArrayList<>();
    /**
     * Full server brand list, null until the first response; each map holds "id", "value" and
     * "brand_checked".
     */
    private ArrayList<Map<String, Object>> mBrandList;
    /**
     * Committed picks as prefixed strings, for example find_cable_brand + "A".
     */
    private List<String> brandCheckedList = new ArrayList<>();
    /**
     * Pending picks in the same prefixed form, held until confirm or reset.
     */
    private List<String> brandCheckedListTemp = new ArrayList<>();

    /**
     * 用于回调宿主Activity的方法
     */
    private CableCallBack callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_brand, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mThis = getActivity();
        // Only afterTextChanged does work: every edit re-filters the full brand list and
        // redisplays the matches.
        mInputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogcatUtil.i("FragmentSpecification  ----- mInputEdt   afterTextChanged   editable.toString() = " + editable.toString());
                /**
                 * 品牌输入框内容变化
                 */
                setData(AppUtil.searchBrandKeyWords(editable.toString(), mBrandList));
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CableCallBack, otherwise this cast throws
        // ClassCastException.
        callback = (CableCallBack) getActivity();
    }

    /**
     * An empty list shows the not-found layout and hides the grid; otherwise the grid gets a new
     * adapter over this list and a fresh tap listener.
     */
    private void setData(ArrayList<Map<String, Object>> list) {
        if (list.size() == 0) {
            mNotFoundLayout.setVisibility(View.VISIBLE);
            mDataLayout.setVisibility(View.GONE);
        } else {
            mNotFoundLayout.setVisibility(View.GONE);
            mDataLayout.setVisibility(View.VISIBLE);
            mAdapter = new BrandGridViewAdapter(getActivity(), list);
            mAdapter.notifyDataSetChanged();
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    BrandGridViewAdapter.ViewHolder holder = (BrandGridViewAdapter.ViewHolder) view.getTag();
                    // The tap toggles the cell's checkbox, and its new state decides whether the
                    // brand is added or removed.
                    holder.mCheck.toggle();
                    boolean check_temp = holder.mCheck.isChecked();
                    String txt_temp = holder.mCheck.getText().toString();
                    // The position is within the list shown now, which may be a filtered subset of
                    // mBrandList.
                    BrandGridViewAdapter.getIsChecked().put(position, check_temp);
                    if (check_temp) {
                        Map<Object, String> map = new HashMap<>();
                        map.put(position, txt_temp);
                        mBrandCheckedList.add(map);
                        // Removing any earlier pending entry for this name before adding keeps one
                        // entry per brand; tapping "A" twice adds find_cable_brand + "A" and then
                        // removes it.
                        removeCheckedBrand(txt_temp);
                        brandCheckedListTemp.add(getResources().getString(R.string.find_cable_brand) + txt_temp);
                    } else {
                        deleteBrandFromList(position, txt_temp);
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        /**
         * 正在显示  且已经初始化完成
         */
        if (isVisibleToUser&&mThis!=null) {
            //百度统计页面统计
            StatService.onPageStart(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_brand));
            AppUtil.closeSoftInput(mThis);
            // Re-reads whatever was last stored in MMBApplication, so picks confirmed earlier are
            // marked checked when getBrand rebuilds the list.
            conditionList = MMBApplication.getConditionList();
            brandCheckedList = MMBApplication.getBrandList();
            LogcatUtil.i("FragmentBrand ----- setUserVisibleHint brandCheckedList = " + brandCheckedList);
            getBrand();
        }
    }
    /**
     * Removes each map whose entry for key equals value, stepping i back so the element shifted
     * into slot i is checked too. Example: [{3:"A"},{5:"B"}] with key 3 and value "A" leaves
     * [{5:"B"}]. It then drops the matching pending string.
     */
    private void deleteBrandFromList(Object key, Object value) {
        int size_temp = mBrandCheckedList.size();
        if (size_temp > 0) {
            for (int i = 0; i < size_temp; i++) {
                String str_temp = mBrandCheckedList.get(i).get(key);
                if (str_temp != null && str_temp.equals(value)) {
                    mBrandCheckedList.remove(i);
                    size_temp = mBrandCheckedList.size();
                    i = i-1;
                    if (size_temp == 0) {
                        break;
                    }
                }
            }
        }
        removeCheckedBrand(String.valueOf(value));
    }
    /**
     * Removes pending entries equal to find_cable_brand + value, re-reading the size after each
     * removal and returning once the list is empty.
     */
    private void removeCheckedBrand(String value) {
        int checkedSize = brandCheckedListTemp.size();
        if (checkedSize > 0) {
            for (int i = 0; i < checkedSize; i++) {
                String checkedStr = brandCheckedListTemp.get(i);
                if (checkedStr != null && checkedStr.equals(getResources().getString(R.string.find_cable_brand) + value)) {
                    brandCheckedListTemp.remove(i);
                    checkedSize = brandCheckedListTemp.size();
                    i = i-1;
                    if (checkedSize == 0) {
                        return;
                    }
                }
            }
        }
    }

    private void clearBrand() {
        clearCheckedList();
    }
    /**
     * 清空选中list
     */
    private void clearCheckedList() {
        // mBrandList is null until the first brand response arrives.
        if (mBrandList == null) {
            return;
        }
        int mBrandList_size = mBrandList.size();
        for (int i = 0; i < mBrandList_size; i++) {
            mBrandList.get(i).put("brand_checked", false);
        }
    }
    /**
     * Drops every condition containing the brand prefix, then appends the committed brands.
     * Example: ["C1", prefix + "A"] with committed [prefix + "B"] gives ["C1", prefix + "B"]. With
     * no committed brands the old brand entries are only removed. The match uses contains, so a
     * condition with the prefix anywhere in it is dropped.
     */
    private void addBrand() {
        conditionList = MMBApplication.getConditionList();
        int listSize = conditionList.size();
        String brand = getResources().getString(R.string.find_cable_brand);

        int size = brandCheckedList.size();
        if (size > 0) {
            // An empty condition list has nothing to replace, so the picks are appended directly.
            if (listSize==0) {
                conditionList.addAll(brandCheckedList);
            } else {
                for (int i = 0; i < listSize; i++) {
                    String itemStr = conditionList.get(i);
                    if (itemStr != null && itemStr.contains(brand)) {
                        conditionList.remove(i);
                        listSize = conditionList.size();
                        i = i-1;
                    }
                }
                conditionList.addAll(brandCheckedList);
            }
        } else {
            for (int i = 0; i < listSize; i++) {
                String itemStr = conditionList.get(i);
                if (itemStr != null && itemStr.contains(brand)) {
                    conditionList.remove(i);
                    listSize = conditionList.size();
                    i = i-1;
                }
            }
        }
        MMBApplication.setConditionList(conditionList);
        // The result is stored back before the host is told to refresh.
        callback.refresh(3);
    }

    /**
     * 获取品牌信息
     */
    private void getBrand() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mThis);
        }
        brandLoading = true;
        String url = "http://ifs.shop.example:8111/shop/v4/cable/obtainCableClassifyData.html";
        String parameter = "?catgoryId=&type=brand&model=&spec=";
        LogcatUtil.i("FragmentBrand ----- getBrand  url = " + (url+parameter));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url+parameter, null,
            new Response.Listener<JSONObject>() {//请求成功的回调
                @Override
                public void onResponse(JSONObject response) {
                    LogcatUtil.i("FragmentBrand ----- getBrand  response = " + response);
                    brandLoading = false;
                    // Each response starts a new list, so entries from earlier loads are replaced,
                    // not merged.
                    mBrandList = new ArrayList<>();
                    try {
                        String responseStr = response.getString("result");
                        // Only a result of "1" fills the list and updates the display; any other
                        // result leaves mBrandList empty and the grid as it was.
                        if (responseStr.equals("1")) {
                            JSONArray jsonList = response.getJSONArray("classifyData");
                            int size = jsonList.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObj = jsonList.getJSONObject(i);
                                String brand_id = jsonObj.getString("id");
                                String brand_name = jsonObj.getString("value");
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", brand_id);
                                map.put("value", brand_name);
                                // A brand starts checked when its prefixed name is among the
                                // committed picks.
                                if (brandCheckedList.contains(getResources().getString(R.string.find_cable_brand) + brand_name)) {
                                    map.put("brand_checked", true);
                                } else {
                                    map.put("brand_checked", false);
                                }
                                mBrandList.add(map);
                            }
                            setData(mBrandList);
                        }
                    } catch (JSONException e) {
                        LogcatUtil.i("FragmentBrand ----- getBrand  JSONException = " + e);
                        // On a parse failure, the entries parsed before the bad element are shown;
                        // if there are none, the not-found layout appears.
                        setData(mBrandList);
                    }
                }
            }, new Response.ErrorListener() {//请求失败的回调
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // dismissLoadDialog is inherited from BaseFragment.
                    brandLoading = false;
                    dismissLoadDialog();
                }
            }) {
            /*
             * 重写该方法，添加消息请求头部内容
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers carry the user agent, token, member id, device id, channel id and phone,
                // plus the session cookie when one is set.
                Map<String, String> header = new HashMap<>();
                header.put("User-Agent", Cookies.User_Agent);
                header.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
                header.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
                header.put("imei", MMBApplication.getInstance().imei);
                header.put("channelId",MMBApplication.getInstance().getBaidu_channelId());
                header.put("phone", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getPhone());
                if (Cookies.JSESSIONID != null) {
                    header.put("Cookie", Cookies.JSESSIONID);
                }
                return header;
            }
        };
        // Tagging with the fragment lets onStop cancel exactly this fragment's requests.
        jsonObjectRequest.setTag(this);
        requestQueue.add(jsonObjectRequest);
    }
    @Override
    public void onStart() {
        super.onStart();
        // A request cancelled in onStop never calls either listener, so brandLoading stays true
        // and the fetch is repeated here.
        if (brandLoading) {
            getBrand();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Volley delivers no callback for cancelled requests, so nothing touches the views after
        // the fragment stops.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
    }
    @Override
    public void onPause() {
        // Closes the page timing started in setUserVisibleHint, using the same page name built
        // from the same two strings.
        super.onPause();
        //百度统计页面统计
        StatService.onPageEnd(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_brand));
    }
}
