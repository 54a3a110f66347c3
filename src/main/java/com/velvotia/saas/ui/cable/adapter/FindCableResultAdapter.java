/*
 * Binds a list of cable search results, each a map of string fields, into rows that are styled in
 * one of three ways: custom-made, in stock, or reference price only. getView reuses inflated rows
 * through a ViewHolder, fills in the name, specification and price text, and sets cableType from
 * productType and isStock. It then colours the badge, line and price to match that type. Tapping a
 * row puts that row's map into a Bundle and opens the product detail screen.
 */
package com.velvotia.saas.ui.cable.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.ui.cable.CableProductDetialActivity;
import com.velvotia.saas.utils.SerializableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FindCableResultAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The adapter keeps the caller's list by reference rather than a copy, so it must not be null;
	 * getCount calls size on it directly.
	 */
	private ArrayList<Map<String, String>> mList;
	/**
	 * Holds the entry currently being bound, and getView reassigns it on each call.
	 */
	private Map<String, String> map;
	private LayoutInflater inflater;
	// 0: custom-made, 1: in stock, 2: reference price only
	private int cableType;
	public FindCableResultAdapter(Context context,
			ArrayList<Map<String, String>> list) {
		mContext = context;
		mList = list;
		inflater = LayoutInflater.from(mContext);
	}

	public ArrayList<Map<String, String>> getList() {
		return mList;
	}

	/**
	 * Only swaps the backing reference; rows already on screen keep their content until the
	 * adapter is told that its data changed.
	 */
	public void setList(ArrayList<Map<String, String>> xhList) {
		this.mList = xhList;
	}

	public int getCount() {
		return mList.size();
	}

	/**
	 * Returns null and getItemId returns 0, so row data is read straight from mList by position in
	 * getView and in the click handler.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A new row is inflated and its views looked up only once; recycled rows get their cached
		// ViewHolder back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_cable_recycler_item, null);
			viewHolder.mProductNameTxt = (TextView) convertView
					.findViewById(R.id.product_item_name);
			viewHolder.mProductHintTxt = (TextView) convertView
					.findViewById(R.id.product_item_hint);
			viewHolder.mProductBrand = (TextView) convertView
					.findViewById(R.id.product_item_brand);
			viewHolder.mProductPriceTxt = (TextView) convertView
					.findViewById(R.id.product_item_price);
			viewHolder.mProductAddressTxt = (TextView) convertView
					.findViewById(R.id.product_item_address);
			viewHolder.mProductStockTxt = (TextView) convertView
					.findViewById(R.id.product_item_stock);
			viewHolder.mProductReferencePriceTxt = (TextView) convertView
					.findViewById(R.id.product_item_reference_price);
			viewHolder.mCustomTxt = (TextView) convertView
					.findViewById(R.id.product_item_circle);
			viewHolder.mLine = convertView.findViewById(R.id.product_item_vertical_line);
			viewHolder.mLayout = (RelativeLayout) convertView.findViewById(R.id.product_item_layout);
			viewHolder.mProductReferenceTxt = (TextView) convertView
					.findViewById(R.id.product_item_reference_layout);
			viewHolder.mPriceLayout = (LinearLayout) convertView.findViewById(R.id.product_item_price_layout);
			viewHolder.mReferencePriceLayout = (LinearLayout) convertView.findViewById(R.id.product_item_price_linearlayout);
			viewHolder.mReferencePriceValueLayout = (LinearLayout) convertView.findViewById(R.id.product_item_reference_price_layout);
			viewHolder.mProductReferenceTypePrice = (TextView) convertView.findViewById(R.id.product_item_price_txt);
			viewHolder.mPriceUnitTxt = (TextView) convertView.findViewById(R.id.product_item_price_unit);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		map = new HashMap<String, String>();
		// Points map at the list's own entry, replacing the HashMap created on the line above.
		map = mList.get(position);
		viewHolder.mProductNameTxt.setText(map.get("model"));
		// A voltage value of the literal text "null" is treated like a missing key, so only the
		// specification is shown; for example, spec "3x2.5" gives the specification label followed
		// by "3x2.5".
		if (map.containsKey("voltage")) {
			String voltage = map.get("voltage");
			if (voltage.equals("null")) {
				viewHolder.mProductHintTxt.setText(mContext.getResources()
						.getString(R.string.find_cable_specification)
						+ map.get("spec"));
			} else {
				viewHolder.mProductHintTxt.setText(mContext.getResources()
						.getString(R.string.find_cable_specification)
						+ map.get("spec")
						+ " "
						+ mContext.getResources().getString(
								R.string.find_cable_voltage) + voltage);
			}

		} else {
			viewHolder.mProductHintTxt.setText(mContext.getResources()
					.getString(R.string.find_cable_specification)
					+ map.get("spec"));
		}
		// Every row must have productType and, when productType is not "0", isStock, because
		// equals is called on these values directly.
		if (map.get("productType").equals("0")) {
			cableType = 2;
			// INVISIBLE hides the brand but keeps its space in the layout, while the price block
			// is removed with GONE.
			viewHolder.mProductBrand.setVisibility(View.INVISIBLE);
			// Both branches set the visibility of all the same views, because a recycled row may
			// still show the other type's layout.
			viewHolder.mPriceLayout.setVisibility(View.GONE);
			viewHolder.mProductReferenceTxt.setVisibility(View.VISIBLE);
			viewHolder.mReferencePriceLayout.setVisibility(View.VISIBLE);
			viewHolder.mReferencePriceValueLayout.setVisibility(View.GONE);
			viewHolder.mProductReferenceTypePrice.setText(map.get("price") + mContext.getResources()
					.getString(R.string.find_cable_unit) + map.get("stockUnit"));
			viewHolder.mProductAddressTxt.setText("——");
		} else {
			viewHolder.mProductBrand.setText(map.get("brand"));
			viewHolder.mProductPriceTxt.setText(map.get("supplierPrice"));
			viewHolder.mPriceUnitTxt.setText(
					mContext.getResources().getString(R.string.find_cable_unit) + map.get("stockUnit"));
			viewHolder.mProductAddressTxt.setText(map.get("locationProvince"));
			viewHolder.mProductReferencePriceTxt.setText(mContext.getResources()
					.getString(R.string.find_cable_money_unit) + map.get("price")
					+ mContext.getResources()
							.getString(R.string.find_cable_unit)
					+ map.get("stockUnit"));
			viewHolder.mProductBrand.setVisibility(View.VISIBLE);
			viewHolder.mPriceLayout.setVisibility(View.VISIBLE);
			viewHolder.mProductReferenceTxt.setVisibility(View.GONE);
			viewHolder.mReferencePriceLayout.setVisibility(View.GONE);
			viewHolder.mReferencePriceValueLayout.setVisibility(View.VISIBLE);
			// Any isStock value other than "1" counts as custom-made.
			if (map.get("isStock").equals("1")) {
				cableType = 1;
			} else {
				cableType = 0;
			}
		}
		// Every path above assigns cableType, so this choice never uses a value left over from the
		// previous row.
		if (cableType == 0) {
			viewHolder.mCustomTxt.setText(R.string.find_cable_custom);
			viewHolder.mCustomTxt.setTextColor(mContext.getResources().getColor(R.color.call_btn_blue));
			viewHolder.mCustomTxt.setBackgroundResource(R.drawable.cable_circle_blue_bg);
			viewHolder.mLine.setBackgroundResource(R.drawable.cable_line_blue_bg);
			viewHolder.mProductPriceTxt.setTextColor(mContext.getResources().getColor(R.color.call_btn_blue));
		} else if (cableType == 1) {
			viewHolder.mCustomTxt.setTextColor(mContext.getResources().getColor(R.color.cable_circle_green));
			viewHolder.mCustomTxt.setBackgroundResource(R.drawable.cable_circle_green_bg);
			viewHolder.mLine.setBackgroundResource(R.drawable.cable_line_green_bg);
			viewHolder.mCustomTxt.setText(R.string.find_cable_store);
			viewHolder.mProductPriceTxt.setTextColor(mContext.getResources().getColor(R.color.cable_circle_green));
		} else {
			viewHolder.mCustomTxt.setTextColor(mContext.getResources().getColor(R.color.cable_orange));
			viewHolder.mCustomTxt.setBackgroundResource(R.drawable.cable_circle_orange_bg);
			viewHolder.mLine.setBackgroundResource(R.drawable.cable_line_orange_bg);
			// In the reference case only the reference price text is coloured, since the normal
			// price layout is hidden.
			viewHolder.mProductReferenceTypePrice.setTextColor(mContext.getResources().getColor(R.color.cable_orange));
			viewHolder.mCustomTxt.setText(R.string.find_cable_reference);
		}
		// A new listener is attached on each bind so that it captures this call's position; the
		// entry is read again from mList when the row is clicked.
		viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Records an analytics event whose id and label are both "10072".
				StatService.onEvent(mContext, "10072", "10072");
				Intent in = new Intent(mContext, CableProductDetialActivity.class);
				// The map is wrapped in SerializableMap because Bundle.putSerializable needs a
				// Serializable value and the Map interface is not one.
				SerializableMap tmpmap = new SerializableMap();  
				tmpmap.setMap(mList.get(position));  
				Bundle bundle = new Bundle(); 
				// The receiving screen must read the entry back under the same "detail_map" key.
				bundle.putSerializable("detail_map", tmpmap);
				in.putExtras(bundle);
				mContext.startActivity(in);
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views so a recycled row skips findViewById lookups.
	 */
	class ViewHolder {
		private TextView mProductNameTxt, mProductHintTxt, mProductAddressTxt,
				mProductStockTxt, mProductReferencePriceTxt, mCustomTxt,
				mProductReferenceTxt, mProductReferenceTypePrice,
				mPriceUnitTxt, mProductPriceTxt, mProductBrand;
		private RelativeLayout mLayout;
		private View mLine;
		private LinearLayout mPriceLayout,mReferencePriceLayout,mReferencePriceValueLayout;
	}

}
