/*
 * Shows each condition string as a centred blue TextView ending in " ×", reusing a recycled view
 * when the grid passes one. setList only swaps the reference, so the owner must call
 * notifyDataSetChanged afterwards for the grid to redraw.
 */
package com.velvotia.saas.ui.cable.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Chips of the chosen cable search conditions; tapping one removes it (done by the owner). */
public class CableConditionAdapter extends BaseAdapter {
	private final Context context;
	private List<String> list;

	public CableConditionAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid asks for no items until a list is set.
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
			// Converts 6 dp of padding to pixels by screen density, so a density of 2.0 gives 6 ×
			// 2.0 = 12 px; the cast truncates any fraction.
			int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
			tv = new TextView(context);
			tv.setPadding(pad, pad, pad, pad);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.parseColor("#4694FB"));
			tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		tv.setText(list.get(position) + " ×");
		return tv;
	}
}
