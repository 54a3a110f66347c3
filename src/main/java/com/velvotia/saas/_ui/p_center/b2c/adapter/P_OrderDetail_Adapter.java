/*
 * Fills each order detail row with the product picture, name, SKU, price and quantity. An item
 * that has a point price shows points instead of money. gettotal sums price times quantity over
 * goodsList, which starts as the list given to the constructor.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.order.XmallOrderItem;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单详情适配器
 */
public class P_OrderDetail_Adapter extends CommonAdapter<XmallOrderItem> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<XmallOrderItem> goodsList;

    public P_OrderDetail_Adapter(Context context, List<XmallOrderItem> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.mContext = context;
        this.goodsList=mDatas;
    }

    /**
     * Only gettotal reads goodsList; this setter does not pass the list to the base adapter.
     */
    public void setGoodsList(List<XmallOrderItem> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public void convert(ViewHolder helper, XmallOrderItem item) {

        helper.setNetworkImageResource(R.id.p_od_listitem_image,R.drawable.common_async_image_default,true);
        helper.setNetworkImageResource(R.id.p_od_listitem_image,R.drawable.common_async_image_default,false);
        helper.setNetworkImageByUrl(R.id.p_od_listitem_image, ApplicationGlobal.imgUrl+item.getProductItemPic());
        helper.setText(R.id.p_od_listitem_name, item.getProductName());
        helper.setText(R.id.p_od_listitem_color, item.getProductItemSku());
        // A non-null point price shows with the points suffix; otherwise the cash price shows with
        // the ¥ sign.
        if (item.getPointPrice()!=null){
            helper.setText(R.id.p_od_listitem_price,item.getPointPrice() + "积分");
        }else {
            helper.setText(R.id.p_od_listitem_price,"¥" + item.getPrice());
        }
        helper.setText(R.id.p_od_listitem_num, "x" + item.getProductNum());
    }
    /**
     * Sums getPrice times getProductNum for each item, using the cash price even for point items.
     * For example, 12.50 × 2 plus 3.00 × 1 gives 0 + 25.00 + 3.00 = 28.00.
     */
    public BigDecimal gettotal(){
        // Starting at zero makes an empty list return 0.
        BigDecimal total = new BigDecimal("0");
        for (int i=0;i<goodsList.size();i++){
            BigDecimal price = goodsList.get(i).getPrice();
            BigDecimal num = goodsList.get(i).getProductNum();
            total=total.add(price.multiply(num));
        }

        return total;
    }

}
