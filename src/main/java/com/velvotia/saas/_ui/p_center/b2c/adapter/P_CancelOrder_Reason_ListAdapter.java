/*
 * Shows the cancel-order reasons as a single-choice list. A row is drawn checked only when its
 * position equals checkedPosition. When the last reason is the checked one, its text input is
 * shown and kept so getOtherReason can read it. setChecked only stores the position, so the marks
 * change once the rows are drawn again.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.saas.R;

/**
 * 取消订单界面使用Adapter
 * 
 */
public class P_CancelOrder_Reason_ListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private String[] reasonArr = null;
	/**
	 * Starts at 0, so the first reason is checked until setChecked is called.
	 */
	private int checkedPosition = 0;
	private ViewHolder holder;
	private EditText otherEditText;

	public P_CancelOrder_Reason_ListAdapter(Context context, String[] reasonArr) {
		mContext = context;
		this.reasonArr = reasonArr;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return reasonArr.length;
	}

	@Override
	public Object getItem(int position) {
		return reasonArr[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			// A recycled row already carries its ViewHolder as its tag, set when it was inflated
			// below.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.p_cancel_order_reason_listitem, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.p_cancel_order_reason_image);
			holder.text = (TextView) convertView.findViewById(R.id.p_cancel_order_reason_text);
			holder.editText = (EditText) convertView.findViewById(R.id.p_cancel_order_other_editText);
			convertView.setTag(holder);
		}

		// A recycled row's image and input visibility are reset in every case below, so no state
		// carries over from its earlier position.
		holder.text.setText(reasonArr[position]);

		// the last reason is "other" and shows a free-text input when checked
		if (position == checkedPosition) {
			holder.image.setImageResource(R.drawable.global_checkboxs_checked);
			if (position == getCount() - 1) {
				holder.editText.setVisibility(View.VISIBLE);
				// The input of the checked last row is kept, so getOtherReason reads from the view
				// bound most recently in that state.
				otherEditText = holder.editText;
			} else {
				holder.editText.setVisibility(View.GONE);
			}
		} else {
			holder.image.setImageResource(R.drawable.global_checkbox);
			holder.editText.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView image;
		TextView text;
		EditText editText;
	}

	/**
	 * Reads the input of the "other" row as last bound while checked; it is null until that row is
	 * bound checked.
	 */
	public String getOtherReason() {
		return otherEditText.getEditableText().toString();
	}

	/**
	 * Rows that are already drawn keep their old checkbox until getView runs for them again.
	 */
	public void setChecked(int position) {
		this.checkedPosition = position;
	}

	public int getCheckedPosition() {
		return this.checkedPosition;
	}

}
