/*
 * Shows cable brands as a tappable tag cloud with a text filter. When the view is created it asks
 * the server for the brand list. The response is handed to mHandler, which fills mBrandList and
 * draws the first set of tags. Typing filters mBrandList through AppUtil.searchKeyWords and
 * redraws the tags. Tapping a tag or the search button puts the brand at the front of
 * brandCheckedList, stores the list in MMBApplication, and calls refresh(3) on the host activity.
 * Other buttons open a chat screen, a dial dialog, or hand off to the assistant by broadcast.
 */
package com.velvotia.saas.ui.findpower;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.ui.cable.CableCallBack;
import com.velvotia.saas.ui.cable.bean.ModelDetailsBean;
import com.velvotia.saas.ui.cable.bean.Modelbean;
import com.velvotia.saas.ui.cable.fragment.BaseFragment;
import com.velvotia.saas.ui.view.CustomTipsDialog;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.DeviceUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.TT;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFragmentBrand extends BaseFragment {
	
	private Context mThis;
	/**
	 * The host activity must implement CableCallBack. onAttach casts it, and a host that does not
	 * implement it throws ClassCastException there.
	 */
	private CableCallBack callback;//回调接口实例
	/**
	 * Null until setData first gets a non-empty list. mHandler reads it as the flag that the tags
	 * have already been drawn.
	 */
	private TagAdapter mAdapter;
	
	@InjectView(R.id.model_layout)TagFlowLayout mLayout;
	@InjectView(R.id.brand_inputText)EditText mInputEdt;
	@InjectView(R.id.brand_not_found_layout)LinearLayout mNotFoundLayout;//未找到提示
	@InjectView(R.id.tv_consultation)TextView tv_consultation;
	@InjectView(R.id.tv_phone)TextView tv_phone;
	@InjectView(R.id.consultation)Button consultation;
	@InjectView(R.id.phone)Button phone;
	@InjectView(R.id.brand_doSearch)TextView model_doSearch;
	@InjectView(R.id.common_net_exception_layout)LinearLayout common_net_exception_layout;
	@InjectView(R.id.common_net_exception_reLoad)Button common_net_exception_reLoad;
	@InjectView(R.id.fl_all)FrameLayout fl_all;
	
    private List<String> conditionList = new ArrayList<String>();
    private List<Map<Object, String>> mBrandCheckedList = new ArrayList<Map<Object, String>>();
    /**
     * Replaced by MMBApplication.getBrandList() whenever the page becomes visible. New picks go in
     * at index 0, so the newest comes first, and repeats are not removed.
     */
    private List<String> brandCheckedList = new ArrayList<String>();
    private List<String> brandCheckedListTemp = new ArrayList<String>();
    private LayoutInflater mInflater;
    /**
     * Each entry is a map of "id" and "value". It stays null until the first successful response,
     * and the text filter does nothing while it is null or empty.
     */
    private ArrayList<Map<String, String>> mBrandList;
    

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// mThis is set only here. setUserVisibleHint and onPause use it, and setUserVisibleHint
		// checks it for null because it can be called before the view exists.
		mThis = getActivity();
		mInflater = LayoutInflater.from(mThis);
		
		mInputEdt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}

			@SuppressWarnings("unchecked")
			@Override
			public void afterTextChanged(Editable editable) {
				LogcatUtil.i("FragmentSpecification  ----- mInputEdt   afterTextChanged   editable.toString() = " + editable.toString());
				// An empty filter result reaches setData as an empty list and shows the not-found
				// layout instead of the tags.
				if(mBrandList != null && mBrandList.size() != 0){
					setData(AppUtil.searchKeyWords(editable.toString(),mBrandList));
				}
			}
		});
		
		// Issued on every view creation. The network-exception reload button calls the same
		// method.
		getProductList();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        callback = (CableCallBack) getActivity();
	}
	 
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		// Statistics start here and end in onPause with the same page name. Each time the page
		// becomes visible it also re-reads both shared lists from MMBApplication.
		if (isVisibleToUser && mThis != null) {
			StatService.onPageStart(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_brand));
			AppUtil.closeSoftInput(mThis);
			conditionList = MMBApplication.getConditionList();
			brandCheckedList = MMBApplication.getBrandList();
	        LogcatUtil.i( "FragmentBrand" + " ----- setUserVisibleHint brandCheckedList = " + brandCheckedList);
		}
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_brand_new, container, false);
	}
	
	@OnClick({R.id.common_net_exception_reLoad,R.id.brand_doSearch,R.id.tv_consultation,R.id.consultation,R.id.tv_phone,R.id.phone,R.id.brand_not_found_assistant})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.common_net_exception_reLoad:
			getProductList();
			break;
		case R.id.brand_doSearch:
				// Empty input only shows a toast. Otherwise the text is upper-cased before it goes
				// to the front of brandCheckedList.
				if(mInputEdt.length() == 0){
					TT.showShort(getActivity(), "不能为空！");
				}else {
					brandCheckedList.add(0, mInputEdt.getText().toString().toUpperCase());
					MMBApplication.setBrandList(brandCheckedList);
					callback.refresh(3);
				}
			break;
		case R.id.tv_consultation:
			try {
				Intent intent = new Intent(getActivity(), IMActivity.class);
				intent.putExtra("imGroup", 1);
				intent.putExtra("imGroupName", "示例客服");
				intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.consultation:
			try {
				Intent intent = new Intent(getActivity(), IMActivity.class);
				intent.putExtra("imGroup", 1);
				intent.putExtra("imGroupName", "示例客服");
				intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		// Both phone views open the same dialog. The call starts only when DeviceUtil reports a
		// SIM card, and ACTION_CALL needs the CALL_PHONE permission.
		case R.id.phone:
		case R.id.tv_phone:
			final CustomTipsDialog.Builder builder = new CustomTipsDialog.Builder(getActivity());
			builder.setImg(R.drawable.call);
			builder.setMessage(getResources().getString(R.string.call_title1));
			builder.setTitle(getResources().getString(R.string.call_title));
			builder.setPositiveButton(getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int which) {
					if(DeviceUtil.hasSimCard(getActivity())) {//sim卡可用
						startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000")));//拨打电话
					} else {
						TT.showShort(getActivity(), "SIM卡异常，请插入SIM卡");
					}
					dialog.dismiss();
				}
			});
			
			builder.setNegativeButton(getResources().getString(R.string.call_cancel), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
			break;
		case R.id.brand_not_found_assistant:
				Intent in = new Intent("com.velvotia.bravavan.cable_to_assistant");
				//跳转到助手前需要关闭软键盘，否则软键盘会一直显示在当前界面，影响界面显示。
				AppUtil.closeSoftInput(mThis);
				mThis.sendBroadcast(in);
				// The broadcast is sent first, then the host is told to close through the
				// callback.
				callback.close();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取品牌列表
	 */
	private void getProductList() {
		// Asks for classification data of type "brand", with model and spec sent empty.
		String url = ApplicationGlobal.appUrl + "cable/obtainCableClassifyData";
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "brand");
		params.put("model", "");
		params.put("spec", "");
		
		JsonBeanRequest<Modelbean> userRequest = new JsonBeanRequest<Modelbean>(url,params,Modelbean.class, new Response.Listener<Modelbean>() {
			@Override
			public void onResponse(final Modelbean response) {
				// A result of "1" is sent as message 17 and anything else as 16. mHandler does the
				// view changes for both cases.
				if("1".equals(response.getResult())) {
					Message msg = new Message();
					msg.what = 17;
					msg.obj = response;
					mHandler.sendMessage(msg);
				}else {
					Message msg = new Message();
					msg.what = 16;
					msg.obj = response;
					mHandler.sendMessage(msg);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError error) {
				// A network error hides the content and shows the exception layout, whose reload
				// button calls this method again.
				dismissLoadDialog();
				common_net_exception_layout.setVisibility(View.VISIBLE);
				fl_all.setVisibility(View.GONE);
			}
		});
		addToRequestQueue(userRequest);
	}
	
	/** 
	* 类的内部消息处理 
	*/
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 17: {
					common_net_exception_layout.setVisibility(View.GONE);
					fl_all.setVisibility(View.VISIBLE);
					Modelbean modelbean = (Modelbean) msg.obj;
					// A null classifyData becomes an empty list, so the loop and setData run
					// without a null check.
					if (modelbean.getClassifyData() == null) modelbean.setClassifyData(new ArrayList<ModelDetailsBean>());
					mBrandList = new ArrayList<Map<String,String>>();
					for (int i = 0; i < modelbean.getClassifyData().size(); i++) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("id", modelbean.getClassifyData().get(i).getId());
						map.put("value", modelbean.getClassifyData().get(i).getValue());
						mBrandList.add(map);
					}
					// Tags are drawn only while mAdapter is null. A reload after a non-empty first
					// load updates mBrandList but keeps the tags on screen. If the first list was
					// empty, mAdapter stays null, so a later reload still draws the tags.
					if (mAdapter == null) {//第一次进入，初始化默认数据
						setData(modelbean.getClassifyData());
					}
				}
				break;
			case 16:{
				common_net_exception_layout.setVisibility(View.VISIBLE);
				fl_all.setVisibility(View.GONE);
				Modelbean modelbean = (Modelbean) msg.obj;
				TT.showShort(getActivity(),modelbean.getMsg());
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * An empty list shows the not-found layout and leaves mAdapter unchanged. Otherwise it builds
	 * a new adapter and click listener, both tied to this list. For example, if a filter returns
	 * two brands, tapping position 1 picks list.get(1) and not entry 1 of mBrandList.
	 */
	private void setData(final List<ModelDetailsBean> list) {
		if (list.size() == 0) {
			mNotFoundLayout.setVisibility(View.VISIBLE);
			mLayout.setVisibility(View.GONE);
		} else {
			mNotFoundLayout.setVisibility(View.GONE);
			mLayout.setVisibility(View.VISIBLE);
			mAdapter = new TagAdapter<ModelDetailsBean>(list) {
				@Override
				public View getView(final FlowLayout parent, final int position,final ModelDetailsBean item) {
					TextView tv = (TextView) mInflater.inflate(R.layout.cable_flowlayout_item,mLayout, false);
					tv.setText(list.get(position).getValue());
					return tv;
				}
			};
			mLayout.setAdapter(mAdapter);
			mLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
				@Override
				public boolean onTagClick(final View view, final int position,final FlowLayout parent) {
					String model_temp = list.get(position).getValue();
					brandCheckedList.add(0, model_temp);
					
					MMBApplication.setBrandList(brandCheckedList);
					callback.refresh(3);

					String name = "10066";
					String value = "10066";
					StatService.onEvent(mThis, name, value);
					// Returning false tells TagFlowLayout the click was not consumed.
					return false;
				}
			});
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	 
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(mThis, mThis.getResources().getString(R.string.find_cable_title) + mThis.getResources().getString(R.string.find_cable_brand));
	}
	
}
