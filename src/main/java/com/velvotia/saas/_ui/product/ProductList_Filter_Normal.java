/*
 * Fragment showing the product-list filter panel: the chosen category label and a list of
 * attributes. Its data comes in through the constructor and is shared by reference with the other
 * filter fragments. Tapping an attribute or the all-category row pushes another fragment through
 * fh. Those fragments report back with a broadcast on "ProductList_Filter_Normal.updateAttribute":
 * "1" pops the top fragment and loads a new category and attribute list, and "2" redraws the list.
 * Confirm posts what=1 with the chosen parameters to filterHandler, cancel posts what=2, and clear
 * resets every selection.
 */
package com.velvotia.saas._ui.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.product.adapter.ProductListFilterAttributeAdapter;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.product.ProductListFilterCatBean;
import com.velvotia.saas.jbean.product.SearchProductResultBean;
import com.velvotia.saas.jbean.product.SolrFacetBean;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductList_Filter_Normal extends RootBaseFragment {

	// 左上角大类按钮
	@InjectView(R.id.productlist_filter_normal_allCategory_chooseCategory)
	TextView productlist_filter_normal_allCategory_chooseCategory;
	// 右上角所有分类提示框 全部大类
	@InjectView(R.id.productlist_filter_normal_allCategory)
	RelativeLayout productlist_filter_normal_allCategory;
	// 属性列表
	@InjectView(R.id.productliste_filter_attributeList)
	ListView productliste_filter_attributeList;

	// 属性适配器
	private ProductListFilterAttributeAdapter attributeAdapter;
	// 由activity转移过来的大类数据
	private ProductListFilterCatBean catgoryListBean;
	// 由activity转移过来的属性数据
	private List<SolrFacetBean> attributesList;
	// 大类 滑动的窗口
	ProductList_Filter_FragmentHelper fh;
	// notifyDataSetChanged和传值的handler
	private Handler filterHandler;
	// 右上角所有分类的fragment
	private ProductList_Filter_Category categoryFragment;
	// 判断是否从子属性fragment跳回来的广播接收
	BroadcastReceiver br = new BroadcastReceiver() {

		// Registered in onActivityCreated and unregistered in onDestroyView, so it only runs while
		// the views it touches exist.
		@Override
		public void onReceive(Context context, Intent intent) {
			String what = intent.getStringExtra("what");
			// Intents without a "what" extra, such as the all-store broadcast that only carries
			// "CI", are ignored here.
			if (what == null) {
				return;
			}
			switch (what) {
			case "1":// 选择分类成功
				// The category fragment is popped first, then the label, attributesList and a new
				// adapter are built from the "obj" result, so the new category's attributes
				// replace the old ones.
				fh.pop(getFragmentManager());
				SearchProductResultBean resultBean = (SearchProductResultBean) intent.getSerializableExtra("obj");
				catgoryListBean.setChooseCN3(intent.getStringExtra("CN3"));
				productlist_filter_normal_allCategory_chooseCategory.setText(catgoryListBean.getChooseCN3());
				attributesList = resultBean.getAttributesList();
				initUI();
				break;
			case "2":
				// Redraws from the same SolrFacetBean objects, so selections changed on them by
				// the attribute fragment become visible.
				attributeAdapter.notifyDataSetChanged();
				break;
			}
		}
	};

	/**
	 * The no-arg constructor below leaves all five collaborators null, so the panel's behaviour
	 * depends on this one.
	 */
	@SuppressLint("ValidFragment")
	public ProductList_Filter_Normal(ProductList_Filter_FragmentHelper fh, ProductListFilterCatBean catgoryListBean, List<SolrFacetBean> attributesList, Handler filterHandler, ProductList_Filter_Category categoryFragment) {
		super();
		this.fh = fh;
		this.catgoryListBean = catgoryListBean;
		this.attributesList = attributesList;
		this.filterHandler = filterHandler;
		this.categoryFragment = categoryFragment;
	}

	public ProductList_Filter_Normal() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.productlist_filter_normal, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered only after super.onActivityCreated, when the views have already been injected
		// in onCreateView.
		IntentFilter itf = new IntentFilter("ProductList_Filter_Normal.updateAttribute");
		getActivity().registerReceiver(br, itf);
		initUI();
	}

	private void initUI() {
		// The label is overwritten only when a non-empty CN3 is chosen; otherwise the layout's own
		// text stays.
		if (catgoryListBean != null && catgoryListBean.getChooseCN3() != null && !StringUtil.isEmpty(catgoryListBean.getChooseCN3())) {
			productlist_filter_normal_allCategory_chooseCategory.setText(catgoryListBean.getChooseCN3());
		}
		// A new adapter is built on each call, so a replaced attributesList is picked up rather
		// than the old one.
		attributeAdapter = new ProductListFilterAttributeAdapter(getActivity(), attributesList, R.layout.productlist_filter_attribute_item);
		attributeAdapter.setData(attributesList);
		productliste_filter_attributeList.setAdapter(attributeAdapter);
		productliste_filter_attributeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped SolrFacetBean is passed by reference into the attribute fragment
				// shown in productlist_filterContent.
				fh.add(R.id.productlist_filterContent, new ProductList_Filter_Attribute(fh, attributesList.get(position)), getFragmentManager());
			}
		});
	}

	@OnClick({ R.id.productliste_filter_confirm, R.id.productliste_filter_cancel, R.id.productlist_filter_normal_allCategory, R.id.productliste_filter_clear })
	public void click(View view) {
		switch (view.getId()) {
		case R.id.productliste_filter_confirm:
			Logger.e("开始筛选");
			// isFilter is true when a category or any attribute is chosen. Example: empty CN3 and
			// one facet "color" with selection "red" gives {color=red} and true. With nothing
			// chosen it gives an empty map and false.
			boolean isFilter = false;
			Map<String, String> paramsMap = new HashMap<String, String>();
			if (!StringUtil.isEmpty(catgoryListBean.getChooseCN3())) {
				paramsMap.put("CN3", catgoryListBean.getChooseCN3());
				isFilter = true;
			}
			for (SolrFacetBean attr : attributesList) {
				if (!StringUtil.isEmpty(attr.getSelectedFacetName())) {
					isFilter = true;
					// Facets with the same name share one key, so the later one's selection wins.
					paramsMap.put(attr.getFacetName(), attr.getSelectedFacetName());
				}
			}

			// The map is wrapped in SerializableMap so it can travel in the message's Bundle.
			SerializableMap myMap = new SerializableMap();
			myMap.setMap(paramsMap);
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putSerializable("paramsMap", myMap);
			data.putBoolean("isFilter", isFilter);
			msg.setData(data);
			// what=1 means confirm with parameters; cancel below uses what=2 with no data.
			msg.what = 1;
			filterHandler.sendMessage(msg);
			break;
		case R.id.productliste_filter_cancel:
			filterHandler.sendEmptyMessage(2);
			break;
		case R.id.productlist_filter_normal_allCategory:
			fh.add(R.id.productlist_filterContent, categoryFragment, getFragmentManager());
			break;
		case R.id.productliste_filter_clear:
			// -1 marks no selected group or child position, matching the cleared CN3.
			catgoryListBean.setChooseCN3("");
			catgoryListBean.setSelectedChildPosition(-1);
			catgoryListBean.setSelectedGroupPosition(-1);
			productlist_filter_normal_allCategory_chooseCategory.setText("");
			for (int i = 0; i < attributesList.size(); i++) {
				attributesList.get(i).setSelectedFacetName("");
				// put on an existing key does not change the map's structure, so the values can be
				// reset while the map is being iterated.
				for (Map.Entry<Integer, Boolean> entry : attributesList.get(i).getIsSelected().entrySet()) {
					attributesList.get(i).getIsSelected().put(entry.getKey(), false);
				}
			}
			attributeAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page timing starts here and ends in onPause, so each visible period is counted once by
		// both analytics services.
		MobclickAgent.onPageStart("商品列表过滤"); // 统计页面
		StatService.onPageStart(getActivity(), getResources().getString(R.string.class_product_list_choise));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("商品列表过滤"); // 统计页面结束
		StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_product_list_choise));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Views are released before the receiver is removed; no broadcast can reach the fragment
		// after this.
		ButterKnife.reset(this);
		getActivity().unregisterReceiver(br);
	}
}
