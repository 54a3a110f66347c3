/*
 * Shows a paged list of cable products loaded from a JSON endpoint, with pull-to-refresh and
 * load-more. The query filters come from static getters on MMBApplication. Each response is parsed
 * into a fresh list of string maps, and that list either seeds a new adapter or is added to the
 * existing adapter's list. A Handler message then closes the refresh or load-more indicator and
 * decides whether another page may exist. Reloads from page 1 are started by view creation, by
 * becoming visible, by pulling down and by a broadcast. Requests are tagged with the fragment, so
 * onStop cancels pending ones and onDestroy stops the queue.
 */
package com.velvotia.saas.ui.cable.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.network.Cookies;
import com.velvotia.saas.ui.cable.CableCallBack;
import com.velvotia.saas.ui.cable.adapter.FindCableResultAdapter;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.LogcatUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentResult extends BaseFragment{
	
	/**
	 * These fields are filled by the generated injector after the view is inflated and stay null
	 * before that.
	 */
	@InjectView(R.id.cable_recyclerview) Pull2Refresh_LoadMoreListView mListView;
	@InjectView(R.id.test) TextView mTxt;
	
	/**
	 * The activity is stored in onViewCreated, so code that runs earlier sees null here.
	 */
	private Context mThis;
	private CableCallBack callback;
	private FindCableResultAdapter mAdapter;
	private ArrayList<Map<String, String>> mProductList;
	private RequestQueue requestQueue;
	private int index;
	/**
	 * This is the item count of the latest successful response. The handler reads it to decide
	 * whether a further page can exist.
	 */
	private int list_size;
	/**
	 * This is the 1-based number of the most recently requested page.
	 */
	private int page = 1;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		mThis = getActivity();
		mTxt.setText("Result");
		mTxt.setVisibility(View.GONE);
		
		mProductList = new ArrayList<>();
		// Type 0 marks a refresh, which sends message 1. Type 1 marks a load-more, which sends
		// message 2.
		getProductList(page, 0);
		
		mListView.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				refreshData();
			}
		});
		
		mListView.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// The page number is raised before the request. The error listener lowers it again
				// if that load fails.
				page++;//每次加载下一页，页码自增
				
				getProductList(page, 1);
			}
		});
	}
	
	private RefreshReceiver mReceiver;
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The receiver is created and registered once per fragment instance, and onDestroy
		// unregisters it.
		if (mReceiver == null) {
			mReceiver = new RefreshReceiver();
			registerRefreshReceiver();
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		LogcatUtil.i("FragmentResult ----- setUserVisibleHint ------  isVisibleToUser  = " + isVisibleToUser + "  mThis =  " + mThis);
		// A visibility hint that arrives before onViewCreated is ignored because mThis is still
		// null. Becoming visible starts the statistics page and reloads from page 1.
		if(isVisibleToUser && (mThis != null)){
			StatService.onPageStart(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_result));
			refreshData();
			
			AppUtil.closeSoftInput(mThis);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cable_list, container, false);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement CableCallBack, otherwise this cast throws
		// ClassCastException.
		this.callback = (CableCallBack) getActivity();
		
	}
	
	private void getProductList(final int page, final int type){
		
		// The queue is created lazily. onDestroy stops it and nulls it, so a later call builds a
		// new one.
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(mThis);
		String url = null;
		try {
			// Model, brand, province and city are URL-encoded as UTF-8, while category id, spec
			// and price range are inserted unchanged. Rows is fixed at 10, which matches the
			// handler's threshold. For example, page 2 gives pageNum=2&rows=10.
			url = String.format("http://api.shop.example:8111/shop/v4/cable/obtainCableProductList.html?catgoryId=%s&model=%s&spec=%s&brand=%s&locationProvince=%s&locationCity=%s&pageNum=%s&rows=%s&pricerange=%s",
					MMBApplication.getClassfyId(),
					URLEncoder.encode(MMBApplication.getModelValue(), "utf-8"),
					MMBApplication.getSpecificationValue(),
					URLEncoder.encode(getBrandValue(), "utf-8"),
					URLEncoder.encode(MMBApplication.getProvince(), "utf-8"),
					URLEncoder.encode(MMBApplication.getCity(), "utf-8"),
					page,
					10,
					MMBApplication.getPriceRange());
		} catch (UnsupportedEncodingException e1) {
			// If encoding throws, url stays null and is still handed to the request below.
			e1.printStackTrace();
		}
		
		LogcatUtil.i("FragmentResult ----- getProductList  url = " + url);
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				// The list holds only this response's items and never the earlier pages.
				mProductList = new ArrayList<>();
				Message msg = new Message();
				try {
					
					// A result of "1" means success. Any other value sends message 3, which turns
					// off further loading.
					if(response.getString("result").equals("1")){
					
						if(type==0){
							msg.what = 1;
						}else{
							msg.what = 2;
						}
						
						JSONArray jsonList = response.getJSONArray("xhList");
						
						list_size = jsonList.length();
						// Every key of each item object is copied into a map as a string value.
						for(int i=0; i<list_size; i++){// 1,循环把list中的字符串转换成JSON对象 2,讲解析的json对象中存入到map中 3,把map添加到ArrayList中
							
							JSONObject jsonObj = jsonList.getJSONObject(i);
							
							Iterator<String> iterator = jsonObj.keys();
							String keyName;
							Map<String,String> map = new HashMap<>();
							while(iterator.hasNext()){
								keyName = "" + iterator.next();
								map.put(keyName, jsonObj.getString(keyName));
							}
							
							mProductList.add(map);
						}
						LogcatUtil.i("FragmentResult   mProductList.size()  = " + mProductList.size() + "   mProductList = " + mProductList);
						
						// The list is hidden only when the first page comes back empty. An empty
						// later page leaves it visible.
						if (mProductList.size()==0 && page == 1) {
							mListView.setVisibility(View.GONE);
						} else {
							mListView.setVisibility(View.VISIBLE);
						}
						
						// After refreshData has nulled the adapter, the first response builds a
						// new adapter around this page's list. Later responses add to the
						// adapter's own list, and page 1 clears it first so that a refresh
						// replaces the contents.
						if (mAdapter == null) {
							mAdapter = new FindCableResultAdapter(mThis, mProductList);
							mListView.setAdapter(mAdapter);
						}else{
							if (page == 1) mAdapter.getList().clear();
							mAdapter.getList().addAll(mProductList);
						}
						mAdapter.notifyDataSetChanged();
					}else {
						msg.what = 3;
					}
					// The footer and indicator are updated through mHandler only after the adapter
					// has been notified.
					mHandler.sendMessage(msg);
				} catch (JSONException e) {
					LogcatUtil.e("FragmentResult   e  = " + e);
					// On malformed JSON the indicator is closed here directly. No message is sent,
					// so the footer state stays as it was.
					if (type == 0) mListView.onRefreshComplete(); else mListView.onLoadMoreComplete();
				}
				
			}
			
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (type == 0) {
					mListView.onRefreshComplete();
				} else {
					mListView.onLoadMoreComplete();
					// The increment is rolled back only if the page was not changed meanwhile. For
					// example, a failed load of page 3 while page is still 3 sets it back to 2, so
					// the next load-more asks for page 3 again.
					if (FragmentResult.this.page == page) FragmentResult.this.page--;
				}
			}
			
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Each request sends identity headers from SystemInfo and the application, and
				// adds the session cookie only when one is stored.
				Map<String, String> header = new HashMap<>();
				header.put("User-Agent", Cookies.User_Agent);
				header.put("token", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getToken());
	    		header.put("memberId", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid());
	    		header.put("imei", MMBApplication.getInstance().imei);
	    		header.put("channelId", MMBApplication.getInstance().getBaidu_channelId());
	    		header.put("phone", SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getPhone());
				if(Cookies.JSESSIONID != null)
					header.put("Cookie", Cookies.JSESSIONID);
				return header;
			}
		};
		
		// tagged so that onStop can cancel it
		jsonObjectRequest.setTag(this);
		requestQueue.add(jsonObjectRequest);
	}
	
	/**
	 * Code 1 ends a refresh, code 2 ends a load-more, and code 3 reports a failure from the
	 * server. Fewer than 10 items marks the last page, so the footer is hidden and load-more is
	 * disabled. For example, 7 items stop further loading, while 10 items show the footer.
	 */
	Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 1:
				mListView.onRefreshComplete();
					
				if (list_size < 10) {//每次下拉刷新后，如果加载不足10条的话，不显示footerview;等于10条的话，显示footerview
					mListView.hideFooter();
					mListView.setCanLoadMore(false);
				}else{
					mListView.showFooter();
					mListView.setCanLoadMore(true);
				}	
				break;
			case 2:
				mListView.onLoadMoreComplete();
				
				if (list_size < 10) {//每次下拉加載更多后，如果加载不足10条的话，不显示footerview;等于10条的话，显示footerview
					mListView.hideFooter();
					mListView.setCanLoadMore(false);
				}else{
					mListView.showFooter();
					mListView.setCanLoadMore(true);
				}
				break;
			case 3:
				mListView.hideFooter();
				mListView.setCanLoadMore(false);
				break;
			default:
				break;
			}
			
		}
		
	};
	
	/**
	 * cancelAll(this) matches the tag set on each request, so responses still pending are dropped
	 * once the fragment stops.
	 */
	@Override
	public void onStop() {
		super.onStop();
		
		if(requestQueue != null)
			requestQueue.cancelAll(this);
	}

	
	@Override
	public void onPause() {
		super.onPause();
		// This ends the statistics page that setUserVisibleHint started. It needs mThis, which is
		// set in onViewCreated.
		StatService.onPageEnd(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_result));
	}
	
	/**
	 * The selected brand strings are joined with no separator, each with its first two characters
	 * dropped. For example, ["abX","cdY"] gives "XY". An entry shorter than two characters throws
	 * StringIndexOutOfBoundsException.
	 */
	private String getBrandValue() {
		String brandValue = "";
		
		List<String> brandCheckedList = new ArrayList<>();
		brandCheckedList = MMBApplication.getBrandList();
		LogcatUtil.i("FragmentResult ----- getBrandValue ------  brandCheckedList  = " + brandCheckedList);
		int list_size = brandCheckedList.size();
		for(int i=0; i<list_size; i++){
			brandValue += brandCheckedList.get(i).substring(2);
		}
		
		return brandValue;
	}
	
	/**
	 * Paging goes back to page 1 and the adapter is dropped, so the next successful response
	 * builds a new adapter.
	 */
	private void refreshData() {
		LogcatUtil.i("FragmentResult ----- refreshData ------  mProductList  = " + mProductList + "  mAdapter =  " + mAdapter);
		mProductList.clear();
		mProductList = new ArrayList<>();
		mAdapter = null;
		page = 1;
		
		getProductList(page, 0);
		
	}
	
	/**
	 * The action registered here must match the string checked in onReceive.
	 */
	public void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.velvotia.bravavan.refresh_product_list");
		mThis.registerReceiver(mReceiver, filter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// This expects the receiver that was registered in onActivityCreated.
		mThis.unregisterReceiver(mReceiver);
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
	}

	/**
	 * Receiving the refresh action reloads the list from page 1.
	 */
	class RefreshReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.velvotia.bravavan.refresh_product_list")){
				refreshData();
			}
		}
		
	}
	
}
