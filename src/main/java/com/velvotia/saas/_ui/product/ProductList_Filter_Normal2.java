/*
 * Fragment listing a store's categories as a two-level expandable list. initDatas builds groups
 * from level-1 categories and children from level-2 categories whose parent id matches, keeping
 * names and ids in parallel lists. initUI attaches the adapter, and initListener wires the clicks.
 * A tapped child sends its id, and the all-store label sends an empty id, in a "CI" extra on the
 * "ProductList_Filter_Normal.updateAttribute" broadcast. Only one group is kept expanded at a
 * time.
 */
package com.velvotia.saas._ui.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.product.adapter.ProductList_Filter_CategoryAdapter2;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.product.ShopFrontCatgoyr;
import com.velvotia.saas.jbean.product.ShopProductListResultBean;
import com.velvotia.saas.utils.LogcatUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProductList_Filter_Normal2 extends RootBaseFragment {

	@InjectView(R.id.product_store_categoryList)
	ExpandableListView product_store_categoryList;
	@InjectView(R.id.product_all_store)
	TextView product_all_store;

	/**
	 * Level-1 names, in the same order as mGroupDataID and as the adapter's groups.
	 */
	private List<String> groupData;
	/**
	 * Level-2 names, parallel to mGroupDataID2 (parent ids) and mGroupDataID4 (own ids).
	 */
	private List<String> groupData2;
	/**
	 * Scratch list holding the children of the group being built; it is cleared for each group.
	 */
	private List<String> groupData3;
	/**
	 * One child-name list per group, indexed like groupData; childDataID holds the matching ids at
	 * the same positions.
	 */
	private List<List<String>> childData;
	private List<List<String>> childDataID;
	/**
	 * These id lists are created once with the fragment and are only appended to by initDatas,
	 * while the name lists are recreated on each call.
	 */
	private List<String> mGroupDataID = new ArrayList<String>();
	private List<String> mGroupDataID2 = new ArrayList<String>();
	private List<String> mGroupDataID3 = new ArrayList<String>();
	private List<String> mGroupDataID4 = new ArrayList<String>();
	private int sign = 0;

	ProductList_Filter_FragmentHelper fh;

	private List<ShopFrontCatgoyr> shopFrontCatgoyrList;
	private ProductList_Filter_CategoryAdapter2 categoryAdapter2;
	private Handler filterHandler;
	private ShopProductListResultBean shopProductListResultBean;

	@SuppressLint("ValidFragment")
	public ProductList_Filter_Normal2(ProductList_Filter_FragmentHelper fh, List<ShopFrontCatgoyr> shopFrontCatgoyrList, ShopProductListResultBean shopProductListResultBean, Handler filterHandler) {
		super();
		this.fh = fh;
		this.shopFrontCatgoyrList = shopFrontCatgoyrList;
		this.filterHandler = filterHandler;
		this.shopProductListResultBean = shopProductListResultBean;
	}

	public ProductList_Filter_Normal2() {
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
		View view = inflater.inflate(R.layout.productlist_filter_normal2, container, false);
		ButterKnife.inject(this, view);
		// Data must be built before initUI hands it to the adapter, and initListener comes last
		// because the expand listener reads categoryAdapter2.
		initDatas();
		initUI();
		initListener();
		return view;
	}

	private void initListener() {

		product_all_store.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("ProductList_Filter_Normal.updateAttribute");
				// The empty "CI" stands for the whole store; no "what" extra is set.
				intent.putExtra("CI", "");
				getActivity().sendBroadcast(intent);
			}
		});

		product_store_categoryList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {
				// childDataID has the same shape as childData, so the tapped position maps
				// straight to the child's id.
				final String idChild = childDataID.get(groupPosition).get(childPosition);
				getProductByCategoryStoreChild(idChild);
				// Returning false leaves the list's default child-click handling in place.
				return false;
			}
		});

		product_store_categoryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int i) {
				// Every other group is collapsed, so at most one stays open.
				for (int j = 0; j < categoryAdapter2.getGroupCount(); j++) {
					if (j != i) {
						product_store_categoryList.collapseGroup(j);
					}
				}
			}
		});

		product_store_categoryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				boolean flag = false;
				product_store_categoryList.setSelectedGroup(groupPosition);
				// A group with no children consumes the click by returning true, so it never
				// expands; otherwise the list toggles it as usual.
				if (childData.get(groupPosition).isEmpty()) {
					flag = true;
				} else {
					categoryAdapter2.notifyDataSetChanged();
				}
				return flag;
			}
		});
	}

	private void getProductByCategoryStoreChild(String id) {

		Intent intent = new Intent();
		intent.setAction("ProductList_Filter_Normal.updateAttribute");
		intent.putExtra("what", "2");
		intent.putExtra("CI", id);
		// Sent through the application context with what="2", which the filter panel's receiver
		// treats as a redraw.
		getActivity().getApplicationContext().sendBroadcast(intent);

	}

	private void initDatas() {

		groupData = new ArrayList<String>();
		groupData2 = new ArrayList<String>();
		groupData3 = new ArrayList<String>();
		childData = new ArrayList<List<String>>();
		childDataID = new ArrayList<List<String>>();

		// Nothing is built unless the result bean is non-null and categories exist; the groups
		// then stay empty and initUI expands nothing.
		if (shopProductListResultBean != null && shopFrontCatgoyrList.size() > 0) {
			for (int i = 0; i < shopFrontCatgoyrList.size(); i++) {
				// Categories at any level other than 1 or 2 are skipped.
				if (shopFrontCatgoyrList.get(i).getCatLevel() == 1) {
					groupData.add(shopFrontCatgoyrList.get(i).getCatName());
					mGroupDataID.add(shopFrontCatgoyrList.get(i).getId());
				} else if (shopFrontCatgoyrList.get(i).getCatLevel() == 2) {
					groupData2.add(shopFrontCatgoyrList.get(i).getCatName());
					mGroupDataID2.add(shopFrontCatgoyrList.get(i).getpId());
					mGroupDataID4.add(shopFrontCatgoyrList.get(i).getId());
				}
			}
			// Example: A(id 10), B(id 20), a1(pId 10, id 11), b1(pId 20, id 21), a2(pId 10, id 12)
			// gives childData [[a1, a2], [b1]] and childDataID [[11, 12], [21]]. Each group scans
			// every level-2 entry.
			for (int j = 0; j < mGroupDataID.size(); j++) {
				groupData3.clear();
				mGroupDataID3.clear();
				for (int k = 0; k < mGroupDataID2.size(); k++) {
					if (mGroupDataID2.get(k).equals(mGroupDataID.get(j))) {
						groupData3.add(groupData2.get(k));
						mGroupDataID3.add(mGroupDataID4.get(k));
					}
				}

				// Copies are needed because the scratch lists are cleared on the next group.
				List<String> map = new ArrayList<String>();
				map.addAll(groupData3);
				LogcatUtil.i("map = " + map);
				childData.add(map);

				List<String> mapID = new ArrayList<String>();
				mapID.addAll(mGroupDataID3);

				LogcatUtil.i("mapID = " + mapID);

				childDataID.add(mapID);

				LogcatUtil.i("childDataID = " + childDataID);

			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initUI() {

		// The activity is held through a WeakReference.
		categoryAdapter2 = new ProductList_Filter_CategoryAdapter2(groupData, childData, new WeakReference<Activity>(getActivity()), null);
		categoryAdapter2.setData(groupData, childData);
		product_store_categoryList.setAdapter(categoryAdapter2);

		// 默认第一组展开显示
		if (categoryAdapter2.getGroupCount() > 0) {
			// Only the first group opens by default, and only if there is at least one group.
			product_store_categoryList.expandGroup(0);
		}
		// 去掉expandablelistview默认显示的向下箭头。
		product_store_categoryList.setGroupIndicator(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page timing starts here and ends in onPause.
		StatService.onPageStart(getActivity(), getResources().getString(R.string.class_product_list_choise));
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_product_list_choise));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the injected views when the fragment's view is destroyed.
		ButterKnife.reset(this);
	}
}
