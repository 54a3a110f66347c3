/*
 * Builds one row of a settlement list for each CartSummaryBean: shop or activity name, a nested
 * list of its goods, the delivery method and fee, and a remark that is written back into the bean
 * as it is typed. When isCart is "1", the row also shows the two payment steps, a countdown to the
 * activity end and a total that includes freight. setData must supply the list before the adapter
 * is attached, because shopList starts null and getCount reads it. Delivery options from
 * setShopDeliveryList are indexed by the same position as shopList. Tapping a goods row opens a
 * details screen, and tapping the delivery area opens a LogisticsDialog.
 */
package com.velvotia.saas._ui.cart.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.cart.LogisticsDialog;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.home.fight.FightDetailsActivity;
import com.velvotia.saas.jbean.category.DeliveryTypeBean;
import com.velvotia.saas.jbean.order.CartConfirmResultBean;
import com.velvotia.saas.jbean.order.CartSummaryBean;
import com.velvotia.saas.jbean.order.ShopDeliveryBean;
import com.velvotia.saas.utils.SerializableMap;
import com.velvotia.saas.utils.ViewUtil;
import com.velvotia.saas.utils.timecount.TimeView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 结算中心 适配器
 *
 */
public class ClearingAdapterFight extends BaseAdapter {

    /**
     * getView, the click handlers and the dialog all dereference ctx.get() directly, so the
     * adapter is only usable while the context is alive.
     */
    private WeakReference<Context> ctx;
    private LayoutInflater inflater;
    private List<CartSummaryBean> shopList;
    /**
     * Starts empty so that rows fall back to the seller-pays option until setShopDeliveryList
     * runs. When it is non-empty, entry i holds the options for shopList row i.
     */
    private List<ShopDeliveryBean> dbenList = new ArrayList<ShopDeliveryBean>();
    /**
     * Passed unchanged to every LogisticsDialog this adapter opens.
     */
    private Handler mHandler;
    private LogisticsDialog dialog;
    private CartConfirmResultBean crb;
    /**
     * When non-null, every goods row in every shop uses this id on click instead of the item's own
     * product id.
     */
    private String prtId;
    /**
     * "1" selects the activity layout and the FightDetailsActivity target. "0" selects the plain
     * shop layout and ProductDetails.
     */
    private String isCart;

    public ClearingAdapterFight(WeakReference<Context> ctx, Handler mHandler, String isCart, CartConfirmResultBean crb) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx.get());
        this.mHandler = mHandler;
        this.isCart = isCart;
        this.crb = crb;
    }

    /**
     * Used when one product id should apply to every goods click. crb stays null in this case.
     */
    public ClearingAdapterFight(WeakReference<Context> ctx, Handler mHandler, String isCart, String prtId) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx.get());
        this.mHandler = mHandler;
        this.isCart = isCart;
        this.prtId = prtId;
    }


    /**
     * list数据
     */
    public void setData(List<CartSummaryBean> shopList) {
        // Keeps the caller's list by reference without notifying the view. Remark edits in getView
        // write into these same beans.
        this.shopList = shopList;
    }

    @Override
    public int getCount() {
        return shopList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    /**
     * 获得留言
     */
    public String getRemarkContent(int position) {
        // Returns whatever was last typed into the row, because the row's TextWatcher copies each
        // edit into the bean.
        return shopList.get(position).getRemark();
    }

    //配送方式
    public void setShopDeliveryList(List<ShopDeliveryBean> dbenList) {
        // When non-empty, the list must have an entry for every shopList position, since getView
        // indexes it by position.
        this.dbenList = dbenList;
    }

    /**
     * 选中的物流方式
     */
    private DeliveryTypeBean getSelectedDelivery(int position) {
        // Scans the row's options and keeps the last one flagged selected, so if two are flagged
        // the later one wins. It returns null when none is flagged. With no delivery lists at all,
        // it builds a selected seller-pays option whose value "0.00" later parses to a zero fee.
        DeliveryTypeBean deliveryTypeBean = null;

        if (dbenList.size() > 0) {
            for (int i = 0; i < dbenList.get(position).getChildren().size(); i++) {
                if (dbenList.get(position).getChildren().get(i).isSelected()) {
                    deliveryTypeBean = dbenList.get(position).getChildren().get(i);
                }
            }
        } else {
            deliveryTypeBean = new DeliveryTypeBean("卖家承担运费", "0.00", true);
        }
        return deliveryTypeBean;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row reuses its holder from the tag, so every field below must be reset for
        // the new position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_clearing_parent_item_fight, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CartSummaryBean cartBean = shopList.get(position);
        // The old watcher is detached before setText. Otherwise, setting this row's remark would
        // fire the previous position's watcher and copy the text into that earlier bean.
        if (holder.remarkWatcher != null) {
            holder.clearing_remark.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.clearing_remark.setText(cartBean.getRemark());
        // The watcher captures this position's bean, so typed text reaches the right
        // CartSummaryBean even after the row view is recycled.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                cartBean.setRemark(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        holder.clearing_remark.addTextChangedListener(holder.remarkWatcher);


        //商品列表
        ClearingGoodsAdapter goodsAdapter = new ClearingGoodsAdapter(ctx.get(), cartBean.getItems(), R.layout.common_clearing_child_item);
        holder.clearing_goods_listview.setAdapter(goodsAdapter);
        ViewUtil.setListViewHeightBasedOnChildren(holder.clearing_goods_listview);

        holder.clearing_goods_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View itemView, final int index, long id) {
                String prtIds = null;
                // The fixed prtId takes precedence. Otherwise the clicked goods index picks that
                // item's product id from this shop.
                if (prtId != null) {
                    prtIds = prtId;
                } else {
                    prtIds = shopList.get(position).getItems().get(index).getProductId();
                }
                Intent intent = new Intent();
                // Both branches wrap their map in a SerializableMap under "paramsMap". Only the
                // map keys differ: "prt" plus "salesActId" for the activity screen, and "prtId"
                // for the product screen.
                if (isCart.equals("1")) {
                    intent.setClass(ctx.get(), FightDetailsActivity.class);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("prt", prtIds);
                    params.put("salesActId", cartBean.getSalesActId());
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(params);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    intent.putExtras(bundle);
                } else if (isCart.equals("0")) {
                    intent.setClass(ctx.get(), ProductDetails.class);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("prtId", prtIds);
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(params);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paramsMap", myMap);
                    intent.putExtras(bundle);
                }
                ctx.get().startActivity(intent);

            }
        });


        //物流运送方式
        if (cartBean.getFreightType().equals("1")) {
            holder.clearing_logistics.setText("卖家包邮");
        } else {
            holder.clearing_logistics.setText(getSelectedDelivery(position).getValue());
        }
        // The dialog listener is attached only when delivery options exist for the list.
        if (dbenList.size() > 0) {
            addViewListener(holder.clearing_logistics_layout, dbenList.get(position).getChildren());
        }
        if (isCart.equals("1") && cartBean != null) {

            holder.clearing_shop_name.setText(cartBean.getActName());

            // The front money enters the total unrounded, while the final money enters it rounded
            // to cents.
            float frontMoney = cartBean.getSumFrontMoney();
            cartBean.getSumFinalMoney();


            // Rounds to two decimals, e.g. 19.996 → 1999.6 → 2000 → 20.0. The two steps are shown
            // rounded half up to two decimals, e.g. 19.996 as "¥20.00".
            float frontMoney_f = Math.round((cartBean.getSumFrontMoney() * 100)) / 100f;
            float finalMoney_f = Math.round((cartBean.getSumFinalMoney() * 100)) / 100f;
            // The BigDecimal is built from String.valueOf(float) so that rounding works on the
            // float's short decimal text. For example, 0.1f becomes "0.1", not the long binary
            // expansion that new BigDecimal(float) would carry.
            holder.tv_order_price_step1_fight.setText("¥" + new BigDecimal(String.valueOf(cartBean.getSumFrontMoney())).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            holder.tv_order_price_step2_fight.setText("¥" + new BigDecimal(String.valueOf(cartBean.getSumFinalMoney())).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            // Compares the timestamps as strings, which orders correctly only while both use the
            // zero-padded "yyyy-MM-dd HH:mm:ss" form. Each row whose activity is running shows a countdown.
            if (cartBean.getServerTime().compareTo(cartBean.getEndTime()) < 0) {
                holder.tv_order_time_fight.setVisibility(View.VISIBLE);
                // Restores the original title saved in the tag by ViewHolder, because a recycled
                // row may still show the ended text set in the else branch.
                holder.tv_order_timeTitle_fight.setText((CharSequence) holder.tv_order_timeTitle_fight.getTag());
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    Date dt1 = sdf.parse(cartBean.getEndTime());
                    Date dt2 = sdf.parse(cartBean.getServerTime());
                    // Both times are reduced to whole seconds. For example, an end of 12:00:00 and
                    // a server time of 11:58:30 on the same day give 90 seconds for the countdown.
                    long lTime1 = dt1.getTime() / 1000;
                    long lTime2 = dt2.getTime() / 1000;
                    long timersount = lTime1 - lTime2;
                    holder.tv_order_time_fight.reStart(timersount);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An ended or expired activity hides the timer and replaces the title text.
                holder.tv_order_time_fight.setVisibility(View.GONE);
                holder.tv_order_timeTitle_fight.setText("活动已结束");
            }


            if (cartBean.getFreightType().equals("1")) {
                BigDecimal logistics_price = BigDecimal.ZERO;
                float postagePrices = logistics_price.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                // The total is a float printed with Float.toString, so it has no fixed two
                // decimals. For example, 10.0 + 20.0 + 0 shows as "¥30.0".
                float totalFightCount = finalMoney_f + frontMoney + postagePrices;


                holder.tv_order_freight_fight.setText("运费金额：¥" + "0.0");
                holder.tv_order_price_fight.setText("订单金额（含运费）：¥" + totalFightCount);
            } else {
                // The option's value must be a decimal string such as "8.00", or new BigDecimal
                // throws. After scaling, it is turned back into a float, so "8.00" prints as
                // "8.0".
                BigDecimal logistics_price = new BigDecimal(getSelectedDelivery(position).getValue());
                float postagePrices = logistics_price.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                float totalFightCount = finalMoney_f + frontMoney + postagePrices;


                holder.tv_order_price_fight.setText("订单金额（含运费）：¥" + totalFightCount);
                holder.tv_order_freight_fight.setText("运费金额：¥" + postagePrices);

            }
        } else {
            // Rows outside the activity mode set only the shop name. The price, freight and timer
            // views are not written here.
            holder.clearing_shop_name.setText(cartBean.getShopName());
        }

        return convertView;
    }

    /**
     * Replaces any earlier click listener on the view. Each tap builds a fresh dialog from this
     * row's option list.
     */
    private void addViewListener(View view, final List<DeliveryTypeBean> list) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog = new LogisticsDialog(ctx.get(), mHandler, list);
                dialog.show();
            }
        });
    }

    static class ViewHolder {
        @InjectView(R.id.clearing_shop_name_fight)
        TextView clearing_shop_name;// 店铺名称
        @InjectView(R.id.clearing_logistics_fight)
        TextView clearing_logistics; // 配送方式
        @InjectView(R.id.clearing_goods_listview_fight)
        ListView clearing_goods_listview; // 订单详情
        @InjectView(R.id.clearing_logistics_layout_fight)
        LinearLayout clearing_logistics_layout;
        @InjectView(R.id.clearing_remark_fight)
        EditText clearing_remark;// 卖家留言
        /**
         * Not injected. It holds the watcher currently attached to clearing_remark so the next
         * bind can detach it.
         */
        TextWatcher remarkWatcher;

        @InjectView(R.id.tv_order_time_fight)
        TimeView tv_order_time_fight;// 定时器
        @InjectView(R.id.tv_order_timeTitle_fight)
        TextView tv_order_timeTitle_fight;// 活动已结束
        @InjectView(R.id.tv_order_price_fight)
        TextView tv_order_price_fight; // 订单金额
        @InjectView(R.id.tv_order_freight_fight)
        TextView tv_order_freight_fight; //运费金额
        @InjectView(R.id.tv_order_price_step1_fight)
        TextView tv_order_price_step1_fight; //第一步支付
        @InjectView(R.id.tv_order_price_step2_fight)
        TextView tv_order_price_step2_fight; // 第二步支付


        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // Saves the layout's original title text in the tag so getView can restore it after an
            // ended activity has replaced it.
            tv_order_timeTitle_fight.setTag(tv_order_timeTitle_fight.getText());
        }
    }
}
