/*
 * Shows one group of product attribute values as single-choice check boxes, wrapped into rows that
 * fit the screen width. setData builds one box per value and tags it with its list index, so box
 * order, tag and skuList position match. Clicks and setSelectedItem keep at most one box checked
 * and report its index, or -1 for none, to the listener, which must be set beforehand. setNewData
 * greys out values missing from a given list, and revertUI undoes that.
 */
package com.velvotia.saas._ui._widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.velvotia.saas.R;
import com.velvotia.saas.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：选择sku属性(每组属性的选择标识)
 */
public class SkuItemViews extends LinearLayout implements View.OnClickListener {
	private Context mContext;
	private LinearLayout mainLinearlayout;
	/** 选择sku属性集合 */
	@SuppressLint("UseSparseArrays")
	private List<String> skuList = new ArrayList<String>();
	private LayoutInflater mLayoutInflater;
	private int totalWidth;
	/** item 缺省位置 */
	private int mSelectPosition = -1;
	/** 选择监听接口 */
	public OnSelectListener mOnSelectListener;
	private List<CheckBox> mItemViews = new ArrayList<CheckBox>();

	public interface OnSelectListener {
		public void onSelect(int selectPosition);
	}

	public SkuItemViews(Context context) {
		super(context);
	}

	public SkuItemViews(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<String> list) {
		this.skuList = list;
		initSkuView();
	}

	/**
	 * 根据sku值，选中对应的属性
	 * @param skuAttr
	 */
	public void setSelectedItem(String skuAttr) {
		// indexOf gives -1 for a value not in the list, which unchecks every box.
		mSelectPosition = skuList.indexOf(skuAttr);
		for (CheckBox cb : mItemViews) {
			cb.setChecked(cb.getTag().equals(mSelectPosition));
		}
		mOnSelectListener.onSelect(mSelectPosition);
	}

	public void setOnSelectListener(OnSelectListener l) {
		mOnSelectListener = l;
	}

	/**
	 * 获取已选择的属性
	 * @return skuAttr
	 */
	public String getSelectedItem() {
		return mSelectPosition == -1 ? "" : skuList.get(mSelectPosition);
	}

	/**
	 * 创建sku选择属性子view
	 */
	private void initSkuView() {
		// The row container comes from a layout inflated into this view; a null or empty list
		// leaves it without rows.
		View view = mLayoutInflater.inflate(R.layout.view_single_select_chk,this);
		mainLinearlayout = (LinearLayout) view.findViewById(R.id.single_select_root);
		if (skuList == null || skuList.size() == 0) {
			return;
		}

		LinearLayout childLinearLayout = getNewRow();
		int width;
		
		for (int i = 0; i < skuList.size(); i++) {
			View itemView = mLayoutInflater.inflate(R.layout.item_single_select, null);
			CheckBox chk = (CheckBox) itemView.findViewById(R.id.single_select_chk);
			chk.setText(skuList.get(i));
			chk.setTag(i);
			chk.setOnClickListener(this);

			// Unspecified specs let the item report its natural width before it is attached
			// anywhere.
			measureView(itemView);
			width = itemView.getMeasuredWidth();
			// Rows wrap at screen width minus 80. With a limit of 1000 and items 400, 400 and 300
			// wide, the third item brings the total to 1100. The first row is then closed with two
			// items, and the new row starts with a total of 300.
			totalWidth += width;

			// 超出一行宽度时换行
			if (totalWidth > ViewUtil.getScreenWidth(mContext)-80) {
				mainLinearlayout.addView(childLinearLayout);
				totalWidth = width;
				childLinearLayout = getNewRow();
			}
			mItemViews.add(chk);
			childLinearLayout.addView(itemView);
		}
		mainLinearlayout.addView(childLinearLayout);
	}

	/**
	 * 创建sku选择属性的水平线性布局
	 * @return childLinearLayout
	 */
	private LinearLayout getNewRow() {
		LinearLayout llytRow = new LinearLayout(mContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		llytRow.setOrientation(LinearLayout.HORIZONTAL);
		llytRow.setLayoutParams(lp);

		return llytRow;
	}

	public void measureView(View v) {
		if (v == null)
			return;
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);
	}

	/**
	 * 属性被点击时选中/取消
	 */
	@Override
	public void onClick(View v) {
		// Clicking the selected box again clears the selection. The tag is an Integer, so equals
		// compares it with the boxed position.
		mSelectPosition = v.getTag().equals(mSelectPosition) ? -1
				: Integer.parseInt(v.getTag().toString()); 
		for (CheckBox cb : mItemViews) {
			cb.setChecked(cb.getTag().equals(mSelectPosition));
		}
		mOnSelectListener.onSelect(mSelectPosition);
	}

	/**
	 * 已选定规格属性后，禁用不在新集合中的属性
	 * @param newAttrs
	 */
	public void setNewData(List<String> newAttrs) {
		List<String> temp = new ArrayList<String>();
		temp.addAll(skuList);
		// remove drops one matching entry per value, leaving only values absent from newAttrs;
		// e.g. skuList [S, M, L] with newAttrs [M] disables S and L.
		for(String s:newAttrs)
		{
			temp.remove(s);
		}
		for (int i = 0; i < temp.size(); i++) {
			mItemViews.get(skuList.indexOf(temp.get(i))).setTextColor(Color.rgb(166, 166, 166));
			mItemViews.get(skuList.indexOf(temp.get(i))).setEnabled(false);
		}
	}

	public void revertUI() {
		for (CheckBox cb : mItemViews) {
			cb.setEnabled(true);
			cb.setTextColor(getResources().getColor(R.color.sku_item_color));
		}
	}
}
