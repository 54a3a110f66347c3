/*
 * Builds one CheckBox per entry and sets its check from a static map of positions to states. Each
 * constructor call replaces that map and seeds it from the entries' flags, so getIsChecked hands
 * other code the newest adapter's state. Code that toggles a position there must call
 * notifyDataSetChanged so that getView redraws it.
 */
package com.velvotia.saas.ui.cable.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Brand check boxes of the cable finder. Each entry map holds "value" (the brand name) and
 * "brand_checked"; the checked state per position is kept in getIsChecked().
 */
public class BrandGridViewAdapter extends BaseAdapter {
	/**
	 * Static, so all instances share it and it outlives the adapter; keys are list positions.
	 */
	private static HashMap<Integer, Boolean> isChecked = new HashMap<Integer, Boolean>();
	private final Context context;
	private final ArrayList<Map<String, Object>> list;

	public BrandGridViewAdapter(Context context, ArrayList<Map<String, Object>> list) {
		this.context = context;
		this.list = list;
		isChecked = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			// Boolean.TRUE.equals treats a missing or non-Boolean brand_checked value as unchecked
			// instead of throwing.
			isChecked.put(i, Boolean.TRUE.equals(list.get(i).get("brand_checked")));
		}
	}

	public static HashMap<Integer, Boolean> getIsChecked() {
		return isChecked;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			holder.mCheck = new CheckBox(context);
			// Neither clickable nor focusable, so a tap reaches the grid's item click handling
			// instead of toggling the box itself.
			holder.mCheck.setClickable(false);
			holder.mCheck.setFocusable(false);
			holder.mCheck.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			convertView = holder.mCheck;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mCheck.setText(String.valueOf(list.get(position).get("value")));
		holder.mCheck.setChecked(Boolean.TRUE.equals(isChecked.get(position)));
		return convertView;
	}

	public static class ViewHolder {
		public CheckBox mCheck;
	}
}
