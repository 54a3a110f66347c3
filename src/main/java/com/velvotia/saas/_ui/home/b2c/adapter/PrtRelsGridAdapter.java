/*
 * Binds related products to grid cells: the title, a "¥"-prefixed price, and a network image whose
 * URL is ApplicationGlobal.imgUrl followed directly by fpath1. The default drawable is applied
 * under both flag values before the URL load.
 */
package com.velvotia.saas._ui.home.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.product.productdetails.VPrtRel;

import java.util.List;

public class PrtRelsGridAdapter extends CommonAdapter<VPrtRel>{
    private List<VPrtRel> list;
    private Context mContext;
    private LayoutInflater mInflater;
    private ViewHolder holder;
    public PrtRelsGridAdapter(Context context, List<VPrtRel> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.mContext=context;
        this.list=mDatas;
    }


    @Override
    public void convert(ViewHolder helper, VPrtRel bean) {
        helper.setText(R.id.product_grid_item_name,bean.getPrtTitle());
        helper.setText(R.id.product_grid_item_price,"¥"+bean.getPrtPrice());
        helper.setNetworkImageResource(R.id.product_grid_item_image,R.drawable.common_async_image_default,true);
        helper.setNetworkImageResource(R.id.product_grid_item_image,R.drawable.common_async_image_default,false);
        helper.setNetworkImageByUrl(R.id.product_grid_item_image, ApplicationGlobal.imgUrl+bean.getFpath1());
    }
}
