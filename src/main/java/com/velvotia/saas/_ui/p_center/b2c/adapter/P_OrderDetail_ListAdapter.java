/*
 * Fills the goods rows of one order group with the product picture, name, SKU, price or points and
 * quantity, in the same way as the order detail list. When it is built with the five-argument
 * constructor, a tap on a row's product area sends the group position to childClickHandler as the
 * message's what value. The receiver therefore learns which group was tapped, not which item. With
 * the three-argument constructor the handler stays null and taps do nothing.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.order.XmallOrderItem;

import java.util.List;

/**
 * 订单商品列表适配器
 */
public class P_OrderDetail_ListAdapter extends CommonAdapter<XmallOrderItem> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<XmallOrderItem> goodsList;
    /**
     * Index of the group that this child list belongs to, sent as the message code on each tap.
     */
    private int groupPosition;
    /**
     * Null when the three-argument constructor is used; the click listener checks for this before
     * sending.
     */
    private Handler childClickHandler;

    public P_OrderDetail_ListAdapter(Context context, List<XmallOrderItem> mDatas, int itemLayoutId) {
        // groupPosition keeps its default of 0 here.
        super(context, mDatas, itemLayoutId);
        this.mContext = context;
        this.goodsList = mDatas;
    }
    /**
     * @param context 上下文
     * @param mDatas 数据
     * @param itemLayoutId 适配器布局
     * @param position 组
     * @param childClickHandler 监听
     */
    public P_OrderDetail_ListAdapter(Context context, List<XmallOrderItem> mDatas, int itemLayoutId,int position,Handler childClickHandler) {
        super(context, mDatas, itemLayoutId);
        this.mContext = context;
        this.goodsList = mDatas;
        this.groupPosition = position;
        this.childClickHandler = childClickHandler;
    }

    public void setGoodsList(List<XmallOrderItem> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public void convert(ViewHolder helper, XmallOrderItem item) {
        /**
         * 点击商品区域时，把所在组的位置发给监听
         */
        LinearLayout p_od_listitem_image_layout = (LinearLayout) helper.getView(R.id.p_od_listitem_image_layout);
        // A new listener is set on each bind and replaces the one on a reused view. Every row
        // sends the same group position.
        p_od_listitem_image_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickHandler != null) {
                    // An empty message carries only the what value, so the group position arrives
                    // as the message code.
                    childClickHandler.sendEmptyMessage(groupPosition);
                }
            }
        });
        helper.setNetworkImageResource(R.id.p_od_listitem_image,R.drawable.common_async_image_default,true);
        helper.setNetworkImageResource(R.id.p_od_listitem_image,R.drawable.common_async_image_default,false);
        helper.setNetworkImageByUrl(R.id.p_od_listitem_image, ApplicationGlobal.imgUrl+item.getProductItemPic());
        helper.setText(R.id.p_od_listitem_name, item.getProductName());
        helper.setText(R.id.p_od_listitem_color, item.getProductItemSku());
        // The point price takes precedence over the cash price whenever it is non-null.
        if (item.getPointPrice()!=null){
            helper.setText(R.id.p_od_listitem_price,item.getPointPrice() + "积分");
        }else {
            helper.setText(R.id.p_od_listitem_price,"¥" + item.getPrice());
        }
        helper.setText(R.id.p_od_listitem_num, "x" + item.getProductNum());
    }

}
