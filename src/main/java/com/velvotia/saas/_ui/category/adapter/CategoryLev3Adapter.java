/*
 * Shows level-3 categories three to a row. The row count is the list size divided by 3, rounded
 * up, and each row binds up to three labels from consecutive entries. Cells past the end of the
 * list are made invisible and lose their click listener. Tapping a label sends the handler a
 * Message with what = 3 and the level-3 name as obj; the parent category argument is not kept.
 */
package com.velvotia.saas._ui.category.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.jbean.category.bean.Category_Lev2;
import com.velvotia.saas.jbean.category.bean.Category_Lev3;

import java.util.List;

/**
 * Level-3 categories of one level-2 row, three labels per row. A tapped label sends message 3
 * with the level-3 name to the handler.
 */
public class CategoryLev3Adapter extends BaseAdapter {
	private static final int[] LABELS = { R.id.category_lev3_label_1, R.id.category_lev3_label_2, R.id.category_lev3_label_3 };
	private static final int[] LAYOUTS = { R.id.category_lev3_label_1_layout, R.id.category_lev3_label_2_layout, R.id.category_lev3_label_3_layout };
	private final Context mContext;
	private final List<Category_Lev3> mDatas;
	private final int mItemLayoutId;
	private final Handler mHandler;

	public CategoryLev3Adapter(Context context, List<Category_Lev3> mDatas, int itemLayoutId, Category_Lev2 parent, Handler mHandler) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
		this.mHandler = mHandler;
	}

	@Override
	public int getCount() {
		// (n + 2) / 3 rounds up: 7 categories make 3 rows with one label in the last, and an empty
		// list makes 0 rows.
		return mDatas == null ? 0 : (mDatas.size() + 2) / 3;
	}

	@Override
	public Object getItem(int position) {
		// Returns only the first category of the row.
		return mDatas.get(position * 3);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
		}
		for (int i = 0; i < 3; i++) {
			// Row 2, cell 1 maps to index 7.
			int index = position * 3 + i;
			View cell = convertView.findViewById(LAYOUTS[i]);
			TextView label = (TextView) convertView.findViewById(LABELS[i]);
			if (index < mDatas.size()) {
				final String name = mDatas.get(index).getLev3_name();
				label.setText(name);
				cell.setVisibility(View.VISIBLE);
				// A new listener is set on each bind, replacing the one a recycled row carried, so
				// a tap always sends this cell's current name.
				cell.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mHandler != null) {
							Message msg = new Message();
							msg.what = 3;
							msg.obj = name;
							mHandler.sendMessage(msg);
						}
					}
				});
			} else {
				label.setText("");
				// INVISIBLE keeps the cell's space so a partial row stays aligned, and removing
				// the listener stops a recycled row from sending a stale name.
				cell.setVisibility(View.INVISIBLE);
				cell.setOnClickListener(null);
			}
		}
		return convertView;
	}
}
