/*
 * Splits each entry at its first colon into the two TextViews of a reused item_sku row.
 */
package com.velvotia.saas._ui.home.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvotia.saas.R;

import java.util.List;

/**
 * Rows of the SKU dialog, one per SKU attribute. An entry "name:value" shows both parts, any other
 * entry only its text.
 */
public class SkuResultAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> list;

	public SkuResultAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sku, parent, false);
		}
		// String.valueOf turns a null entry into the text "null" instead of throwing.
		String item = String.valueOf(list.get(position));
		// Only the first colon splits: "Size:XL:long" gives "Size:" and "XL:long", and the colon
		// stays with the first part.
		int i = item.indexOf(':');
		((TextView) convertView.findViewById(R.id.tv1)).setText(i < 0 ? item : item.substring(0, i + 1));
		((TextView) convertView.findViewById(R.id.tv2)).setText(i < 0 ? "" : item.substring(i + 1));
		// Both TextViews are set on every call, so a recycled row never keeps the previous entry's
		// text.
		return convertView;
	}
}
