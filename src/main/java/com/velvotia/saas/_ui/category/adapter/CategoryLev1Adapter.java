/*
 * Binds first-level category names into list rows through CommonAdapter and highlights at most one
 * selected row. convert styles each row from selectedPosition: the selected row gets a green tab
 * and blue text, every other row a white tab and black text. selectedItem changes the selection
 * and redraws the list.
 */
package com.velvotia.saas._ui.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.category.bean.PrtCatgory;
import com.velvotia.saas.utils.LogcatUtil;

import java.util.List;

/**
 * 产品分类中一级标签适配器
 *
 */
public class CategoryLev1Adapter extends CommonAdapter<PrtCatgory>{

	private List<PrtCatgory> categoryList;
	/**
	 * -1 matches no row, so nothing is highlighted until selectedItem is called.
	 */
	private int selectedPosition = -1;
	private LayoutInflater inflater;

	public CategoryLev1Adapter(Context context, List<PrtCatgory> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.categoryList = mDatas;
	}

	@Override
	public void convert(ViewHolder helper, PrtCatgory item) {

		helper.setText(R.id.category_lev1_label, item.getCatgoryName());

		// 设置条目中标签的背景
		if (selectedPosition == helper.getPosition()) {
			// The selected first row takes its own bottom-border drawable; any other selected row
			// takes the plain bottom border.
			if (helper.getPosition() == 0) {
				helper.setRLBackgroundResource(R.id.ll_category_lev1_label, R.drawable.listview_lev1_first_bottom_border);
				helper.setTextBackgroundResource(R.id.tv_bg_category, R.drawable.category_bg_green);
			} else{
				helper.setRLBackgroundResource(R.id.ll_category_lev1_label, R.drawable.listview_bottom_border);
				helper.setTextBackgroundResource(R.id.tv_bg_category, R.drawable.category_bg_green);
			}
			helper.setTextColor(R.id.category_lev1_label, Color.parseColor("#4694FB"));
		} else {
			helper.setRLBackgroundResource(R.id.ll_category_lev1_label, R.drawable.listview_bottom_right_border);
			helper.setTextBackgroundResource(R.id.tv_bg_category, R.drawable.category_bg_white);
			helper.setTextColor(R.id.category_lev1_label, Color.parseColor("#000000"));
		}

	}

	/**
	 * Stores the position without a range check and redraws; a position outside the list simply
	 * highlights nothing.
	 */
	public void selectedItem(int position) {
		this.selectedPosition = position;
		LogcatUtil.i("CategoryLev1Adapter =" + position);
		notifyDataSetChanged();
	}


}
