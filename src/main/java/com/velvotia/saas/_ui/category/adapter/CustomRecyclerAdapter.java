/*
 * Flattens the brand groups of a BrandCategoryResultBean into RecyclerView rows, marking each
 * position as header, brand or empty placeholder in arrays built once by the constructor.
 * Positions are counted as if mDatas holds, for each group in the map's iteration order, a header
 * slot followed by the group's brands, or one slot for an empty group. Brand rows read mDatas at
 * their own position. mTitles must list the group keys in that same order.
 */
package com.velvotia.saas._ui.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.category.bean.BrandCategoryResultBean;
import com.velvotia.saas._ui.category.bean.BrandListBean;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.ui.product.activity.ActivityProduct;
import com.velvotia.saas.utils.SerializableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Brand list of the category screen: for each group of the result a header row with the group
 * key, then its brands (or one "暂无品牌" row for an empty group). A tapped brand opens the
 * product list searched by that brand.
 */
public class CustomRecyclerAdapter extends RecyclerView.Adapter<CustomRecyclerAdapter.Holder> {
	/**
	 * BRAND is 0, so every position the constructor does not mark is a brand row.
	 */
	private static final int BRAND = 0, HEADER = 1, EMPTY = 2;
	private final Context mContext;
	private final List<BrandListBean> mDatas;
	private final List<String> mTitles;
	private final int[] kinds;
	/**
	 * Group index, set only for header rows.
	 */
	private final int[] sections;
	private final int[] headerPositions;

	public CustomRecyclerAdapter(Context context, List<BrandListBean> mDatas, BrandCategoryResultBean modle, List<String> titles) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.mTitles = titles;
		kinds = new int[mDatas.size()];
		sections = new int[mDatas.size()];
		List<ArrayList<BrandListBean>> groups = new ArrayList<ArrayList<BrandListBean>>(modle.getCategoryInfo().values());
		headerPositions = new int[groups.size()];
		int pos = 0;
		// Example: group sizes 2, 0 and 3 give headers at 0, 3 and 5 and the placeholder at 4. The
		// loop stops once positions reach the row count.
		for (int s = 0; s < groups.size() && pos < kinds.length; s++) {
			headerPositions[s] = pos;
			kinds[pos] = HEADER;
			sections[pos] = s;
			if (groups.get(s).isEmpty() && pos + 1 < kinds.length) {
				kinds[pos + 1] = EMPTY;
			}
			// An empty group still takes two rows, its header and its placeholder.
			pos += 1 + Math.max(1, groups.get(s).size());
		}
	}

	/** Row position of the header of the side bar's letter (A-Z, then "#") or of the next group key after it. */
	public int getPositionSecction(int section) {
		// With no groups the list top is returned.
		if (headerPositions.length == 0) {
			return 0;
		}
		String letter = String.valueOf((char) ('A' + section));
		int s = section < 26 ? 0 : headerPositions.length - 1;
		// Index 26 starts at the last group. Otherwise the walk moves on while the key sorts
		// before the letter, ignoring case, and stops at the last title or header. With titles A,
		// C, F, letter B stops at C.
		while (s < mTitles.size() - 1 && s < headerPositions.length - 1 && mTitles.get(s).compareToIgnoreCase(letter) < 0) {
			s++;
		}
		return headerPositions[s];
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_customrecycleradapter, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		int kind = kinds[position];
		holder.title.setVisibility(kind == HEADER ? View.VISIBLE : View.GONE);
		holder.row.setVisibility(kind == HEADER ? View.GONE : View.VISIBLE);
		// Clears a handler left from a brand row when the holder is reused for a header or
		// placeholder.
		holder.row.setOnClickListener(null);
		if (kind == HEADER) {
			holder.title.setText(mTitles.get(sections[position]));
		} else if (kind == EMPTY) {
			// The logo is turned back on for brand rows below, because one holder can serve both
			// kinds.
			holder.logo.setVisibility(View.GONE);
			holder.name.setText("暂无品牌");
		} else {
			final BrandListBean bean = mDatas.get(position);
			holder.name.setText(bean.getBrandName());
			holder.logo.setVisibility(View.VISIBLE);
			Picasso.with(mContext).load(ApplicationGlobal._appUrl + bean.getBrandLogo()).into(holder.logo);
			holder.row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> params = new HashMap<String, String>();
					// The "keywords=" prefix is part of the value itself; SerializableMap carries
					// the map through the Bundle to ActivityProduct.
					params.put("keywords", "keywords=" + bean.getBrandName());
					SerializableMap myMap = new SerializableMap();
					myMap.setMap(params);
					Bundle bundle = new Bundle();
					bundle.putSerializable("paramsMap", myMap);
					Intent intent = new Intent(mContext, ActivityProduct.class);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
		}
	}

	static class Holder extends RecyclerView.ViewHolder {
		final TextView title, name;
		final View row;
		final ImageView logo;

		Holder(View v) {
			super(v);
			title = (TextView) v.findViewById(R.id.item_customrecycler_title);
			row = v.findViewById(R.id.item_customrecycler_row);
			logo = (ImageView) v.findViewById(R.id.item_customrecycler_logo);
			name = (TextView) v.findViewById(R.id.item_customrecycler_name);
		}
	}
}
