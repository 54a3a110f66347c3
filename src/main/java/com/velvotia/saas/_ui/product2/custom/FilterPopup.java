/*
 * Full-screen popup that lists filter attributes in an expandable list, with one group per
 * attribute name and that attribute's values as its children. The constructor flattens the
 * incoming beans into parallel group and child lists for FilterListAdapter. It also dismisses on
 * the back key or a tap on the popup_goods_noview area, and sets up the window. showFilterPopup
 * toggles the popup, showing it under an anchor or dismissing it if it is already up.
 */
package com.velvotia.saas._ui.product2.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.product2.adapter.FilterListAdapter;
import com.velvotia.saas._ui.product2.bean.ResultBean;
import com.velvotia.saas.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterPopup extends PopupWindow {

	private View contentView, goodsNoView;
	private Context context;
	private ExpandableListView selectionList;
	private TextView filterReset, filterSure;
	private FilterListAdapter mAdapter;
	/**
	 * groupList and itemList stay index-aligned: position i in each comes from itemData element i.
	 */
	private List<String> childList = new ArrayList<String>(), groupList = new ArrayList<String>();
	private List<List<String>> itemList;
	private List<ResultBean.AttributesListBean> filterList;

	@SuppressLint("InflateParams")
	public FilterPopup(Context context, final List<ResultBean.AttributesListBean> itemData) {
		this.context = context;
		this.filterList = itemData;
		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_filter, null);
		goodsNoView = contentView.findViewById(R.id.popup_goods_noview);
		selectionList = (ExpandableListView) contentView.findViewById(R.id.selection_list);
		filterReset = (TextView) contentView.findViewById(R.id.filter_reset);
		filterSure = (TextView) contentView.findViewById(R.id.filter_sure);

		int data_size = itemData.size();
		itemList = new ArrayList<List<String>>();
		for (int i = 0; i < data_size; i++) {
			// A fresh list for each attribute, so every group owns its own children instead of
			// sharing one list.
			childList = new ArrayList<String>();
			groupList.add(itemData.get(i).getFacetCName());
			childList.addAll(itemData.get(i).getFacetValue());
			itemList.add(childList);
		}

		mAdapter = new FilterListAdapter(context, groupList, itemList);
		selectionList.setAdapter(mAdapter);
		//not show group indicator icon left
		selectionList.setGroupIndicator(null);
		//expand the first group by default
		selectionList.expandGroup(0);

		selectionList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				LogcatUtil.i("onGroupClick ********");
				// Returning true consumes the click, so tapping a group whose attribute name is
				// empty does not expand or collapse it; named groups keep the default toggle.
				return itemData.get(groupPosition).getFacetCName().isEmpty();
			}
		});

		goodsNoView.setOnClickListener(new CancelOnClickListener());
		contentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dismiss();
					}
				}
				// Every key event is consumed here, not only back, so none reaches other handlers
				// while this view has focus.
				return true;
			}
		});

		filterSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// The transparent background leaves only the inflated layout visible, and focusable lets
		// the window receive the back key.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setFocusable(true);
		this.setOutsideTouchable(false);
		this.update();
	}

	/**
	 * Lets a host forward key events: back on key-down dismisses, every key is reported as
	 * handled, and the given context replaces the stored one.
	 */
	public boolean onKeyDown(Context context, int keyCode, KeyEvent event) {
		this.context = context;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				dismiss();
			}
		}
		return true;
	}

	/**
	 * Shows the popup below parent and refreshes the adapter, or dismisses it if it is already
	 * showing.
	 */
	public void showFilterPopup(View parent, List<ResultBean.AttributesListBean> dataFilterPopup) {
		if (!isShowing()) {
			showAsDropDown(parent);
			// update the listview's content
			mAdapter.notifyDataSetChanged();
		} else {
			dismiss();
		}
	}

	public class CancelOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	}

}
