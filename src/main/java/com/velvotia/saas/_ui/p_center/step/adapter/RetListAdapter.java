/*
 * Binds footprint records to rows of the product-attention layout, reusing recycled rows. setData
 * swaps the list and addData appends to it, but neither notifies the list view, so the caller must
 * call notifyDataSetChanged afterwards.
 */
package com.velvotia.saas._ui.p_center.step.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.step.bean.RetListBean;

import java.util.List;

/** Footprint rows: product title, price and brand. Taps are handled by the list's owner. */
public class RetListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private List<RetListBean> list;

	public RetListAdapter(Context ctx, List<RetListBean> list, Handler mHandler) {
		this.inflater = LayoutInflater.from(ctx);
		this.list = list;
	}

	public void setData(List<RetListBean> list) {
		this.list = list;
	}

	public void addData(List<RetListBean> more) {
		// Appends into the list object last passed in, so the caller's list changes too.
		list.addAll(more);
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
		// Ids are positions, so they change whenever rows are inserted before an item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.p_center_attention_product_item, parent, false);
		}
		RetListBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_attention_prtTitle)).setText(bean.getPrtTitle());
		((TextView) convertView.findViewById(R.id.tv_attention_price)).setText("¥" + bean.getPrice());
		((TextView) convertView.findViewById(R.id.tv_attention_brandName)).setText(bean.getBrandName());
		// The shared layout's tv_norms_attention_product view is hidden on every bind, including
		// on recycled rows.
		convertView.findViewById(R.id.tv_norms_attention_product).setVisibility(View.GONE);
		return convertView;
	}
}
