/*
 * Shows a buyer's orders as ListView rows, picking one of seven row layouts from each order's
 * status and wiring the row's buttons to payment, cancellation, logistics, review, after-sale,
 * chat and order-detail screens. setData and addData fill the shown list and the full totalList,
 * and the Filter from getFilter rebuilds the shown list from totalList by order number or product
 * name. getView first calls getItemViewType, which also stores the row's order type in a field
 * that the later status-label checks read. Each row hosts a nested product list whose adapter
 * reports taps through childClickHandler. Confirm-receipt taps are passed to the owning screen's
 * Handler rather than handled here.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bravavan.mmb_mtj_android_v1.StartServiceMMB;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.MeasureListView;
import com.velvotia.saas._ui.cart.Pay;
import com.velvotia.saas._ui.cart.PayOffline;
import com.velvotia.saas._ui.im.IMActivity;
import com.velvotia.saas._ui.im.domain.OrderMessageEntity;
import com.velvotia.saas._ui.p_center.b2c.Express100Activity;
import com.velvotia.saas._ui.p_center.b2c.P_AfterSale;
import com.velvotia.saas._ui.p_center.b2c.P_CancelOrder;
import com.velvotia.saas._ui.p_center.b2c.P_Center_B2C_OrderDetail;
import com.velvotia.saas._ui.p_center.b2c.P_Center_Comment;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.order.BuyOrderListJsonBean;
import com.velvotia.saas.jbean.order.XmallOrderItem;
import com.velvotia.saas.utils.AppInfoUtil;
import com.velvotia.saas.utils.StringUtil;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Row views are cached per layout through the ViewHolder_ classes below, whose fields ButterKnife
 * fills from the row's view ids; each click listener captures the order being bound, so a recycled
 * row gets fresh listeners on every bind.
 */
public class P_Center_B2C_OrderListAdapter extends BaseAdapter {
	/**
	 * Held weakly and dereferenced with get() at each use: in the constructor, in getView for the
	 * nested adapters, and in the click handlers that start screens, so those calls expect the
	 * screen to still be alive.
	 */
	private WeakReference<Context> ctx;
	/**
	 * Used only by the chat listener, which hands it to StartServiceMMB.onPageStartMMB.
	 */
	private Application application;
	/**
	 * Built once from the context in the constructor and reused to inflate every row layout.
	 */
	private LayoutInflater inflater;
	/**
	 * Receives confirm-receipt taps as messages with what 29 and the order number in obj; the
	 * owner of this Handler decides what follows.
	 */
	private Handler mHandler;
	/**
	 * Compared with "5" in the status-label and cancel-button rules; getView calls equals on it
	 * directly, so the constructor must receive a non-null value.
	 */
	private String memberType;
	private String orderType;
	/**
	 * Written by getView from getItemViewType and read only inside that same call to choose the
	 * branch.
	 */
	private int currentType;
	/**
	 * Rows currently shown; getCount, getItem and getView read it. It is the same object as
	 * totalList after setData, and a new ArrayList after a filter publishes results.
	 */
	private List<BuyOrderListJsonBean> list;
	/**
	 * Unfiltered orders that performFiltering searches; a filter never replaces it, so each new
	 * query starts from the full set.
	 */
	private List<BuyOrderListJsonBean> totalList;
	private String tagStatus = "0";

	/**
	 * getViewTypeCount returns this, and ListView requires every value from getItemViewType to be
	 * lower; getItemViewType returns only 0 to 6.
	 */
	private final int ViewTypeCount = 9;

	/**
	 * Layout keys chosen in getItemViewType: status 1 gives 0, status 2 gives 1, status 3 gives 2,
	 * status 6 gives 4 or 3 for juderstatus 1 or 2, status 7 gives 5, and status 5 gives 6.
	 */
	private final int ViewType_daifukuan = 0;
	private final int ViewType_yifukuan = 1;
	private final int ViewType_daiquerenshouhuo = 2;
	private final int ViewType_jiaoyichenggong = 3;
	private final int ViewType_daipingjia = 4;
	private final int ViewType_dingdanquxiao = 5;
	private final int ViewType_shengqingquxiao = 6;
	private String filterNum;

	/**
	 * Both fields point at the caller's list object, with no copy, so later changes the caller
	 * makes to that list show up here once the adapter is notified.
	 */
	public void setData(List<BuyOrderListJsonBean> lists) {
		this.totalList = lists;
		this.list = lists;
	}

	/**
	 * Appends a page. While list and totalList are the same object, one addAll grows both; after a
	 * filter they differ, so the page is added to both and the new orders appear in the filtered
	 * view whether or not they match the query. For example, 3 filtered rows plus a page of 10
	 * shows 13 rows. setData must run first, because addAll is called on list directly.
	 */
	public void addData(List<BuyOrderListJsonBean> lists) {
		this.list.addAll(lists);
		if (this.totalList != this.list) {
			this.totalList.addAll(lists);
		}
	}

	/**
	 * The inflater is taken from ctx.get() here, so the context must be alive when the adapter is
	 * built; the caller's Handler is kept for confirm-receipt messages.
	 */
	public P_Center_B2C_OrderListAdapter(WeakReference<Context> ctx,
			Application application, Handler mHandler, String memberType) {
		this.ctx = ctx;
		this.application = application;
		this.mHandler = mHandler;
		inflater = LayoutInflater.from(ctx.get());
		this.memberType = memberType;
	}

	/**
	 * Status is compared as a number here, while getView and the label helpers compare its
	 * toString() with strings such as "2" and "7".
	 */
	@Override
	public int getItemViewType(int position) {
		BuyOrderListJsonBean buyOrderListJsonBean = list.get(position);
		// Side effect: stores this row's order type in the orderType field. getView calls this
		// first and then reads orderType in its status checks, so the call must stay ahead of
		// those checks. initStatusChange reads the order type from the row itself, not from this
		// field.
		orderType = buyOrderListJsonBean.getOrderType();
		// Status 6 is split by juderstatus: 1 gives ViewType_daipingjia, 2 gives
		// ViewType_jiaoyichenggong, and any other value drops out of both tests to the final
		// return.
		if(buyOrderListJsonBean.getStatus()==6)
		{
			if(buyOrderListJsonBean.getJuderstatus()==1){
				return ViewType_daipingjia;
			}else if(buyOrderListJsonBean.getJuderstatus()==2){
				return ViewType_jiaoyichenggong;
			}
		}else{
			// Statuses 5, 1, 2, 3 and 7 each have their own layout; any other status, such as 4,
			// reaches the final return.
			if(buyOrderListJsonBean.getStatus()==5){
				return	ViewType_shengqingquxiao;
			}else if(buyOrderListJsonBean.getStatus()==1){
				return ViewType_daifukuan;
			}else if(buyOrderListJsonBean.getStatus()==2){
				return ViewType_yifukuan;
			}else if(buyOrderListJsonBean.getStatus()==3){
				return ViewType_daiquerenshouhuo;
			}else if(buyOrderListJsonBean.getStatus()==7){
				return ViewType_dingdanquxiao;
			}
		}
		// Fallback to the ViewType_daifukuan layout, so such rows are bound by the same branch of
		// getView as status 1 rows.
		return ViewType_daifukuan;
	}
	@Override
	public int getViewTypeCount() {
		return ViewTypeCount;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setData is called.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids change when a filter removes or reorders rows.
		return position;
	}
	
	public void getItemcontent(){
		
	}

	/**
	 * Each branch follows the same steps: inflate its layout and holder when convertView is null
	 * or read the holder back from the tag, fill the text fields, attach a nested product adapter,
	 * set button visibility and listeners, then choose the status label. ListView only hands back
	 * a convertView produced for the same view type, which is why the tag cast matches the branch.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		currentType = getItemViewType(position);
		if(currentType==ViewType_daifukuan)
		{
			ViewHolder_daifukuan holder;
			// A recycled row keeps its old texts and listeners, so the text fields and listeners
			// below are set again on each bind.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.p_center_b2c_orderlist_daifukuan_item, null);
				holder = new ViewHolder_daifukuan(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder_daifukuan) convertView.getTag();
			}
			holder.p_center_b2c_orderlist_item_daifukuan_orderNum.setText(StringUtil.tcGray("订单编号:", list.get(position).getOrderNum()));
			holder.p_center_b2c_orderlist_item_daifukuan_time.setText(list.get(position).getSubDate().toString());
			holder.p_center_b2c_orderlist_item_daifukuan_orderTotal.setText(StringUtil.GrayRed("实付：","¥"+list.get(position).getOrderTotal()));
			holder.p_center_b2c_orderlist_item_daifukuan_brand.setText(list.get(position).getShopName());
			holder.p_center_b2c_orderlist_item_daifukuan_freight.setText(StringUtil.tcBlack("运费：¥", list.get(position).getLogisticsPrice()));
			List<XmallOrderItem> goodsList = list.get(position).getItems();
			// The nested adapter is rebuilt on every bind and gets this row's position and
			// childClickHandler, so a product tap can be traced back to this order.
			holder.p_center_b2c_orderlist_item_daifukuan_goodsList.setAdapter(new P_OrderDetail_ListAdapter(ctx.get(), goodsList,
					R.layout.p_od_product_listitem, position, childClickHandler));
			setListViewHeightBasedOnChildren((ListView)holder.p_center_b2c_orderlist_item_daifukuan_goodsList);
			
			// Order types "3" and "4" show no pay button; for others addPayListener also sets the
			// button visible, which undoes a GONE left by a recycled row.
			if("3".equals(list.get(position).getOrderType())||"4".equals(list.get(position).getOrderType())){
				holder.p_center_b2c_orderlist_item_daifukuan_payBtn.setVisibility(View.GONE);
			}else{
				addPayListener(holder.p_center_b2c_orderlist_item_daifukuan_payBtn, list.get(position));
			}
			
			// For memberType "5" with a type "7" order whose pay status is "0" and send status
			// "2", the cancel button is hidden unless the status text is "2", and no cancel
			// listener is attached in that case.
			if(memberType.equals("5")&&"7".equals(orderType)&&"0".equals(list.get(position).getPayStatus())&&"2".equals(list.get(position).getSendStatus())){
				if(!"2".equals(list.get(position).getStatus().toString())){
					holder.p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn.setVisibility(View.GONE);
				}
				
			}else if("3".equals(list.get(position).getOrderType())||"4".equals(list.get(position).getOrderType())){
				holder.p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn.setVisibility(View.GONE);
			}else{
				// Visibility is set explicitly here because a recycled row may arrive with the
				// button hidden by one of the cases above.
				holder.p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn.setVisibility(View.VISIBLE);
				addOrderCancelListener(holder.p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn, list.get(position));
			}
			// Chat opens with this order's first product attached; see addIMListener.
			addIMListener(holder.p_center_b2c_orderlist_item_daifukuan_imBtn, list.get(position));
			// The position goes in too, because the detail listener works out its tag from list at
			// click time.
			addOrderDetailsListener(holder.p_center_b2c_orderlist_item_daifukuan_orderDetail, list.get(position),position);
			// The same label rule appears in each branch: member type "5", stored order type "7"
			// and a status other than 2 or 7 switch to the pay/send label from initStatusChange1;
			// otherwise the layout's fixed label is shown. Example: status 1, pay "0", send "1"
			// gives "待付款,待收货" instead of "待付款".
			if(memberType.equals("5")&&"7".equals(orderType)&&!"2".equals(list.get(position).getStatus().toString())&&!"7".equals(list.get(position).getStatus().toString())){
				holder.p_center_b2c_orderlist_item_daifukuan_orderState.setText(StringUtil.tcRed("",	initStatusChange1(list, position)));
			}else{
				holder.p_center_b2c_orderlist_item_daifukuan_orderState.setText(StringUtil.tcRed("", "待付款"));	
			}
			
		} else if(currentType==ViewType_daiquerenshouhuo)
		{
			// Status 3 rows: the pay button here confirms receipt through mHandler, and the
			// shouhou view opens chat.
			ViewHolder_daiquerenshouhuo holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.p_center_b2c_orderlist_daiquerenshouhuo_item, null);
				holder = new ViewHolder_daiquerenshouhuo(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder_daiquerenshouhuo) convertView.getTag();
			}
			holder.p_center_b2c_orderlist_item_daiquerenshouhuo_orderNum.setText(StringUtil.tcGray("订单编号:",	list.get(position).getOrderNum()));
			holder.p_center_b2c_orderlist_item_daiquerenshouhuo_time.setText(list.get(position).getSubDate().toString());
			holder.p_center_b2c_orderlist_item_daiquerenshouhuo_brand.setText(list.get(position).getShopName());
			holder.p_center_b2c_orderlist_item_daiquerenshouhuo_freight.setText("运费：¥"+ list.get(position).getLogisticsPrice());
			List<XmallOrderItem> goodsList=list.get(position).getItems();
			holder.p_center_b2c_orderlist_item_daiquerenshouhuo_goodsList.setAdapter(new P_OrderDetail_ListAdapter(ctx.get(), goodsList,
					R.layout.p_od_product_listitem, position, childClickHandler));
			setListViewHeightBasedOnChildren((ListView)holder.p_center_b2c_orderlist_item_daiquerenshouhuo_goodsList);
			// Order type "5" shows the sum of the items' point prices with the "积分" suffix instead
			// of the money total. Example: items priced 30 and 20 points give "50积分"; an order
			// with no items gives "0积分".
			if(list.get(position).getOrderType()!=null&&list.get(position).getOrderType().equals("5")){
				BigDecimal di=new BigDecimal(0);
				for(int i=0;i<goodsList.size();i++){
					di=di.add(goodsList.get(i).getPointPrice());
				}
				holder.p_center_b2c_orderlist_item_daiquerenshouhuo_orderTotal.setText(StringUtil.tcBlue("实付：",	di+"积分"));
			}else{
				holder.p_center_b2c_orderlist_item_daiquerenshouhuo_orderTotal.setText(StringUtil.tcBlue("实付：","¥" + list.get(position).getOrderTotal()));
			}
			// The logistics screen is keyed by the first item's orderId.
			addLogisticsListener(holder.p_center_b2c_orderlist_item_daiquerenshouhuo_logisticsBtn, list.get(position));
			addquerenshouhuoListener(holder.p_center_b2c_orderlist_item_daiquerenshouhuo_payBtn, list.get(position));
			addIMListener(holder.p_center_b2c_orderlist_item_daiquerenshouhuo_shouhou, list.get(position));
			addOrderDetailsListener(holder.p_center_b2c_orderlist_item_daiquerenshouhuo_orderDetails, list.get(position),position);
			if(memberType.equals("5")&&"7".equals(orderType)&&!"2".equals(list.get(position).getStatus().toString())&&!"7".equals(list.get(position).getStatus().toString())){
				holder.p_center_b2c_orderlist_item_daiquerenshouhuo_orderState.setText(StringUtil.tcRed("",	initStatusChange1(list, position)));
			}else{
				holder.p_center_b2c_orderlist_item_daiquerenshouhuo_orderState.setText(StringUtil.tcBlue("", "待确认收货"));
			}
			
		} else if(currentType==ViewType_daipingjia)
		{
			// Status 6 with juderstatus 1: the pay button opens the review screen, and the
			// after-sale button depends on afterStatus.
			ViewHolder_daipingjia holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.p_center_b2c_orderlist_daipingjia_item, null);
				holder = new ViewHolder_daipingjia(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder_daipingjia) convertView.getTag();
			}
			holder.p_center_b2c_orderlist_item_daipingjia_orderNum.setText(StringUtil.tcGray("订单编号:",	list.get(position).getOrderNum()));
			holder.p_center_b2c_orderlist_item_daipingjia_time.setText(list.get(position).getSubDate().toString());
			holder.p_center_b2c_orderlist_item_daipingjia_brand.setText(list.get(position).getShopName());
			holder.p_center_b2c_orderlist_item_daipingjia_freight.setText("运费：¥"+ list.get(position).getLogisticsPrice());
			List<XmallOrderItem> goodsList=list.get(position).getItems();
			holder.p_center_b2c_orderlist_item_daipingjia_goodsList.setAdapter(new P_OrderDetail_ListAdapter(ctx.get(), goodsList,
					R.layout.p_od_product_listitem, position, childClickHandler));
			setListViewHeightBasedOnChildren((ListView)holder.p_center_b2c_orderlist_item_daipingjia_goodsList);
			if(list.get(position).getOrderType()!=null&&list.get(position).getOrderType().equals("5")){
				BigDecimal dd=new BigDecimal(0);
				for(int i=0;i<goodsList.size();i++){
					dd=dd.add(goodsList.get(i).getPointPrice());
				}
				holder.p_center_b2c_orderlist_item_daipingjia_orderTotal.setText(StringUtil.tcBlue("实付：",	dd+"积分"));
				holder.p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn.setVisibility(View.GONE);
			}else{
				holder.p_center_b2c_orderlist_item_daipingjia_orderTotal.setText(StringUtil.tcBlue("实付：","¥" + list.get(position).getOrderTotal()));
			}
			addCommentListener(holder.p_center_b2c_orderlist_item_daipingjia_payBtn, list.get(position));
			addOrderDetailsListener(holder.p_center_b2c_orderlist_item_daipingjia_orderDetails, list.get(position),position);
			addLogisticsListener(holder.p_center_b2c_orderlist_item_daipingjia_logisticsBtn, list.get(position));
			addchakanshouhouListener(holder.p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn, list.get(position));
			// This runs after the points branch above and sets the after-sale button's visibility
			// in both outcomes, so afterStatus "2" or "3" decides it for every order in this
			// layout.
			if(list.get(position).getAfterStatus().toString().equals("2")||list.get(position).getAfterStatus().toString().equals("3")){
				holder.p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn.setVisibility(View.VISIBLE);
			}else{
				holder.p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn.setVisibility(View.GONE);
			}
			if(memberType.equals("5")&&"7".equals(orderType)&&!"2".equals(list.get(position).getStatus().toString())&&!"7".equals(list.get(position).getStatus().toString())){
				holder.p_center_b2c_orderlist_item_daipingjia_orderState.setText(StringUtil.tcRed("",	initStatusChange1(list, position)));
			}else{
				holder.p_center_b2c_orderlist_item_daipingjia_orderState.setText(StringUtil.tcBlue("", "交易成功"));
			}
			
		} else if(currentType==ViewType_dingdanquxiao)
		{
			// Status 7 rows: only the detail area gets a listener, and the total is always shown
			// in money.
			ViewHolder_quxiaodingdan holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.p_center_b2c_orderlist_quxiaodingdan_item, null);
				holder = new ViewHolder_quxiaodingdan(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder_quxiaodingdan) convertView.getTag();
			}
			holder.p_center_b2c_orderlist_item_quxiaodingdan_orderNum.setText(StringUtil.tcGray("订单编号:",	list.get(position).getOrderNum()));
			holder.p_center_b2c_orderlist_item_quxiaodingdan_time.setText(list.get(position).getSubDate().toString());
			holder.p_center_b2c_orderlist_item_quxiaodingdan_orderTotal.setText(StringUtil.tcBlue("实付：",	"¥" + list.get(position).getOrderTotal()));
			holder.p_center_b2c_orderlist_item_quxiaodingdan_brand.setText(list.get(position).getShopName());
			holder.p_center_b2c_orderlist_item_quxiaodingdan_freight.setText("运费：¥"	+ list.get(position).getLogisticsPrice());
			List<XmallOrderItem> goodsList=list.get(position).getItems();
			holder.p_center_b2c_orderlist_item_quxiaodingdan_goodsList.setAdapter(new P_OrderDetail_ListAdapter(ctx.get(), goodsList,
					R.layout.p_od_product_listitem, position, childClickHandler));
			setListViewHeightBasedOnChildren((ListView)holder.p_center_b2c_orderlist_item_quxiaodingdan_goodsList);
			addOrderDetailsListener(holder.p_center_b2c_orderlist_item_quxiaodingdan_orderDetails, list.get(position),position);
			if(memberType.equals("5")&&"7".equals(orderType)&&!"2".equals(list.get(position).getStatus().toString())&&!"7".equals(list.get(position).getStatus().toString())){
				holder.p_center_b2c_orderlist_item_quxiaodingdan_orderState.setText(StringUtil.tcRed("",	initStatusChange1(list, position)));
			}else{
				holder.p_center_b2c_orderlist_item_quxiaodingdan_orderState.setText(StringUtil.tcBlue("", "交易关闭"));
			}
			
		} else if (currentType==ViewType_jiaoyichenggong)
		{
			// Status 6 with juderstatus 2: bound like the ViewType_daipingjia row but without the
			// review button.
			ViewHolder_jiaoyichenggong holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.p_center_b2c_orderlist_jiaoyichenggong_item, null);
				holder = new ViewHolder_jiaoyichenggong(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder_jiaoyichenggong) convertView.getTag();
			}
			holder.p_center_b2c_orderlist_item_jiaoyichenggong_orderNum.setText(StringUtil.tcGray("订单编号:",	list.get(position).getOrderNum()));
			holder.p_center_b2c_orderlist_item_jiaoyichenggong_time.setText(list.get(position).getSubDate().toString());
			holder.p_center_b2c_orderlist_item_jiaoyichenggong_brand.setText(list.get(position).getShopName());
			holder.p_center_b2c_orderlist_item_jiaoyichenggong_freight.setText("运费：¥"	+ list.get(position).getLogisticsPrice());
			List<XmallOrderItem> goodsList=list.get(position).getItems();
			holder.p_center_b2c_orderlist_item_jiaoyichenggong_goodsList.setAdapter(new P_OrderDetail_ListAdapter(ctx.get(), goodsList,
					R.layout.p_od_product_listitem, position, childClickHandler));
			setListViewHeightBasedOnChildren((ListView)holder.p_center_b2c_orderlist_item_jiaoyichenggong_goodsList);
			if(list.get(position).getOrderType()!=null&&list.get(position).getOrderType().equals("5")){
				BigDecimal dii=new BigDecimal(0);
				for(int i=0;i<goodsList.size();i++){
					dii=dii.add(goodsList.get(i).getPointPrice());
				}
				holder.p_center_b2c_orderlist_item_jiaoyichenggong_orderTotal.setText(StringUtil.tcBlue("实付：",	dii+"积分"));
				holder.p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn.setVisibility(View.GONE);
			}else{
				holder.p_center_b2c_orderlist_item_jiaoyichenggong_orderTotal.setText(StringUtil.tcBlue("实付：","¥" + list.get(position).getOrderTotal()));
			}
			addLogisticsListener(holder.p_center_b2c_orderlist_item_jiaoyichenggong_logisticsBtn, list.get(position));
			addOrderDetailsListener(holder.p_center_b2c_orderlist_item_jiaoyichenggong_orderDetails, list.get(position),position);
			addchakanshouhouListener(holder.p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn, list.get(position));
			// Same afterStatus rule as in the ViewType_daipingjia branch, applied after the points
			// branch.
			if(list.get(position).getAfterStatus().toString().equals("2")||list.get(position).getAfterStatus().toString().equals("3")){
				holder.p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn.setVisibility(View.VISIBLE);
			}else{
				holder.p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn.setVisibility(View.GONE);
			}
			if(memberType.equals("5")&&"7".equals(orderType)&&!"2".equals(list.get(position).getStatus().toString())&&!"7".equals(list.get(position).getStatus().toString())){
				holder.p_center_b2c_orderlist_item_jiaoyichenggong_orderState.setText(StringUtil.tcRed("",	initStatusChange1(list, position)));
			}else{
				holder.p_center_b2c_orderlist_item_jiaoyichenggong_orderState.setText(StringUtil.tcBlue("", "交易成功"));
			}			
		}else if (currentType==ViewType_shengqingquxiao)
		{
			// Status 5 rows, bound like the status 7 rows with a detail listener only.
			ViewHolder_shengqingquxiao holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.p_center_b2c_orderlist_dingdanshengqingquxiao_item, null);
				holder = new ViewHolder_shengqingquxiao(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder_shengqingquxiao) convertView.getTag();
			}
			holder.p_center_b2c_orderlist_item_shengqingquxiao_orderNum.setText(StringUtil.tcGray("订单编号:",	list.get(position).getOrderNum()));
			holder.p_center_b2c_orderlist_item_shengqingquxiao_time.setText(list.get(position).getSubDate().toString());
			holder.p_center_b2c_orderlist_item_shengqingquxiao_orderTotal.setText(StringUtil.tcBlue("实付：",	"¥" + list.get(position).getOrderTotal()));
			holder.p_center_b2c_orderlist_item_shengqingquxiao_brand.setText(list.get(position).getShopName());
			holder.p_center_b2c_orderlist_item_shengqingquxiao_freight.setText("运费：¥"	+ list.get(position).getLogisticsPrice());
			List<XmallOrderItem> goodsList=list.get(position).getItems();
			holder.p_center_b2c_orderlist_item_shengqingquxiao_goodsList.setAdapter(new P_OrderDetail_ListAdapter(ctx.get(), goodsList,
					R.layout.p_od_product_listitem, position, childClickHandler));
			setListViewHeightBasedOnChildren((ListView)holder.p_center_b2c_orderlist_item_shengqingquxiao_goodsList);
			addOrderDetailsListener(holder.p_center_b2c_orderlist_item_shengqingquxiao_orderDetails, list.get(position),position);
			if(memberType.equals("5")&&"7".equals(orderType)&&!"2".equals(list.get(position).getStatus().toString())&&!"7".equals(list.get(position).getStatus().toString())){
				holder.p_center_b2c_orderlist_item_shengqingquxiao_orderState.setText(StringUtil.tcRed("",	initStatusChange1(list, position)));
			}else{
				holder.p_center_b2c_orderlist_item_shengqingquxiao_orderState.setText(StringUtil.tcBlue("", "申请取消"));
			}			
		}
		else 
		{
			// Reached only for ViewType_yifukuan, which getItemViewType returns only for status 2.
			ViewHolder_yifukuan holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.p_center_b2c_orderlist_yifukuan_item, null);
				holder = new ViewHolder_yifukuan(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder_yifukuan) convertView.getTag();
			}
			holder.p_center_b2c_orderlist_item_yifukuan_orderNum.setText(StringUtil.tcGray("订单编号:",	list.get(position).getOrderNum()));
			holder.p_center_b2c_orderlist_item_yifukuan_time.setText(list.get(position).getSubDate().toString());
			holder.p_center_b2c_orderlist_item_yifukuan_brand.setText(list.get(position).getShopName());
			holder.p_center_b2c_orderlist_item_yifukuan_freight.setText("运费：¥"	+ list.get(position).getLogisticsPrice());
			List<XmallOrderItem> goodsList=list.get(position).getItems();
			holder.p_center_b2c_orderlist_item_yifukuan_goodsList.setAdapter(new P_OrderDetail_ListAdapter(ctx.get(), goodsList,
					R.layout.p_od_product_listitem, position, childClickHandler));
			setListViewHeightBasedOnChildren((ListView)holder.p_center_b2c_orderlist_item_yifukuan_goodsList);
			if(list.get(position).getOrderType()!=null&&list.get(position).getOrderType().equals("5")){
				BigDecimal ddi=new BigDecimal(0);
				for(int i=0;i<goodsList.size();i++){
					ddi=ddi.add(goodsList.get(i).getPointPrice());
				}
				holder.p_center_b2c_orderlist_item_yifukuan_orderTotal.setText(StringUtil.tcBlue("实付：",	ddi+"积分"));
				holder.p_center_b2c_orderlist_item_yifukuan_payBtn.setVisibility(View.GONE);
			}else{
				holder.p_center_b2c_orderlist_item_yifukuan_orderTotal.setText(StringUtil.tcBlue("实付：", "¥" + list.get(position).getOrderTotal()));
			}
			// The pay button is hidden for every order in this layout and never gets a listener
			// here.
			holder.p_center_b2c_orderlist_item_yifukuan_payBtn.setVisibility(View.GONE);
			addIMListener(holder.p_center_b2c_orderlist_item_yifukuan_imBtn, list.get(position));
			addOrderDetailsListener(holder.p_center_b2c_orderlist_item_yifukuan_orderDetails, list.get(position),position);
			if(memberType.equals("5")&&"7".equals(orderType)&&!"2".equals(list.get(position).getStatus().toString())&&!"7".equals(list.get(position).getStatus().toString())){
				holder.p_center_b2c_orderlist_item_yifukuan_orderState.setText(StringUtil.tcRed("",	initStatusChange1(list, position)));
			}else{
				holder.p_center_b2c_orderlist_item_yifukuan_orderState.setText(StringUtil.tcBlue("", "买家已付款"));
			}
			
		}
		
		return convertView;
	}
	
	/**
	 * Builds the pay/send label used by the label rule in getView. Pairs are checked in order: pay
	 * "0" with send "0", "0" with "1", "0" with "2", "1" with "2", then "1" with "1". Any other
	 * pair, such as pay "1" with send "0", falls back to "待付款". Status 2 or 7 returns an empty
	 * string.
	 */
	private String initStatusChange1(List<BuyOrderListJsonBean> list, int position) {
		if(!"2".equals(list.get(position).getStatus().toString())&&!"7".equals(list.get(position).getStatus().toString())){
			if ("0".equals(list.get(position).getPayStatus())&&"0".equals(list.get(position).getSendStatus())) {
				return "备货中";
			}else if ("0".equals(list.get(position).getPayStatus())&&"1".equals(list.get(position).getSendStatus())) {
				return "待付款,待收货";
			}else if ("0".equals(list.get(position).getPayStatus())&&"2".equals(list.get(position).getSendStatus())) {
				return "待付款,已收货";
			}else if ("1".equals(list.get(position).getPayStatus())&&"2".equals(list.get(position).getSendStatus())) {
				return "交易成功";
			}else if ("1".equals(list.get(position).getPayStatus())&&"1".equals(list.get(position).getSendStatus())) {
				return "已付款,待收货";
			}
			return "待付款";
		}
		return "";
		
	}
	/**
	 * Uses the same pay/send pairs as initStatusChange1, coded "1" to "5" in the same order, with
	 * "6" for any other pair. For example, pay "0" with send "2" gives "3". Returns "" unless the
	 * row's order type is "7" and status is neither 2 nor 7. The result goes to the detail screen
	 * as the "tag" extra.
	 */
	private String initStatusChange(List<BuyOrderListJsonBean> list, int position) {
		if("7".equals(list.get(position).getOrderType())&&!"2".equals(list.get(position).getStatus().toString())&&!"7".equals(list.get(position).getStatus().toString())){
			if ("0".equals(list.get(position).getPayStatus())&&"0".equals(list.get(position).getSendStatus())) {
				return "1";
			}else if ("0".equals(list.get(position).getPayStatus())&&"1".equals(list.get(position).getSendStatus())) {
				return "2";
			}else if ("0".equals(list.get(position).getPayStatus())&&"2".equals(list.get(position).getSendStatus())) {
				return "3";
			}else if ("1".equals(list.get(position).getPayStatus())&&"2".equals(list.get(position).getSendStatus())) {
				return "4";
			}else if ("1".equals(list.get(position).getPayStatus())&&"1".equals(list.get(position).getSendStatus())) {
				return "5";
			}
			return "6";
		}
		return "";
		
	}

	// msg.what carries the list position of the clicked goods item; opens that order's detail
	Handler childClickHandler = new Handler() {
		// Created with the no-argument Handler constructor, so it is bound to the Looper of the
		// thread that builds the adapter, and handleMessage runs on that thread.
		@Override
		public void handleMessage(Message msg) {
			Log.d("张三", "list:"+list.size() + " ***** tag"+ initStatusChange(list, msg.what));
			// This path passes shopName and orderType as well, which addOrderDetailsListener
			// leaves out; the position in msg.what is read against list as it stands when the
			// message is handled.
			Intent intent = new Intent();
			intent.setClass(ctx.get(), P_Center_B2C_OrderDetail.class);
			intent.putExtra("orderNum", list.get(msg.what).getOrderNum());
			intent.putExtra("shopName", list.get(msg.what).getShopName());
			intent.putExtra("orderType", list.get(msg.what).getOrderType());
			intent.putExtra("tag", initStatusChange(list, msg.what));
			ctx.get().startActivity(intent);
		}
	};

	private static void setListViewHeightBasedOnChildren(ListView listView) {
	}

	/**
	 * Holder for status 1 and fallback rows; ButterKnife.inject looks up each annotated id inside
	 * the row view given to the constructor, so the layout must contain every id listed.
	 */
	static class ViewHolder_daifukuan {
		@InjectView(R.id.p_center_b2c_orderlist_item_daifukuan_imBtn)TextView p_center_b2c_orderlist_item_daifukuan_imBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_daifukuan_payBtn)TextView p_center_b2c_orderlist_item_daifukuan_payBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn)TextView p_center_b2c_orderlist_item_daifukuan_quxiaodingdanBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_daifukuan_orderNum)TextView p_center_b2c_orderlist_item_daifukuan_orderNum;
		@InjectView(R.id.p_center_b2c_orderlist_item_daifukuan_orderState)TextView p_center_b2c_orderlist_item_daifukuan_orderState;
		@InjectView(R.id.p_center_b2c_orderlist_item_daifukuan_time)TextView p_center_b2c_orderlist_item_daifukuan_time;
		@InjectView(R.id.p_center_b2c_orderlist_item_daifukuan_brand)TextView p_center_b2c_orderlist_item_daifukuan_brand;
		@InjectView(R.id.p_center_b2c_orderlist_item_daifukuan_freight)TextView p_center_b2c_orderlist_item_daifukuan_freight;
		@InjectView(R.id.p_center_b2c_orderlist_item_daifukuan_orderTotal)TextView p_center_b2c_orderlist_item_daifukuan_orderTotal;
		@InjectView(R.id.p_center_b2c_orderlist_item_daifukuan_goodsList)MeasureListView p_center_b2c_orderlist_item_daifukuan_goodsList;
		@InjectView(R.id.p_center_b2c_orderlist_item_daifukuan_orderDetail)LinearLayout p_center_b2c_orderlist_item_daifukuan_orderDetail;
		public ViewHolder_daifukuan(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Holder for status 3 rows, adding logistics and confirm-receipt buttons.
	 */
	static class ViewHolder_daiquerenshouhuo {
		@InjectView(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_logisticsBtn)TextView p_center_b2c_orderlist_item_daiquerenshouhuo_logisticsBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_payBtn)TextView p_center_b2c_orderlist_item_daiquerenshouhuo_payBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_shouhou)TextView p_center_b2c_orderlist_item_daiquerenshouhuo_shouhou;
		@InjectView(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderNum)TextView p_center_b2c_orderlist_item_daiquerenshouhuo_orderNum;
		@InjectView(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderState)TextView p_center_b2c_orderlist_item_daiquerenshouhuo_orderState;
		@InjectView(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_time)TextView p_center_b2c_orderlist_item_daiquerenshouhuo_time;
		@InjectView(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_brand)TextView p_center_b2c_orderlist_item_daiquerenshouhuo_brand;
		@InjectView(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_freight)TextView p_center_b2c_orderlist_item_daiquerenshouhuo_freight;
		@InjectView(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderTotal)TextView p_center_b2c_orderlist_item_daiquerenshouhuo_orderTotal;
		@InjectView(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_goodsList)MeasureListView p_center_b2c_orderlist_item_daiquerenshouhuo_goodsList;
		@InjectView(R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderDetails)LinearLayout p_center_b2c_orderlist_item_daiquerenshouhuo_orderDetails;
		public ViewHolder_daiquerenshouhuo(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Holder for status 6, juderstatus 1 rows, with review and after-sale buttons.
	 */
	static class ViewHolder_daipingjia {
		@InjectView(R.id.p_center_b2c_orderlist_item_daipingjia_logisticsBtn)TextView p_center_b2c_orderlist_item_daipingjia_logisticsBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_daipingjia_payBtn)TextView p_center_b2c_orderlist_item_daipingjia_payBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn)TextView p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_daipingjia_orderNum)TextView p_center_b2c_orderlist_item_daipingjia_orderNum;
		@InjectView(R.id.p_center_b2c_orderlist_item_daipingjia_orderState)TextView p_center_b2c_orderlist_item_daipingjia_orderState;
		@InjectView(R.id.p_center_b2c_orderlist_item_daipingjia_time)TextView p_center_b2c_orderlist_item_daipingjia_time;
		@InjectView(R.id.p_center_b2c_orderlist_item_daipingjia_brand)TextView p_center_b2c_orderlist_item_daipingjia_brand;
		@InjectView(R.id.p_center_b2c_orderlist_item_daipingjia_freight)TextView p_center_b2c_orderlist_item_daipingjia_freight;
		@InjectView(R.id.p_center_b2c_orderlist_item_daipingjia_orderTotal)TextView p_center_b2c_orderlist_item_daipingjia_orderTotal;
		@InjectView(R.id.p_center_b2c_orderlist_item_daipingjia_goodsList)MeasureListView p_center_b2c_orderlist_item_daipingjia_goodsList;
		@InjectView(R.id.p_center_b2c_orderlist_item_daipingjia_orderDetails)LinearLayout p_center_b2c_orderlist_item_daipingjia_orderDetails;
		public ViewHolder_daipingjia(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Holder for status 7 rows; it has no buttons beyond the detail area.
	 */
	static class ViewHolder_quxiaodingdan {
		@InjectView(R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderNum)TextView p_center_b2c_orderlist_item_quxiaodingdan_orderNum;
		@InjectView(R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderState)TextView p_center_b2c_orderlist_item_quxiaodingdan_orderState;
		@InjectView(R.id.p_center_b2c_orderlist_item_quxiaodingdan_time)TextView p_center_b2c_orderlist_item_quxiaodingdan_time;
		@InjectView(R.id.p_center_b2c_orderlist_item_quxiaodingdan_brand)TextView p_center_b2c_orderlist_item_quxiaodingdan_brand;
		@InjectView(R.id.p_center_b2c_orderlist_item_quxiaodingdan_freight)TextView p_center_b2c_orderlist_item_quxiaodingdan_freight;
		@InjectView(R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderTotal)TextView p_center_b2c_orderlist_item_quxiaodingdan_orderTotal;
		@InjectView(R.id.p_center_b2c_orderlist_item_quxiaodingdan_goodsList)MeasureListView p_center_b2c_orderlist_item_quxiaodingdan_goodsList;
		@InjectView(R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderDetails)LinearLayout p_center_b2c_orderlist_item_quxiaodingdan_orderDetails;
		public ViewHolder_quxiaodingdan(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Holder for status 6, juderstatus 2 rows, with logistics and after-sale buttons.
	 */
	static class ViewHolder_jiaoyichenggong {
		@InjectView(R.id.p_center_b2c_orderlist_item_jiaoyichenggong_logisticsBtn)TextView p_center_b2c_orderlist_item_jiaoyichenggong_logisticsBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn)TextView p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderNum)TextView p_center_b2c_orderlist_item_jiaoyichenggong_orderNum;
		@InjectView(R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderState)TextView p_center_b2c_orderlist_item_jiaoyichenggong_orderState;
		@InjectView(R.id.p_center_b2c_orderlist_item_jiaoyichenggong_time)TextView p_center_b2c_orderlist_item_jiaoyichenggong_time;
		@InjectView(R.id.p_center_b2c_orderlist_item_jiaoyichenggong_brand)TextView p_center_b2c_orderlist_item_jiaoyichenggong_brand;
		@InjectView(R.id.p_center_b2c_orderlist_item_jiaoyichenggong_freight)TextView p_center_b2c_orderlist_item_jiaoyichenggong_freight;
		@InjectView(R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderTotal)TextView p_center_b2c_orderlist_item_jiaoyichenggong_orderTotal;
		@InjectView(R.id.p_center_b2c_orderlist_item_jiaoyichenggong_goodsList)MeasureListView p_center_b2c_orderlist_item_jiaoyichenggong_goodsList;
		@InjectView(R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderDetails)LinearLayout p_center_b2c_orderlist_item_jiaoyichenggong_orderDetails;
		public ViewHolder_jiaoyichenggong(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Holder for status 2 rows, with chat and pay buttons.
	 */
	static class ViewHolder_yifukuan {
		@InjectView(R.id.p_center_b2c_orderlist_item_yifukuan_imBtn)TextView p_center_b2c_orderlist_item_yifukuan_imBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_yifukuan_payBtn)TextView p_center_b2c_orderlist_item_yifukuan_payBtn;
		@InjectView(R.id.p_center_b2c_orderlist_item_yifukuan_orderNum)TextView p_center_b2c_orderlist_item_yifukuan_orderNum;
		@InjectView(R.id.p_center_b2c_orderlist_item_yifukuan_orderState)TextView p_center_b2c_orderlist_item_yifukuan_orderState;
		@InjectView(R.id.p_center_b2c_orderlist_item_yifukuan_time)TextView p_center_b2c_orderlist_item_yifukuan_time;
		@InjectView(R.id.p_center_b2c_orderlist_item_yifukuan_brand)TextView p_center_b2c_orderlist_item_yifukuan_brand;
		@InjectView(R.id.p_center_b2c_orderlist_item_yifukuan_freight)TextView p_center_b2c_orderlist_item_yifukuan_freight;
		@InjectView(R.id.p_center_b2c_orderlist_item_yifukuan_orderTotal)TextView p_center_b2c_orderlist_item_yifukuan_orderTotal;
		@InjectView(R.id.p_center_b2c_orderlist_item_yifukuan_goodsList)MeasureListView p_center_b2c_orderlist_item_yifukuan_goodsList;
		@InjectView(R.id.p_center_b2c_orderlist_item_yifukuan_orderDetails)LinearLayout p_center_b2c_orderlist_item_yifukuan_orderDetails;
		public ViewHolder_yifukuan(View view) {
			ButterKnife.inject(this, view);
		}
	}
	/**
	 * Holder for status 5 rows, with the same fields as the status 7 holder.
	 */
	static class ViewHolder_shengqingquxiao {
		@InjectView(R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderNum)TextView p_center_b2c_orderlist_item_shengqingquxiao_orderNum;
		@InjectView(R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderState)TextView p_center_b2c_orderlist_item_shengqingquxiao_orderState;
		@InjectView(R.id.p_center_b2c_orderlist_item_shengqingquxiao_time)TextView p_center_b2c_orderlist_item_shengqingquxiao_time;
		@InjectView(R.id.p_center_b2c_orderlist_item_shengqingquxiao_brand)TextView p_center_b2c_orderlist_item_shengqingquxiao_brand;
		@InjectView(R.id.p_center_b2c_orderlist_item_shengqingquxiao_freight)TextView p_center_b2c_orderlist_item_shengqingquxiao_freight;
		@InjectView(R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderTotal)TextView p_center_b2c_orderlist_item_shengqingquxiao_orderTotal;
		@InjectView(R.id.p_center_b2c_orderlist_item_shengqingquxiao_goodsList)MeasureListView p_center_b2c_orderlist_item_shengqingquxiao_goodsList;
		@InjectView(R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderDetails)LinearLayout p_center_b2c_orderlist_item_shengqingquxiao_orderDetails;
		public ViewHolder_shengqingquxiao(View view) {
			ButterKnife.inject(this, view);
		}
	}
	
	/**
	 * Returns a new Filter on each call; the framework runs performFiltering on a worker thread
	 * and publishResults on the UI thread, and within the filter only publishResults changes list.
	 */
	public Filter getFilter() {
		return new Filter() {
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,FilterResults results) {
				// The shown list becomes the result set while totalList is kept. A non-empty
				// result refreshes the rows; an empty one invalidates the data set instead.
				list = (ArrayList<BuyOrderListJsonBean>) results.values;
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}

			@Override
			protected FilterResults performFiltering(CharSequence s) {
				// The constraint is matched as a case-insensitive substring. An empty query
				// matches every order, since indexOf of an empty string returns 0, so clearing the
				// search shows all of totalList again.
				String query = s.toString();
				filterNum = query.toUpperCase();
				FilterResults firResult = new FilterResults();

				ArrayList<BuyOrderListJsonBean> filterResult = new ArrayList<BuyOrderListJsonBean>();

				// A null or empty totalList yields an empty result, which publishResults answers
				// with notifyDataSetInvalidated.
				if (totalList != null && totalList.size() != 0) {
					for (BuyOrderListJsonBean cb : totalList) {
						//订单号搜索
						if (cb.getOrderNum().toLowerCase().indexOf(query.toLowerCase())>=0 && !filterResult.contains(cb)) {
							// Example: the query "ab12" matches the order number "XAB123" once
							// both are lowercased, so that order is added.
							filterResult.add(cb);
						}
						//单品名称搜索
						for (int i = 0; i < cb.getItems().size(); i++) {
							// Each product name is also checked; the contains test keeps an order
							// from being added again when its number and several product names all
							// match.
							if (cb.getItems().get(i).getProductName().toLowerCase().indexOf(query.toLowerCase()) >= 0 && !filterResult.contains(cb)) {
								filterResult.add(cb);
							}
						}
					}
				}
				// count mirrors the list size so publishResults can tell an empty result from a
				// non-empty one.
				firResult.values = filterResult;
				firResult.count = filterResult.size();

				return firResult;
			}
		};
	}

	/**
	 * Makes the button visible, then sends unpaid type "7" orders with send status "0", "1" or "2"
	 * to PayOffline with only the order number; every other order goes to Pay with the total,
	 * order number and product names. Example: a type "7" order with pay status "1" goes to Pay.
	 */
	private void addPayListener(View view, final BuyOrderListJsonBean orderBean) {
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if("7".equals(orderBean.getOrderType())){
					if("0".equals(orderBean.getPayStatus())&&(orderBean.getSendStatus().equals("0")||orderBean.getSendStatus().equals("1")||orderBean.getSendStatus().equals("2"))){
						intent.putExtra("orderNum", orderBean.getOrderNum());
						intent.setClass(ctx.get(), PayOffline.class);
					}else{
						intent.putExtra("total", orderBean.getOrderTotal());
						intent.putExtra("order", orderBean.getOrderNum());
						intent.putExtra("productName", orderBean.getProductNameList());
						intent.setClass(ctx.get(), Pay.class);
					}
				}else{
					intent.putExtra("total", orderBean.getOrderTotal());
					intent.putExtra("order", orderBean.getOrderNum());
					intent.putExtra("productName", orderBean.getProductNameList());
					intent.setClass(ctx.get(), Pay.class);
				}
				ctx.get().startActivity(intent);
			}
		});
	}

	/**
	 * Opens Express100Activity with the first item's orderId as text, so the order must have at
	 * least one item when tapped.
	 */
	private void addLogisticsListener(View view, final BuyOrderListJsonBean orderBean) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ctx.get(), Express100Activity.class);
				intent.putExtra("orderId", orderBean.getItems().get(0).getOrderId().toString());
				ctx.get().startActivity(intent);
			}
		});
	}

	/**
	 * Passes the whole order bean as an extra, so BuyOrderListJsonBean has to be Serializable or
	 * Parcelable for putExtra to accept it.
	 */
	private void addCommentListener(View view, final BuyOrderListJsonBean orderBean) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ctx.get(), P_Center_Comment.class);
				intent.putExtra("orderBean", orderBean);
				ctx.get().startActivity(intent);
			}
		});
	}

	/**
	 * Only the order number and the tag reach the detail screen from this path.
	 */
	private void addOrderDetailsListener(View view,	final BuyOrderListJsonBean orderBean, final int position) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ctx.get(), P_Center_B2C_OrderDetail.class);
				intent.putExtra("orderNum", orderBean.getOrderNum());
				// The tag is computed at click time from list, not from
				// orderBean. It therefore reflects whatever row sits at this position when the
				// click happens.
				intent.putExtra("tag", initStatusChange(list, position));
				ctx.get().startActivity(intent);
			}
		});
	}

	/**
	 * Sends the order number and the status as an int, parsed from the status's text form.
	 */
	private void addOrderCancelListener(View view, final BuyOrderListJsonBean orderBean) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ctx.get(), P_CancelOrder.class);
				intent.putExtra("orderNum", orderBean.getOrderNum());
				intent.putExtra("status", Integer.parseInt(orderBean.getStatus().toString()));
				ctx.get().startActivity(intent);
			}
		});
	}

	/**
	 * Calls StartServiceMMB.onPageStartMMB with the current member id before opening IMActivity.
	 * It then attaches an OrderMessageEntity built from the order number and the first item's
	 * title and image URL, so at least one item is needed.
	 */
	private void addIMListener(View view, final BuyOrderListJsonBean orderBean) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartServiceMMB.onPageStartMMB(ApplicationGlobal._appUrl, ctx.get(), application, "6", 
						SystemInfo.getInstance(MMBApplication.getInstance().getApplicationContext()).getMemberid(), 
						"", "3", "", "");
				Intent intent = new Intent(ctx.get(), IMActivity.class);
				intent.putExtra("imGroup", 1);
				intent.putExtra("imGroupName", "示例商城客服");
				intent.putExtra("prtInfo", new OrderMessageEntity("订单号："+ orderBean.getOrderNum(), 
						orderBean.getItems().get(0).getProductItmeTitle(),
						ApplicationGlobal.imgUrl + orderBean.getItems().get(0).getProductItemPic(),""));
				intent.putExtra("userId", AppInfoUtil.getEasemobIMCode1());
				Logger.e("url = "+ ApplicationGlobal.imgUrl + orderBean.getItems().get(0).getProductItemPic());
				ctx.get().startActivity(intent);
			}	
		});
	}

	/**
	 * Does no work itself: it posts what 29 with the order number to mHandler, and the owning
	 * screen acts on it.
	 */
	private void addquerenshouhuoListener(View view, final BuyOrderListJsonBean orderBean) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 29;
				msg.obj = orderBean.getOrderNum();
				mHandler.sendMessage(msg);
			}
		});
	}
	/**
	 * Opens P_AfterSale with only the order number.
	 */
	private void addchakanshouhouListener(View view,final BuyOrderListJsonBean orderBean) {
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx.get(), P_AfterSale.class);
				intent.putExtra("orderNum", orderBean.getOrderNum());;
				ctx.get().startActivity(intent);
			}
		});
	}
}
