/*
 * Lists delivery options by name and keeps a single selection among them. setCheckedItem clears
 * every option's selected flag and then sets it on one. The flags live in the DeliveryTypeBean
 * objects themselves, so any code holding the same beans sees the choice.
 */
package com.velvotia.saas._ui.cart.adapter;

import android.content.Context;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.category.DeliveryTypeBean;

import java.util.List;

/**
 * 物流列表适配器
 */
public class LogisticsListAdapter extends CommonAdapter<DeliveryTypeBean> {

    private List<DeliveryTypeBean> deliveryTypeList;

    public LogisticsListAdapter(Context context, List<DeliveryTypeBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        deliveryTypeList = mDatas;
    }

    /**
     * All flags are cleared before indexing, so an out-of-range position throws after leaving
     * every option unselected.
     */
    public void setCheckedItem(int postion) {
        for (DeliveryTypeBean bean : deliveryTypeList)
            bean.setSelected(false);

        deliveryTypeList.get(postion).setSelected(true);
    }

    @Override
    public void convert(ViewHolder helper, DeliveryTypeBean item) {
        helper.setText(R.id.logistics_name, item.getName());
    }
}
