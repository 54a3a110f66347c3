/*
 * Shows each ShoppingCartSummary of one shop as a row (title, price, quantity, SKU and image)
 * through CommonAdapter's convert callback. It can also total price times quantity over the same
 * list. ClearingAdapterFight creates one of these for each settlement row.
 */
package com.velvotia.saas._ui.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.adapter.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.category.ShoppingCartSummary;

import java.math.BigDecimal;
import java.util.List;

public class ClearingGoodsAdapter extends CommonAdapter<ShoppingCartSummary> {


    private Context ctx;
    private LayoutInflater inflater;
    private List<ShoppingCartSummary> goodsList;

    public ClearingGoodsAdapter(Context context, List<ShoppingCartSummary> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        ctx = context;

        // Keeps the same list reference passed to the superclass, so getTotal sums exactly the
        // items being displayed.
        goodsList = mDatas;
    }


    /**
     * Sums price times quantity for each item, and an empty list gives zero. For example, 3.50 × 2
     * plus 10 × 1 gives 17.00, with the scale taken from the operands.
     */
    public BigDecimal getTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < goodsList.size(); i++) {
            ShoppingCartSummary summary = goodsList.get(i);
            BigDecimal t = summary.getPrice().multiply(summary.getNum());
            BigDecimal bd = BigDecimal.ZERO;
            bd = bd.add(t);
            total = total.add(bd);
        }
        return total;
    }

    @Override
    public void convert(ViewHolder helper, ShoppingCartSummary goodsBean) {

        helper.setText(R.id.clearing_goods_title, goodsBean.getProductItmeTitle());
        helper.setText(R.id.clearing_goods_price, goodsBean.getPrice().toString());
        helper.setText(R.id.clearing_goods_num, goodsBean.getNum().toString());
        helper.setText(R.id.clearing_goods_sku, goodsBean.getProductItemSku());
        helper.setNetworkImageResource(R.id.clearing_goods_image, R.drawable.common_async_image_default, true);
        helper.setNetworkImageResource(R.id.clearing_goods_image, R.drawable.common_async_image_default, false);
        // The image URL is the global image prefix followed by the item's picture path.
        helper.setNetworkImageByUrl(R.id.clearing_goods_image, ApplicationGlobal.imgUrl + goodsBean.getProductItemPic());

    }
}
