/*
 * Shows a wheel of cable categories fetched from the server. On confirm it stores the chosen
 * category id, rewrites the shared condition list kept by MMBApplication, and asks the host
 * activity, through CableCallBack, to refresh. A fetch runs in onViewCreated and again each time
 * the page becomes visible. Each response fills list with display names and classfy_list with full
 * records in the same order, so one wheel index addresses both. Requests are tagged with the
 * fragment and cancelled in onStop. If none had been handled yet, onStart fetches again.
 */
package com.velvotia.saas.ui.cable.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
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
 * 类别界面
 */
public class FragmentClassfy extends BaseFragment
{
	/**
	 * The host activity, cast in onAttach. Attaching to an activity that does not implement
	 * CableCallBack throws a ClassCastException.
	 */
	private CableCallBack callback;
	
	/**
	 * Set in onViewCreated and null before it. setUserVisibleHint uses that null to know the view
	 * is not ready yet.
	 */
	private Context mThis;
	
	/**
	 * Created on the first fetch and reused afterwards. onStop uses it to cancel the requests
	 * tagged with this fragment.
	 */
	private RequestQueue requestQueue;
	
	@InjectView(R.id.wheel_btn_layout)RelativeLayout mWheelBtnLayout;
	@InjectView(R.id.wheel)WheelPicker mWheel;
	@InjectView(R.id.cancle_wheel)TextView mCancel;
	@InjectView(R.id.ok_wheel)TextView mSure;
	
	/**
	 * Category names in server order, as shown on the wheel. Each response replaces this with a
	 * new list.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * One map per category, holding dicId, seq, value and isDelete, at the same index as its name
	 * in list. It stays null until the first response is handled.
	 */
	private ArrayList<Map<String, String>> classfy_list;
	
	/**
	 * Last position reported by the wheel. It starts at 0, so confirming without scrolling picks
	 * the first category.
	 */
	private int wheel_select_index;
	private List<String> conditionList = new ArrayList<String>();
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
    {
		super.onViewCreated(view, savedInstanceState);
		mThis = getActivity();
		
		getClassfy();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) 
	{
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before onViewCreated. A null mThis then skips both statistics and
		// the fetch.
		if (isVisibleToUser && mThis != null) 
		{
			StatService.onPageStart(mThis, mThis.getResources().getString(R.string.find_cable_title) 
							+ mThis.getResources().getString(R.string.find_cable_classfy));
			LogcatUtil.i("FragmentClassfy    isVisibleToUser    = " + isVisibleToUser + "   mWheel = " + mWheel);
			AppUtil.closeSoftInput(mThis);
			// Shows the wheel again after an earlier cancel or confirm hid it.
			if (mWheel != null && mWheelBtnLayout != null) 
			{
	    		mWheel.setVisibility(View.VISIBLE);
				mWheelBtnLayout.setVisibility(View.VISIBLE);
			}
			
			// Fetches again on every show. Any exception while building or queueing the request is
			// printed instead of propagating.
			try 
			{
				getClassfy();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
    }
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		callback = (CableCallBack) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		return inflater.inflate(R.layout.fragment_classfy, container, false);
	}
	
	@OnClick({R.id.cancle_wheel, R.id.ok_wheel})
	public void OnClick(View v)
	{
		switch (v.getId()) 
		{
		case R.id.cancle_wheel:
			StatService.onEvent(mThis, "10065", "10065");
			mWheel.setVisibility(View.GONE);
			mWheelBtnLayout.setVisibility(View.GONE);
	        // Cancel only hides the wheel and asks the host to refresh page 0. Stored conditions
	        // are left unchanged.
	        callback.refresh(0);
			break;
		case R.id.ok_wheel:
			StatService.onEvent(mThis, "10064", "10064");
			// Does nothing, and leaves the wheel showing, when no response has arrived or the
			// index is outside either list. For example, index 5 after a new response with 3
			// categories.
			if (classfy_list == null || wheel_select_index >= classfy_list.size() || wheel_select_index >= list.size())
			{
				break;
			}
			Toast.makeText(mThis, list.get(wheel_select_index).toString(), Toast.LENGTH_LONG).show();
			// This dicId is what FragmentModel later sends as catgoryId.
			MMBApplication.setClassfyId(classfy_list.get(wheel_select_index).get("dicId"));
			// Reads wheel_select_index, so it relies on the bounds check above.
			setConditionList();
			mWheel.setVisibility(View.GONE);
			mWheelBtnLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * 设置条件列表
	 * 替换已有的类别条件，并清除型号和规格条件
	 */
	private void setConditionList()
	{
		// Works on the list returned by MMBApplication and stores that list back at the end.
		conditionList = MMBApplication.getConditionList();
		int size = conditionList.size();
		String value = list.get(wheel_select_index).toString();
		String type = getResources().getString(R.string.find_cable_classfy);
		if (size != 0) 
		{
			for (int i = 0; i < size; i++) 
			{
				// Removes only the first entry containing the category label.
				if (conditionList.get(i).contains(type)) 
				{
					conditionList.remove(i);
					break;
				}
			}
//			regroup conditionList       重新组织条件列表
			size = conditionList.size();
			String temp_specification = getResources().getString(R.string.find_cable_specification);
			String temp_model = getResources().getString(R.string.find_cable_model);
			// Removes every specification and model entry and clears their stored values. After
			// each removal, size is re-read and i is stepped back, so the element that shifted
			// into slot i is also checked. For example, [model X, spec Y, brand Z] becomes [brand
			// Z] after i goes 0, -1, 0, -1, 0.
			for (int i = 0; i < size; i++) 
			{
				String temp = conditionList.get(i);
				if (temp.contains(temp_specification)) 
				{
					MMBApplication.setSpecificationValue("");
					conditionList.remove(i);
					size = conditionList.size();
					i--;
					if (size == 0) 
					{
						break;
					}
				}
				else if (temp.contains(temp_model)) 
				{
					MMBApplication.setModelValue("");
					conditionList.remove(i);
					size = conditionList.size();
					i--;
					if (size == 0) 
					{
						break;
					}
				}
			}
			// The new entry is the category label text followed by the chosen name, appended at
			// the end.
			conditionList.add(type + value);
		}
		else
		{
			conditionList.add(type + value);
		}
		MMBApplication.setConditionList(conditionList);
		callback.refresh(0);
	}
	
	/**
	 * 获取目录数据
	 */
	private void getClassfy()
	{
		if (requestQueue == null)
		{
			requestQueue = Volley.newRequestQueue(mThis);
		}
		String url = "http://cable.example:8111/api/v4/cable/obtainCableCatgory.html";
		LogcatUtil.i("FragmentClassfy ----- getClassfy  url = " + url);
		// With a null body this request is sent as a GET.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>(){
					@Override
					public void onResponse(JSONObject response) 
					{
						LogcatUtil.i("FragmentClassfy ----- getClassfy  response = " + response);
						// Both lists are replaced before parsing begins. From this point
						// classfy_list is non-null even if parsing later fails.
						classfy_list = new ArrayList<Map<String,String>>();
						list = new ArrayList<String>();
						try 
						{
							// Any result other than "1" leaves both lists empty and leaves the
							// wheel's data untouched.
							if (response.getString("result").equals("1")) 
							{
								JSONArray jsonList = response.getJSONArray("catgoryList");
								int size = jsonList.length();
								for (int i = 0; i < size; i++) 
								{
									JSONObject jsonObj = jsonList.getJSONObject(i);
									String classfy_dic_id = jsonObj.getString("dicId");
									String classfy_seq = jsonObj.getString("seq");
									String classfy_name = jsonObj.getString("value");
									String classfy_isDelete = jsonObj.getString("isDelete");
									list.add(classfy_name);
									Map<String, String> map = new HashMap<String, String>();
									map.put("dicId", classfy_dic_id);
									map.put("seq", classfy_seq);
									map.put("value", classfy_name);
									map.put("isDelete", classfy_isDelete);
									classfy_list.add(map);
								}
								
								mWheel.setData(list);
								// Registered again on each successful response. It only records
								// the position that confirm will use.
								mWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
									
									@Override
									public void onItemSelected(WheelPicker picker, Object lis, int position) 
									{
										wheel_select_index = position;
									}
								});
							}
						} 
						catch (JSONException e) 
						{
							// Names parsed before the failing element stay on the wheel, while
							// classfy_list keeps the matching records.
							LogcatUtil.i("FragmentClassfy ----- getClassfy  parse error = " + e);
							mWheel.setData(list);
							Toast.makeText(mThis, "请求失败，请稍候再试", Toast.LENGTH_LONG).show();
						}
					}
				},
				new Response.ErrorListener() 
				{

					// A network failure only dismisses the loading dialog. classfy_list keeps
					// whatever it held before.
					@Override
					public void onErrorResponse(VolleyError arg0) 
					{
						dismissLoadDialog();
					}
				}){

					// Headers are built for each request from the current session values. A Cookie
					// is added only when a session id exists.
					@Override
					public Map<String, String> getHeaders() throws AuthFailureError
					{
						Map<String, String> header = new HashMap<String, String>();
						header.put("User-Agent", Cookies.User_Agent);
						header.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
						header.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
						header.put("imei", MMBApplication.getInstance().imei);
						header.put("channelId", MMBApplication.getInstance().getBaidu_channelId());
						header.put("phone", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getPhone());
						if (Cookies.JSESSIONID != null) 
						{
							header.put("Cookie", Cookies.JSESSIONID);
						}
						return header;
					}
					
		};
		// The tag lets onStop cancel exactly this fragment's requests.
		jsonObjectRequest.setTag(this);
		requestQueue.add(jsonObjectRequest);
	}
	
	/**
	 * Set in onStop when no response had been handled. onStart then fetches once and clears the
	 * flag.
	 */
	private boolean mReloadOnStart;
	
	@Override
	public void onStart() 
	{
		super.onStart();
		if (mReloadOnStart && mThis != null) 
		{
			mReloadOnStart = false;
			getClassfy();
		}
	}
	
	@Override
	public void onStop() 
	{
		super.onStop();
		if (requestQueue != null) 
		{
			// Only a stop before any response has been handled leads to a reload, because handling
			// even an empty or failed-to-parse response makes classfy_list non-null.
			mReloadOnStart = classfy_list == null;
			requestQueue.cancelAll(this);
		}
	};
	
	@Override
	public void onPause() 
	{
		super.onPause();
		// Ends the page timing that setUserVisibleHint started under the same title plus category
		// label.
		StatService.onPageEnd(mThis, mThis.getResources().getString(R.string.find_cable_title) 
							+ mThis.getResources().getString(R.string.find_cable_classfy));
	}
}
