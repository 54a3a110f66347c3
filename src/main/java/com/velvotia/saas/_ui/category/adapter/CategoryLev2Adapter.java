/*
 * Binds second-level categories into list rows, each holding a nested list of its third-level
 * entries. convert sets the row name and gives the nested list a new CategoryLev3Adapter built
 * from the item's lev3 items, the item itself and the stored Handler.
 */
package com.velvotia.saas._ui.category.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.category.bean.Category_Lev2;

import java.util.List;

/**
 * 产品分类中的二级分类标签适配器
 *
 */
public class CategoryLev2Adapter extends CommonAdapter<Category_Lev2>{
	private Context mContext;
	private List<Category_Lev2> lev2Lev3List;
	private  LayoutInflater inflater;
	private Handler mHandler;

	public CategoryLev2Adapter(Context context, List<Category_Lev2> mDatas, int itemLayoutId, Handler mHandler) {
		super(context, mDatas, itemLayoutId);

		this.mContext = context;
		this.lev2Lev3List = mDatas;
		this.mHandler = mHandler;
	}

	/**
	 * Leaves mHandler null, so every CategoryLev3Adapter built by convert receives a null Handler.
	 */
	public CategoryLev2Adapter(Context context, List<Category_Lev2> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);

		this.mContext = context;
		this.lev2Lev3List = mDatas;
	}

    @Override
    public void convert(ViewHolder helper, Category_Lev2 item) {
        helper.setText(R.id.category_lev2_label, item.getLev2_name());
        // A new inner adapter is made on every bind, including when a recycled row is rebound.
        helper.setAdapterById(R.id.category_lev3_listView, new CategoryLev3Adapter(mContext, item.getLev3Items(), R.layout.category_lev3_item,item,mHandler));
    }
}
