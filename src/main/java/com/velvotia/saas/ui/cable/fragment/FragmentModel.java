/*
 * Lists cable models for the category chosen on the category page as tappable tags. Tapping one
 * stores the model, replaces the model entry in the shared condition list, drops any specification
 * entry, and asks the host to refresh page 1. Models are fetched whenever the page becomes
 * visible, and in onStart while visible, using the category id stored by FragmentClassfy. An empty
 * result shows a not-found panel whose link broadcasts an intent and closes the host. Requests are
 * tagged with the fragment and cancelled in onStop.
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
import android.widget.EditText;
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
import com.velvotia.saas.ui.cable.adapter.CableConditionAdapter;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 型号界面
 */
public class FragmentModel extends BaseFragment
{
	/**
	 * The host activity, cast in onAttach. It receives refresh and close calls.
	 */
	private CableCallBack callback;
	
	private Context mThis;
	/**
	 * Created from the activity in onViewCreated. The tag adapter uses it to build each tag view.
	 */
	private LayoutInflater inflater;
	
	private RequestQueue requestQueue;
	private TagAdapter mAdapter;
	private CableConditionAdapter mConditionAdapter;
	
	/**
	 * One map per model, holding id and value, in server order. Each response replaces it.
	 */
	private ArrayList<Map<String, String>> mModelList;
	
	@InjectView(R.id.model_layout)TagFlowLayout mLayout;
	@InjectView(R.id.model_inputText)EditText mInputEdt;
	@InjectView(R.id.model_not_found_layout)LinearLayout mNotFoundLayout;
	@InjectView(R.id.model_not_found_assistant)TextView mToAssistantTxt;
	
	/**
	 * Empty until setUserVisibleHint loads the shared list from MMBApplication. setConditionList
	 * edits whatever list this holds.
	 */
	private List<String> conditionList = new ArrayList<String>();
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
    {
		super.onViewCreated(view, savedInstanceState);
		mThis = getActivity();
		inflater = LayoutInflater.from(mThis);
		
		mInputEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) 
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable editable) 
			{
				LogcatUtil.i("FragmentModel ----- mInputEdt   afterTextChanged   editable.toString() = " + editable.toString());
			}
		});
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) 
	{
		super.setUserVisibleHint(isVisibleToUser);
		// A null mThis means onViewCreated has not run, so nothing is requested.
		if (isVisibleToUser && mThis != null) 
		{
			StatService.onPageStart(mThis, mThis.getResources().getString(R.string.find_cable_title) 
							+ mThis.getResources().getString(R.string.find_cable_model));
			AppUtil.closeSoftInput(mThis);
			
			// Re-read on every show, so it reflects conditions that FragmentClassfy stored before
			// this page appeared.
			conditionList = MMBApplication.getConditionList();
			getModel();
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
		return inflater.inflate(R.layout.fragment_model, container, false);
	}
	
	/**
	 * 网络返回数据后设置
	 */
	private void setData(final ArrayList<Map<String, String>> list)
	{
		// An empty list shows the not-found panel and hides the tags. Otherwise the panel is
		// hidden and the tags are rebuilt.
		if (list.size() == 0) 
		{
			mNotFoundLayout.setVisibility(View.VISIBLE);
			mLayout.setVisibility(View.GONE);
		}
		else
		{
			mNotFoundLayout.setVisibility(View.GONE);
			mLayout.setVisibility(View.VISIBLE);
			// The adapter and the click listener both index the list passed to this call.
			mAdapter = new TagAdapter(list) {

				@Override
				public View getView(FlowLayout parent, int position, Object o) 
				{
					TextView tv = (TextView) inflater.inflate(R.layout.cable_flowlayout_item,
							mLayout, false);
					tv.setText(list.get(position).get("value").toString());
					return tv;
				}
			};
			mLayout.setAdapter(mAdapter);
			mLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
				
				@Override
				public boolean onTagClick(View view, int position, FlowLayout parent) 
				{
					String model_temp = list.get(position).get("value").toString();
					// The model value is stored before the condition list is rewritten and the
					// host is refreshed.
					MMBApplication.setModelValue(model_temp);
					setConditionList(model_temp);
					StatService.onEvent(mThis, "10066", "10066");
					return false;
				}
			});
		}
	}
	
	/**
	 * 设置条件列表
	 * 替换已有的型号条件，并清除规格条件
	 */
	private void setConditionList(String value)
	{
		int size = conditionList.size();
		String type = getResources().getString(R.string.find_cable_model);
		if (size != 0) 
		{
			// Removes only the first entry containing the model label.
			for (int i = 0; i < size; i++) 
			{
				if (conditionList.get(i).contains(type)) 
				{
					conditionList.remove(i);
					break;
				}
			}
			/*
			 * 当切换型号，把规格的值设为空 ""
			 */
			String temp = getResources().getString(R.string.find_cable_specification);
			size = conditionList.size();
			// Removes only the first specification entry and clears the stored specification
			// value. For example, tapping D with [category A, model B, spec C] yields [category A,
			// model D].
			for (int i = 0; i < size; i++) 
			{
				if (conditionList.get(i).contains(temp)) 
				{
					MMBApplication.setSpecificationValue("");
					conditionList.remove(i);
					break;
				}
			}
			conditionList.add(type + value);
		}
		else
		{
			conditionList.add(type + value);
		}
		MMBApplication.setConditionList(conditionList);
		// Page index 1 here, while the category page refreshes with 0.
		callback.refresh(1);
	}
	
	/**
	 * 获取型号
	 */
	private void getModel()
	{
		if (requestQueue == null) 
		{
			requestQueue = Volley.newRequestQueue(mThis);
		}
		String url = "http://cable.example:8111/api/v4/cable/obtainCableClassifyData.html";
		// Queries the models of the category stored by FragmentClassfy, with type fixed to model
		// and empty model and spec values.
		String parameter = "?catgoryId=" + MMBApplication.getClassfyId() + 
							"&type=" + "model" + 
							"&model=" + "" + 
							"&spec=" + "";
		
		LogcatUtil.i("FragmentModel ----- getModel  url = " + url + parameter);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url + parameter, null,
				new Response.Listener<JSONObject>(){
					@Override
					public void onResponse(JSONObject response) 
					{
						LogcatUtil.i("FragmentModel ----- getModel  response = " + response);
						// A result other than "1" creates this empty list but never calls setData,
						// so the previous tags stay on screen.
						mModelList = new ArrayList<Map<String,String>>();
						try 
						{
							if (response.getString("result").equals("1")) 
							{
								JSONArray jsonList = response.getJSONArray("classifyData");
								int size = jsonList.length();
								for (int i = 0; i < size; i++) 
								{
									JSONObject jsonObj = jsonList.getJSONObject(i);
									String model_id = jsonObj.getString("id");
									String model_name = jsonObj.getString("value");
									Map<String, String> map = new HashMap<String, String>();
									map.put("id", model_id);
									map.put("value", model_name);
									mModelList.add(map);
								}
								
								setData(mModelList);
							}
						} 
						catch (JSONException e) 
						{
							LogcatUtil.i("FragmentModel ----- getModel  parse error = " + e.getMessage());
							// Drops the rows parsed before the error, so setData shows the
							// not-found panel.
							mModelList.clear();
							setData(mModelList);
						}
					}
				},
				new Response.ErrorListener() 
				{

					@Override
					public void onErrorResponse(VolleyError arg0) 
					{
						// A network failure only dismisses the loading dialog and leaves the
						// current tags as they are.
						dismissLoadDialog();
					}
				}){

					// Same headers as the category request, rebuilt on each call. A Cookie is
					// added only when a session id exists.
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
	
	@Override
	public void onStart() 
	{
		super.onStart();
		// Fetches again only while the page is marked visible, so a fragment that is off screen
		// makes no request on start.
		if (getUserVisibleHint() && mThis != null) 
		{
			getModel();
		}
	}
	
	@Override
	public void onStop() 
	{
		super.onStop();
		if (requestQueue != null) 
		{
			requestQueue.cancelAll(this);
		}
	};
	
	@Override
	public void onPause() 
	{
		super.onPause();
		// Ends the page timing that setUserVisibleHint started under the same title plus model
		// label.
		StatService.onPageEnd(mThis, mThis.getResources().getString(R.string.find_cable_title) 
							+ mThis.getResources().getString(R.string.find_cable_model));
	}
	
	@OnClick(R.id.model_not_found_assistant)
	public void onClick() 
	{
		// Hides the keyboard, broadcasts this action, and then asks the host to close through the
		// callback.
		Intent in = new Intent("com.velvotia.bravavan.cable_to_assistant");
		AppUtil.closeSoftInput(mThis);
		mThis.sendBroadcast(in);
		callback.close();
	}
}
