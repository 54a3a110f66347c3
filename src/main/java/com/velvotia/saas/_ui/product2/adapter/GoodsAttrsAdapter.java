/*
 * Feeds a grid with FilterGridviewBean values, one single-line TextView per value, coloured by
 * each bean's checked flag. The caller keeps the full value list and calls
 * notifyDataSetChanged(boolean, List) to show either all of it or only a folded preview.
 */
package com.velvotia.saas._ui.product2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvotia.saas._ui.product2.bean.FilterGridviewBean;

import java.util.ArrayList;
import java.util.List;

/** Grid of one attribute's values; checked values are drawn highlighted. */
public class GoodsAttrsAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The list currently shown. After a folded redraw it is a copy of the first three items, not
	 * the caller's list, so later changes to the caller's list reach the grid only on the next
	 * redraw.
	 */
	private List<FilterGridviewBean> list;

	public GoodsAttrsAdapter(Context context, List<FilterGridviewBean> list) {
		this.context = context;
		this.list = list;
	}

	/** Redraws with the first three values when folded, otherwise with all of them. */
	public void notifyDataSetChanged(boolean isFold, List<FilterGridviewBean> all) {
		// Example: folded with five values, a copy of items 0 to 2 is shown; folded with two
		// values, or unfolded, the given list itself is shown.
		list = !isFold || all.size() <= 3 ? all : new ArrayList<FilterGridviewBean>(all.subList(0, 3));
		notifyDataSetChanged();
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
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(context);
			// 8 dp of padding, e.g. 16 px at density 2.
			int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
			tv.setPadding(pad, pad, pad, pad);
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine(true);
			tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		FilterGridviewBean bean = list.get(position);
		tv.setText(bean.getValue());
		tv.setTextColor(bean.isChecked() ? Color.WHITE : Color.parseColor("#333333"));
		tv.setBackgroundColor(bean.isChecked() ? Color.parseColor("#4694FB") : Color.parseColor("#F2F2F2"));
		return tv;
	}
}
