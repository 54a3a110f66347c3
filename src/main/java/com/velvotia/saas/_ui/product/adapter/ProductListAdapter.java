/*
 * Fills each product search row from a PrtEntitySearchExtBean through CommonAdapter's convert
 * callback and its ViewHolder helper. setData points both this adapter's prtList and the inherited
 * mDatas at the new list. After that, addData appends to the same list object the parent reads
 * rows from. Neither method calls notifyDataSetChanged.
 */
package com.velvotia.saas._ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.product.PrtEntitySearchExtBean;

import java.util.List;

public class ProductListAdapter extends CommonAdapter<PrtEntitySearchExtBean>  {
    private static final String TAG = "PointsProductListAdapter";
    private LayoutInflater inflater;
    private Context ctx;
    private List<PrtEntitySearchExtBean> prtList;

    public ProductListAdapter(Context context, List<PrtEntitySearchExtBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.ctx = context;
        this.prtList = mDatas;
    }

    /**
     * Chained assignment makes prtList and mDatas the same reference, so later appends through
     * prtList change the rows the parent adapter reads.
     */
    public void setData(List<PrtEntitySearchExtBean> prtList){
        this.prtList = this.mDatas = prtList;
    }

    public void addData(List<PrtEntitySearchExtBean> prtList){
        this.prtList.addAll(prtList);
    }

    @Override
    public void convert(ViewHolder helper, PrtEntitySearchExtBean item) {
        helper.setText(R.id.productlist_productName, item.getPrtTitle());
        // A missing price shows as an empty string; a missing attention count shows as "0".
        helper.setText(R.id.productlist_productPrice, item.getPrtPrice() != null ? item.getPrtPrice().toString() : "");
        helper.setText(R.id.tv_norms_productlist_ccompany, item.getPrtModel());
        String prtAttention = "0";
        if (item.getPrtAttention() != null) {
            prtAttention = item.getPrtAttention().toString();
        }
        helper.setText(R.id.productlist_productSaleNum, prtAttention);
        helper.setText(R.id.productlist_shopName, item.getbNAME());
        // The default drawable is set under both flag values before the URL load, so it is in
        // place whichever flag the helper consults.
        helper.setNetworkImageResource(R.id.productlist_productImage, R.drawable.common_async_image_default, true);
        helper.setNetworkImageResource(R.id.productlist_productImage, R.drawable.common_async_image_default, false);
         // The image URL is the global image prefix followed by the item's fpath1.
         helper.setNetworkImageByUrl(R.id.productlist_productImage, ApplicationGlobal.imgUrl+item.getFpath1());
    }
}
