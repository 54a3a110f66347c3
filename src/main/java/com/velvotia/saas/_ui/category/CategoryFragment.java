/*
 * Shows a two-pane category browser: a left list of top-level categories loaded from the server,
 * and on the right either an alphabetic brand list with a letter side bar or a list of
 * sub-category rows. getData, getBrandData and getPowerLineData each show the loading dialog and
 * send their outcome to mHandler as a numbered message, and the handler fills the adapters and
 * switches between the content layout and the network-error layout. Choosing the first left item
 * loads brands, any other item loads sub-categories, and a local broadcast can select a left item
 * by name. getData runs from onCreateView after injection, so the views exist before any message
 * is handled.
 */
package com.velvotia.saas._ui.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.category.adapter.CategoryLev1Adapter;
import com.velvotia.saas._ui.category.adapter.CategoryLev2Adapter;
import com.velvotia.saas._ui.category.adapter.CustomRecycler2Adapter;
import com.velvotia.saas._ui.category.adapter.CustomRecyclerAdapter;
import com.velvotia.saas._ui.category.bean.BrandCategoryResultBean;
import com.velvotia.saas._ui.category.bean.BrandListBean;
import com.velvotia.saas._ui.category.bean.PowerLineResultBean;
import com.velvotia.saas._ui.category.bean.VFrontCatgoryAttrVal;
import com.velvotia.saas._ui.category.weight.SideBar;
import com.velvotia.saas._ui.product.ProductListContent;
import com.velvotia.saas._ui.search.SearchActivity;
import com.velvotia.saas._ui.search.SearchFragmentHelper;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.category.Category_Level1_jsonBean;
import com.velvotia.saas.jbean.category.bean.PrtCatgory;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryFragment extends RootBaseFragment {

	/**
	 * Rebuilt in initViews on each brand response; the side bar listener reads it to turn a letter
	 * index into a list position.
	 */
	private CustomRecyclerAdapter adapter;
	private CustomRecycler2Adapter adapter2;
	@InjectView(R.id.category_lev1_listview)
	ListView category_lev1_listview;
	@InjectView(R.id.category_lev2lev3_listview)
	ListView category_lev2lev3_listview;
	@InjectView(R.id.fl_sortList_content)
	FrameLayout fl_sortList_content;
	@InjectView(R.id.group_category_listview)
	RecyclerView recyclerView;
	@InjectView(R.id.group_category_listview2)
	RecyclerView recyclerView2;
	@InjectView(R.id.tv_dialog)
	TextView tv_dialog;
	@InjectView(R.id.sidrbar)
	SideBar sidrbar;
	@InjectView(R.id.ll_contain_category)
	LinearLayout ll_contain_category;
	@InjectView(R.id.common_net_exception_layout)
	LinearLayout common_net_exception_layout;
	@InjectView(R.id.common_net_exception_reLoad)
	Button common_net_exception_reLoad;
	private LocalReceiver mReceiver;
	/**
	 * The side bar listener reads this field, and initViews replaces it before setting that
	 * listener.
	 */
	private LinearLayoutManager manager = new LinearLayoutManager(getActivity());
	/**
	 * Flattened brand rows: for each group key a header entry, then that group's brands, or one
	 * "0" entry when the group is empty; rebuilt on every 3841 message.
	 */
	private List<BrandListBean> mCityLists1 = new ArrayList<BrandListBean>();
	/**
	 * Group keys in the same order as the headers in mCityLists1, handed to the brand adapter.
	 */
	private List<String> mListTitleBrand = new ArrayList<String>();
	/**
	 * Sub-category rows: a header per key followed by at most the first value of that key's group;
	 * cleared on every 3843 message.
	 */
	private List<VFrontCatgoryAttrVal> mCityLists2 = new ArrayList<VFrontCatgoryAttrVal>();
	/**
	 * Last "value" extra taken from a broadcast by LocalReceiver.
	 */
	private String value = "";
	public CategoryFragment() {
	}

	SearchFragmentHelper fh;
	
	@SuppressLint("ValidFragment")
	public CategoryFragment(SearchFragmentHelper fh) {
		this.fh = fh;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Called from the 3841 branch after mCityLists1 and mListTitleBrand are rebuilt; it makes a
	 * new manager and adapter each time, so the side bar always scrolls the list that was just
	 * bound.
	 */
	private void initViews(final BrandCategoryResultBean modle) {
		sidrbar.setTextView(tv_dialog);
		manager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(manager);
		adapter = new CustomRecyclerAdapter(getActivity(), mCityLists1, modle,mListTitleBrand);
		recyclerView.setAdapter(adapter);
		sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String letter, int index) {
				LogcatUtil.i("index:" + index);
				int position = adapter.getPositionSecction(index);
				// An offset of 0 puts the section's row at the top of the visible list.
				manager.scrollToPositionWithOffset(position, 0);
			}
		});
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.category, container, false);
		ButterKnife.inject(this, view);
		getData();
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("fragment_login_point2");
		// Unregistering any earlier receiver first means repeated view creation leaves only one
		// receiver listening for "fragment_login_point2".
		if (mReceiver != null) {
			BroadCastManager.getInstance().unregisterReceiver(getActivity().getApplicationContext(), mReceiver);
		}
		mReceiver = new LocalReceiver();
		BroadCastManager.getInstance().registerReceiver(getActivity().getApplicationContext(), mReceiver, filter1);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	
	@OnClick({R.id.category_searchContent,R.id.common_net_exception_reLoad})
	public void click(View view){
		Intent intent = new Intent();
		Map<String, String> params = new HashMap<String, String>();
		params.put("keywords", "");
		if (params.size() > 0) {
			SerializableMap myMap = new SerializableMap();
			myMap.setMap(params);
			Bundle bundle = new Bundle();
			bundle.putSerializable("paramsMap", myMap);
			intent.putExtras(bundle);
		}
		switch (view.getId()){
			case R.id.common_net_exception_reLoad:
			//重新加载
			getData();
				break;
			case R.id.category_searchContent:
				intent.putExtra("keywords", "");
				intent.setClass(getActivity(), SearchActivity.class);
				getActivity().startActivity(intent);
				break;
		}
	}

	/**
	 * Latest top-level response; the item listener, the stored-classify preselection and
	 * LocalReceiver all look up items in it by index or name.
	 */
	private Category_Level1_jsonBean r;
	private PowerLineResultBean rr;
	/**
	 * Set to the chosen item's name only for the two names checked in the item listener, otherwise
	 * null; CustomRecycler2Adapter receives it.
	 */
	private String catgoryName;
	/**
	 * Requests the top-level list with no parameters: result "1" sends 3845 with the bean, any
	 * other result sends 3846 with the server message, and a transport error sends 3847.
	 */
	private void getData() {
		showLoadDialog();
		JsonBeanRequest<Category_Level1_jsonBean> userRequest = new JsonBeanRequest<Category_Level1_jsonBean>(InterfaceURL.findLeftClassify, null, Category_Level1_jsonBean.class, new Response.Listener<Category_Level1_jsonBean>() {
			@Override
			public void onResponse(Category_Level1_jsonBean r) {
				LogcatUtil.i("Category_Level1_jsonBean = " + r.getItems());
				if ("1".equals(r.getResult())) {
					Message msg = new Message();
					msg.what = 3845;
					msg.obj = r;
					mHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 3846;
					msg.obj = r.getMsg();
					mHandler.sendMessage(msg);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError e) {
				Message msg = new Message();
				msg.what = 3847;
				mHandler.sendMessage(msg);
			}
		});
		addToRequestQueue(userRequest);
	}
	/**
	 * Both values are sent as strings, and the "" prefix turns a null into the text "null". Result
	 * "1" sends 3841 with the bean, any other result sends 3842, and an error sends 3847.
	 */
	private void getBrandData(String categoryId,String categoryName) {
		showLoadDialog();
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("categoryId", "" + categoryId);
		map.put("categoryName", "" + categoryName);
		JsonBeanRequest<BrandCategoryResultBean> userRequest = new JsonBeanRequest<BrandCategoryResultBean>(InterfaceURL.findRightBrandClassify, map, BrandCategoryResultBean.class, new Response.Listener<BrandCategoryResultBean>() {
			@Override
			public void onResponse(BrandCategoryResultBean r) {
				if ("1".equals(r.getResult())) {
					Message msg = new Message();
					msg.what = 3841;
					msg.obj = r;
					mHandler.sendMessage(msg);
				}else{
					Message msg = new Message();
					msg.what = 3842;
					msg.obj = r.getMsg();
					mHandler.sendMessage(msg);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError e) {
				Message msg = new Message();
				msg.what = 3847;
				msg.obj = r;
				mHandler.sendMessage(msg);
			}

		});
		addToRequestQueue(userRequest);
	}
	/**
	 * Uses the same endpoint as getBrandData but parses into PowerLineResultBean and sends every
	 * response to 3843 whatever its result field holds, so the 3843 branch decides what to show.
	 * Only the name gets the "" prefix; the id is put as is.
	 */
	private void getPowerLineData(String categoryId,String categoryName) {
		showLoadDialog();
		
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("categoryId", categoryId);
		maps.put("categoryName", ""+categoryName);
		JsonBeanRequest<PowerLineResultBean> userRequest = new JsonBeanRequest<PowerLineResultBean>(InterfaceURL.findRightBrandClassify, maps, PowerLineResultBean.class, new Response.Listener<PowerLineResultBean>() {
			@Override
			public void onResponse(PowerLineResultBean r) {
					Message msg = new Message();
					msg.what = 3843;
					msg.obj = r;
					mHandler.sendMessage(msg);
				
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError e) {
				Message msg = new Message();
				msg.what = 3847;
				msg.obj = r;
				mHandler.sendMessage(msg);
			}
		});
		addToRequestQueue(userRequest);
	}
	/**
	 * All UI updates after a request happen here, and every branch except 3 dismisses the loading
	 * dialog.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 3845://一级分类
				r = (Category_Level1_jsonBean) msg.obj;
				if (r != null) {
					lev1Adapter = new CategoryLev1Adapter(getActivity(), r.getItems(),R.layout.category_lev1_item);
					category_lev1_listview.setAdapter(lev1Adapter);
					category_lev1_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							LogcatUtil.i("position = " + position);
							lev1Adapter.selectedItem(position);
							PrtCatgory ss = lev1Adapter.getItem(position);
							// Position 0 is the brand entry: it shows the brand frame and asks for
							// brands with an empty id and that item's name. Any other position
							// shows the sub-category list.
							if(position==0){
								fl_sortList_content.setVisibility(View.VISIBLE);
								recyclerView2.setVisibility(View.GONE);
								//品牌
								getBrandData("",ss.getCatgoryName());
							}else{
								fl_sortList_content.setVisibility(View.GONE);
								recyclerView2.setVisibility(View.VISIBLE);
								getPowerLineData(ss.getId(),ss.getCatgoryName());
								// Setting catgoryName after the request is sent is enough, because
								// the 3843 branch only reads it once the response is delivered
								// back on this thread.
								if(ss.getCatgoryName().equals("电缆")){
									catgoryName=ss.getCatgoryName();
								}else if("电线".equals(ss.getCatgoryName())){
									catgoryName=ss.getCatgoryName();
								}else{
									catgoryName=null;
								}
								
							}
						}
					});
					
					//品牌
					if(MMBApplication.getClassify()==null){
						if(r != null && r.getItems() != null && r.getItems().size() > 0){
							LogcatUtil.i("position = " + r.getItems().size());
							getBrandData("",r.getItems().get(0).getCatgoryName());
						}
						lev1Adapter.selectedItem(msg.arg1);
					}else{
						// Otherwise each item whose name matches the stored classify is selected
						// and its sub-categories requested; if several names match, each sends a
						// request and the last match stays selected.
						for(int i=0;i<r.getItems().size();i++){
							if(r != null && r.getItems() != null && r.getItems().size() > 0){
								if(MMBApplication.getClassify().equals(r.getItems().get(i).getCatgoryName())){
									fl_sortList_content.setVisibility(View.GONE);
									recyclerView2.setVisibility(View.VISIBLE);
									lev1Adapter.selectedItem(i);
									catgoryName=r.getItems().get(i).getCatgoryName();
									getPowerLineData(r.getItems().get(i).getId(),catgoryName);
								}
							}
						}
					}
					dismissLoadDialog();
					//布局
					common_net_exception_layout.setVisibility(View.GONE);
					ll_contain_category.setVisibility(View.VISIBLE);
				} else {
					dismissLoadDialog();
					common_net_exception_layout.setVisibility(View.VISIBLE);
					ll_contain_category.setVisibility(View.GONE);
				}
		
				break;
			case 3846:
				dismissLoadDialog();
				if (msg.obj != null) {
					Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				}
				common_net_exception_layout.setVisibility(View.VISIBLE);
				ll_contain_category.setVisibility(View.GONE);
				break;
			case 3847:
				dismissLoadDialog();
				common_net_exception_layout.setVisibility(View.VISIBLE);
				ll_contain_category.setVisibility(View.GONE);
				break;
			case 3841:
				final BrandCategoryResultBean modle = (BrandCategoryResultBean)msg.obj;
				if(modle == null){
					common_net_exception_layout.setVisibility(View.VISIBLE);
					ll_contain_category.setVisibility(View.GONE);
					dismissLoadDialog();
					return;
				}
				// Example: categoryInfo {A:[b1,b2], B:[]} gives mCityLists1 [A, b1, b2, B, "0"]
				// and titles [A, B], in the map's iteration order.
				mCityLists1.clear();
				mListTitleBrand.clear();
				for( Map.Entry<String, ArrayList<BrandListBean>> vo : modle.getCategoryInfo().entrySet()){	
					mCityLists1.add(new BrandListBean(vo.getKey()));
					mListTitleBrand.add(vo.getKey());
					if(vo.getValue().size()==0){
						mCityLists1.add(new BrandListBean("0"));
					}
					for(int i=0;i<vo.getValue().size();i++){
						mCityLists1.add(vo.getValue().get(i));
					}
				}
				initViews(modle);
				common_net_exception_layout.setVisibility(View.GONE);
				ll_contain_category.setVisibility(View.VISIBLE);
				dismissLoadDialog();
				break;
			//二级三级分类
			case 3843:
				 // The list is cleared before the network checks, so an error path leaves no stale
				 // rows. Airplane mode with no network, no network at all (which also shows a
				 // timeout toast), and a null bean each show the error layout.
				 mCityLists2.clear();
				rr = (PowerLineResultBean)msg.obj;
				
				if(AppUtil.isAirplaneModeOn(getActivity()) && !AppUtil.isNetworkAvailable(getActivity())){
					common_net_exception_layout.setVisibility(View.VISIBLE);
					ll_contain_category.setVisibility(View.GONE);
				}else if(AppUtil.isNetworkAvailable(getActivity())){
					if(rr != null){
						for( Map.Entry<String, ArrayList<VFrontCatgoryAttrVal>> vo : rr.getCategoryInfo().entrySet()){	
							// Example: key K whose first value v has both a category name and an
							// attribute value gives rows [K header, v], with v's isDelete set to K
							// and its attrName set to K.
							mCityLists2.add(new VFrontCatgoryAttrVal(vo.getKey()));
							LogcatUtil.i(" PowerLineResultBean------------mCityLists2 = " + mCityLists2.get(0).getIsShow());
							if(vo.getValue().size()!=0){
								if(vo.getValue().get(0).getCatgoryName() != null){
									vo.getValue().get(0).setIsDelete(vo.getKey());
									mCityLists2.add(vo.getValue().get(0));
								}else{
									mCityLists2.add(vo.getValue().get(0));
								}
								if(vo.getValue().get(0).getAttrValValue() != null){
									mCityLists2.get(mCityLists2.size()-1).setAttrName(vo.getKey());
								}
							}
						}
						if (rr != null) {
							// A GridLayoutManager with span count 1 lays the rows out in a single
							// column.
							recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(),1));
							adapter2 = new CustomRecycler2Adapter(getActivity(),mCityLists2,rr,catgoryName);
							recyclerView2.setAdapter(adapter2);
						}else{
							LogcatUtil.e("电线数据异常");
						}
						
						common_net_exception_layout.setVisibility(View.GONE);
						ll_contain_category.setVisibility(View.VISIBLE);
					}else{
						common_net_exception_layout.setVisibility(View.VISIBLE);
						ll_contain_category.setVisibility(View.GONE);
					}

				}else{
					common_net_exception_layout.setVisibility(View.VISIBLE);
					ll_contain_category.setVisibility(View.GONE);
					Toast.makeText(getActivity(), getResources().getString(R.string.network_time_out), Toast.LENGTH_SHORT).show();
				}
				
				
				dismissLoadDialog();
				break;
			case 3844:
				dismissLoadDialog();
				break;
			case 3842:
				dismissLoadDialog();
				break;
			// Opens ProductListContent with the string from msg.obj stored under "CN3" in a
			// serialized paramsMap.
			case 3:
				Map<String, String> paramsMap = new HashMap<String, String>();
				String lev3 = (String)msg.obj;
				paramsMap.put("CN3", lev3);
				SerializableMap myMap = new SerializableMap();
				myMap.setMap(paramsMap);
				Intent intent = new Intent();
				intent.setClass(getActivity(), ProductListContent.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("paramsMap", myMap);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
				break;
			}
		}
	};
	private CategoryLev1Adapter lev1Adapter;
	private CategoryLev2Adapter lev2Lev3Adapter;
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters through the application context, the same context used for registration in
		// onCreateView.
		BroadCastManager.getInstance().unregisterReceiver(getActivity().getApplicationContext(), mReceiver);
	}	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected view fields through the injector's reset.
		ButterKnife.reset(this);
	}	
	
	/**
	 * When a broadcast carries code 2, selects the left item whose name equals the "value" extra
	 * and loads its sub-categories, the same steps as the stored-classify preselection in 3845.
	 * Before the first 3845 stores r it does nothing, and a missing code reads as 0.
	 */
	class LocalReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent data) {
			value = data.getExtras().getString("value");
			if(r != null){
				if(data.getExtras().getInt("code",0)==2){
				for(int i=0;i<r.getItems().size();i++){
					if(r != null && r.getItems() != null && r.getItems().size() > 0){
						if(value.equals(r.getItems().get(i).getCatgoryName())){
							fl_sortList_content.setVisibility(View.GONE);
							recyclerView2.setVisibility(View.VISIBLE);
							lev1Adapter.selectedItem(i);
							catgoryName=r.getItems().get(i).getCatgoryName();
							getPowerLineData(r.getItems().get(i).getId(),catgoryName);
						}
					}
				}
				} 
			}
			
		}
	}
}
