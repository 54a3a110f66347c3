/*
 * Lists cable search results, one row per CableResultItemBean showing its model, voltage, spec and
 * price. Row views are recycled, with a ViewHolder kept in each view's tag. Each row's button
 * opens CableDetailsActivity for that item's product.
 */
package com.velvotia.saas.ui.findpower;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.ui.cable.bean.CableResultItemBean;

import java.util.ArrayList;
import java.util.List;

/** 
 * 电线搜索结果
 */

public class NewFindCableResultAdapter extends BaseAdapter {
	
	private Context mContext;

	private LayoutInflater inflater;

	/**
	 * Kept as passed in, not copied. getCount reads its size and getView indexes it by position,
	 * so it must not be null.
	 */
	private List<CableResultItemBean> mList;


	public NewFindCableResultAdapter(Context mContext, List<CableResultItemBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
		inflater = LayoutInflater.from(mContext);
	}
	

	public List<CableResultItemBean> getList() {
		return mList;
	}

	/**
	 * Swaps the backing list without calling notifyDataSetChanged. The caller has to trigger a
	 * refresh for the new rows to appear.
	 */
	public void setList(ArrayList<CableResultItemBean> list) {
		this.mList= list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflation and findViewById run only when the list gives no recycled row. The holder
		// saved as the tag lets later binds of that row skip the lookups.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_findcable, null);

			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.model = (TextView) convertView.findViewById(R.id.model);
			viewHolder.length = (TextView) convertView.findViewById(R.id.length);
			viewHolder.money = (TextView) convertView.findViewById(R.id.money);
			viewHolder.bt_price = (Button) convertView.findViewById(R.id.bt_price);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		// The TextView names do not match their content: name shows the model, model shows the
		// voltage, and length shows the spec.
		viewHolder.name.setText(mList.get(position).getModel());
		viewHolder.model.setText(mList.get(position).getVoltage());
		viewHolder.length.setText(mList.get(position).getSpec());
		viewHolder.money.setText(mList.get(position).getpPrice());
		// A new listener is set on every bind, so a recycled row's button follows its current
		// position and not the one it was first built for.
		viewHolder.bt_price.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//查看电价
				mContext.startActivity(new Intent(mContext,CableDetailsActivity.class)
				.putExtra("cableProductId", mList.get(position).getCableProductId())
				.putExtra("pageNum", "1")
				.putExtra("rows", "10")
				.putExtra("model_a", mList.get(position).getModel())
				.putExtra("spec_a", mList.get(position).getSpec())
				.putExtra("voltage_a", mList.get(position).getVoltage())
				);
			}
		});
		
		return convertView;
	}

	/**
	 * Holds the five child views of one item_findcable row, looked up once at inflation.
	 */
	class ViewHolder {
		private TextView name;
		private TextView model;
		private TextView length;
		private Button bt_price;
		private TextView money;
	}


}
