package com.velvotia.saas._ui.product2.adapter;

import android.content.Context;

import com.velvotia.saas._ui.product.adapter.ProductList_Filter_CategoryAdapter2;

import java.util.List;

/** Filter popup list: attribute names as groups, their values as children. */
public class FilterListAdapter extends ProductList_Filter_CategoryAdapter2 {
	public FilterListAdapter(Context context, List<String> groupList, List<List<String>> itemList) {
		super(context, groupList, itemList);
	}
}
