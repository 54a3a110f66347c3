/*
 * Feeds a ListView of B2B orders by choosing one of seven row layouts from each order's status
 * code. Each row is filled with the order serial, the total, the formatted creation date, a status
 * label and a nested ListView of the order's items. getItemViewType maps the status string to a
 * type index. getView then inflates or recycles the matching layout through a per-type holder kept
 * in the view tag, and binds data and click listeners. Tapping a row, or a nested item through
 * childClickHandler, opens the order detail screen; the button on status "0" rows opens the
 * confirm screen, and the button on status "5" rows posts message 29 with the serial to the host's
 * handler.
 */
package com.velvotia.saas._ui.p_center.b2b.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Order_Confirm;
import com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Order_Detail;
import com.velvotia.saas.jbean.b2border.CmallOrderItem;
import com.velvotia.saas.jbean.b2border.OrderListJsonBean;
import com.velvotia.saas.utils.DateUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * B2B订单列表自定义适配器
 */
public class P_Center_B2B_OrderListAdapter extends BaseAdapter{
	
	/**
	 * Used both to build the inflater and to start the detail and confirm activities from click
	 * listeners.
	 */
	private Context ctx;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied; a null list makes getCount report zero rows, but every other
	 * method indexes it directly.
	 */
	private List<OrderListJsonBean> list;
		
	/**
	 * Host handler reached only through addShouhuoListener, which sends it what = 29 with the
	 * order serial as obj.
	 */
	private Handler mHandler;
	
	/**
	 * Must equal the number of distinct values getItemViewType can return (0 through 6 here);
	 * ListView keeps one recycle pool per type, so a returned type at or above this count breaks
	 * recycling.
	 */
	private final int ViewTypeCount = 7; //item view的数量

	/**
	 * These are recycle-pool indices, not status codes: status "0" maps to 0, but "2" maps to 1,
	 * "3" to 2 and so on, and every unmatched code lands on 6.
	 */
	private final int ViewType_daiqueren = 0;
	private final int ViewType_daifukuan = 1;
	private final int ViewType_yifukuan = 2;
	private final int ViewType_daifahuo = 3;
	private final int ViewType_yifahuo = 4;
	private final int ViewType_yiwancheng = 5;
	private final int ViewType_yiguanbi = 6;

	/**
	 * Set at the start of every getView and read only within that call, so it holds the type of
	 * the most recently bound row.
	 */
	private int currentType;
	
	/**
	 * Indexed directly by the parsed status, so slot 1 is kept empty to line codes 2 to 7 up with
	 * their labels; status "5" reads index 5. A status that is not a number, is negative or is
	 * above 7 makes getView throw when it sets the label.
	 */
	private String []statusArr = {"待确认", "", "待付款", "已付款", "待发货", "已发货","已完成","已关闭"};

	/**
	 * The inflater is built once here so getView does not look it up for every row; the handler
	 * and the list are stored as given.
	 */
	public P_Center_B2B_OrderListAdapter(Context ctx, Handler mHandler, List<OrderListJsonBean> list) {
		this.ctx = ctx;
		this.mHandler = mHandler;
		this.inflater = LayoutInflater.from(ctx);
		this.list = list;
	}
	
	//判断显示子项view的类别
	@Override
	public int getItemViewType(int position) {
		// Tests the status string against "0" and then "2" to "6" in order and returns the type of
		// the first match; for example "4" yields 3, while "1", "7" or any other string falls
		// through to the last type. The status must not be null, since equals is called on it.
		return list.get(position).getStatus().equals("0") ? ViewType_daiqueren :
							list.get(position).getStatus().equals("2") ? ViewType_daifukuan :
							list.get(position).getStatus().equals("3") ? ViewType_yifukuan :
							list.get(position).getStatus().equals("4") ? ViewType_daifahuo :
							list.get(position).getStatus().equals("5") ? ViewType_yifahuo : 
							list.get(position).getStatus().equals("6") ? ViewType_yiwancheng :
																	ViewType_yiguanbi ;
	}
	
	//判断显示子项view的个数
	@Override
	public int getViewTypeCount() {
		// Fixed at seven to cover every index getItemViewType returns; adding a layout means
		// changing this constant and that mapping together.
		return ViewTypeCount;
	}

	/**
	 * Row count; a null list yields 0, so ListView does not call the position-based methods for
	 * it.
	 */
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the order bean itself; a position outside the list throws from List.get.
		return list.get(position);
	}

	/**
	 * The row position serves as the id, so ids shift whenever orders are inserted or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds or refreshes one row, and every branch follows the same steps. With no recycled view,
	 * it inflates the status layout and caches its children in a new holder; otherwise it takes
	 * the holder back from the tag. It then writes the order fields, attaches a fresh nested
	 * adapter and reattaches the click listeners. ListView only passes back a convertView from the
	 * same view type, so the tag cast in each branch matches the holder made for that layout.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		currentType = getItemViewType(position);
		// Logs every bind at error level with the position, the chosen type and the order serial.
		Logger.e("position = " + position + " type = " + currentType + " ser = " + list.get(position).getOrderserial());

		// Only the holder for the current type is assigned; the rest stay null for the whole call.
		ViewHolder_daiqueren viewHolder_daiqueren = null;
		ViewHolder_daifukuan viewHolder_daifukuan = null;
		ViewHolder_yifukuan viewHolder_yifukuan = null;
		ViewHolder_daifahuo viewHolder_daifahuo = null;
		ViewHolder_yifahuo viewHolder_yifahuo = null;
		ViewHolder_yiwancheng viewHolder_yiwancheng = null;
		ViewHolder_yiguanbi viewHolder_yiguanbi = null;
		
		//当前view为显示"待确认"的item view
		if(currentType == ViewType_daiqueren) {
			// No view to reuse: inflate the layout and look each child up once, storing the holder
			// in the tag so later binds skip findViewById.
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.p_center_b2b_orderlist_daiqueren_item, null);
				viewHolder_daiqueren = new ViewHolder_daiqueren();
				//初始化该item view的控件
				viewHolder_daiqueren.p_center_b2b_orderlist_item_daiqueren_orderNum = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daiqueren_orderNum);
				viewHolder_daiqueren.p_center_b2b_orderlist_item_daiqueren_orderTotal = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daiqueren_orderTotal);
				viewHolder_daiqueren.p_center_b2b_orderlist_item_daiqueren_createDate = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daiqueren_createDate);
				viewHolder_daiqueren.p_center_b2b_orderlist_item_daiqueren_state = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daiqueren_state);
				viewHolder_daiqueren.p_center_b2b_orderlist_item_daiqueren_items = (ListView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daiqueren_items);
				viewHolder_daiqueren.p_center_b2c_orderlist_item_daiqueren_confirmBtn = (TextView) convertView.findViewById(R.id.p_center_b2c_orderlist_item_daiqueren_confirmBtn);
				
				convertView.setTag(viewHolder_daiqueren);
			} else {
				// The recycled view comes from the same type pool, so its tag holds a
				// ViewHolder_daiqueren.
				viewHolder_daiqueren = (ViewHolder_daiqueren) convertView.getTag();
			}
			
			viewHolder_daiqueren.p_center_b2b_orderlist_item_daiqueren_orderNum.setText(list.get(position).getOrderserial());
			viewHolder_daiqueren.p_center_b2b_orderlist_item_daiqueren_orderTotal.setText(list.get(position).getOrdertotal());
			// The raw creation date is passed through DateUtil.simpleFormatDatetime before
			// display.
			viewHolder_daiqueren.p_center_b2b_orderlist_item_daiqueren_createDate.setText(DateUtil.simpleFormatDatetime(list.get(position).getCreatedate()));
			// The label is chosen by parsing the status string into an array index, so "0" shows
			// statusArr[0].
			viewHolder_daiqueren.p_center_b2b_orderlist_item_daiqueren_state.setText(statusArr[Integer.parseInt(list.get(position).getStatus())]);
			// A new child adapter is built on every bind, so a recycled row never keeps the
			// previous order's items. The row position and childClickHandler are passed along
			// because that handler reads the outer position from msg.arg1 to find this order.
			viewHolder_daiqueren.p_center_b2b_orderlist_item_daiqueren_items.setAdapter(
					new P_Center_B2B_OrderItemsListAdapter(ctx, list.get(position).getItems(), R.layout.p_center_b2b_orderitemlist_item, position,childClickHandler));
			
			//添加listview item子方法点击事件
			addConfirmOrderListener(viewHolder_daiqueren.p_center_b2c_orderlist_item_daiqueren_confirmBtn,list.get(position));
			//添加listview item点击事件
			addDetailsListener(convertView,list.get(position));
			
			// Listeners are set on every bind, not only at inflation, because setOnClickListener
			// replaces the old one and a recycled row must act on the order it now shows.
			return convertView;
		
		//当前view为显示"待付款"的item view
		} else if(currentType == ViewType_daifukuan) {
			// Status "2" row: same holder pattern as above but with no action button, so only the
			// row listener is attached.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.p_center_b2b_orderlist_daifukuan_item, null);
				viewHolder_daifukuan = new ViewHolder_daifukuan();
				//初始化该item view的控件
				viewHolder_daifukuan.p_center_b2b_orderlist_item_daifukuan_orderNum = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daifukuan_orderNum);
				viewHolder_daifukuan.p_center_b2b_orderlist_item_daifukuan_orderTotal = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daifukuan_orderTotal);
				viewHolder_daifukuan.p_center_b2b_orderlist_item_daifukuan_createDate = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daifukuan_createDate);
				viewHolder_daifukuan.p_center_b2b_orderlist_item_daifukuan_state = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daifukuan_state);
				viewHolder_daifukuan.p_center_b2b_orderlist_item_daifukuan_items = (ListView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daifukuan_items);
								
				convertView.setTag(viewHolder_daifukuan);
			} else {
				viewHolder_daifukuan = (ViewHolder_daifukuan) convertView.getTag();
			}
			
			viewHolder_daifukuan.p_center_b2b_orderlist_item_daifukuan_orderNum.setText(list.get(position).getOrderserial());
			viewHolder_daifukuan.p_center_b2b_orderlist_item_daifukuan_orderTotal.setText(list.get(position).getOrdertotal());
			viewHolder_daifukuan.p_center_b2b_orderlist_item_daifukuan_createDate.setText(DateUtil.simpleFormatDatetime(list.get(position).getCreatedate()));
			viewHolder_daifukuan.p_center_b2b_orderlist_item_daifukuan_state.setText(statusArr[Integer.parseInt(list.get(position).getStatus())]);
			// A fresh nested adapter per bind, as in the first branch, so items never carry over
			// from a recycled row.
			viewHolder_daifukuan.p_center_b2b_orderlist_item_daifukuan_items.setAdapter(
					new P_Center_B2B_OrderItemsListAdapter(ctx, list.get(position).getItems(), R.layout.p_center_b2b_orderitemlist_item, position,childClickHandler));
			
			//添加listview item点击事件
			addDetailsListener(convertView,list.get(position));

			return convertView;
		//当前view为显示"已付款"的item view
		} else if(currentType == ViewType_yifukuan) {
			// Status "3" row, bound the same way as the previous branch with its own layout and
			// holder.
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.p_center_b2b_orderlist_yifukuan_item, null);
				viewHolder_yifukuan = new ViewHolder_yifukuan();
				//初始化该item view的控件
				viewHolder_yifukuan.p_center_b2b_orderlist_item_yifukuan_orderNum = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yifukuan_orderNum);
				viewHolder_yifukuan.p_center_b2b_orderlist_item_yifukuan_orderTotal = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yifukuan_orderTotal);
				viewHolder_yifukuan.p_center_b2b_orderlist_item_yifukuan_createDate = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yifukuan_createDate);
				viewHolder_yifukuan.p_center_b2b_orderlist_item_yifukuan_state = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yifukuan_state);
				viewHolder_yifukuan.p_center_b2b_orderlist_item_yifukuan_items = (ListView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yifukuan_items);
																				
				convertView.setTag(viewHolder_yifukuan);
			} else {
				viewHolder_yifukuan = (ViewHolder_yifukuan) convertView.getTag();
			}
			
			viewHolder_yifukuan.p_center_b2b_orderlist_item_yifukuan_orderNum.setText(list.get(position).getOrderserial());
			viewHolder_yifukuan.p_center_b2b_orderlist_item_yifukuan_orderTotal.setText(list.get(position).getOrdertotal());
			viewHolder_yifukuan.p_center_b2b_orderlist_item_yifukuan_createDate.setText(DateUtil.simpleFormatDatetime(list.get(position).getCreatedate()));
			viewHolder_yifukuan.p_center_b2b_orderlist_item_yifukuan_state.setText(statusArr[Integer.parseInt(list.get(position).getStatus())]);
			viewHolder_yifukuan.p_center_b2b_orderlist_item_yifukuan_items.setAdapter(
					new P_Center_B2B_OrderItemsListAdapter(ctx, list.get(position).getItems(), R.layout.p_center_b2b_orderitemlist_item, position,childClickHandler));

			//添加listview item点击事件
			addDetailsListener(convertView,list.get(position));
			
			return convertView;
		//当前view为显示"待发货"的item view
		} else if(currentType == ViewType_daifahuo) {
			// Status "4" row; again with no action button, only row taps and nested-item taps.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.p_center_b2b_orderlist_daifahuo_item, null);
				viewHolder_daifahuo = new ViewHolder_daifahuo();
				//初始化该item view的控件
				viewHolder_daifahuo.p_center_b2b_orderlist_item_daifahuo_orderNum = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daifahuo_orderNum);
				viewHolder_daifahuo.p_center_b2b_orderlist_item_daifahuo_orderTotal = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daifahuo_orderTotal);
				viewHolder_daifahuo.p_center_b2b_orderlist_item_daifahuo_createDate = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daifahuo_createDate);
				viewHolder_daifahuo.p_center_b2b_orderlist_item_daifahuo_state = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daifahuo_state);
				viewHolder_daifahuo.p_center_b2b_orderlist_item_daifahuo_items = (ListView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_daifahuo_items);
				
				convertView.setTag(viewHolder_daifahuo);
			} else {
				viewHolder_daifahuo = (ViewHolder_daifahuo) convertView.getTag();
			}
			
			viewHolder_daifahuo.p_center_b2b_orderlist_item_daifahuo_orderNum.setText(list.get(position).getOrderserial());
			viewHolder_daifahuo.p_center_b2b_orderlist_item_daifahuo_orderTotal.setText(list.get(position).getOrdertotal());
			viewHolder_daifahuo.p_center_b2b_orderlist_item_daifahuo_createDate.setText(DateUtil.simpleFormatDatetime(list.get(position).getCreatedate()));
			viewHolder_daifahuo.p_center_b2b_orderlist_item_daifahuo_state.setText(statusArr[Integer.parseInt(list.get(position).getStatus())]);
			viewHolder_daifahuo.p_center_b2b_orderlist_item_daifahuo_items.setAdapter(
					new P_Center_B2B_OrderItemsListAdapter(ctx, list.get(position).getItems(), R.layout.p_center_b2b_orderitemlist_item, position,childClickHandler));
			
			//添加listview item点击事件
			addDetailsListener(convertView,list.get(position));
			
			return convertView;
		//当前view为显示"已发货"的item view
		} else if(currentType == ViewType_yifahuo) {
			// Status "5" row; its holder also caches the receive button, whose visibility depends
			// on the items below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.p_center_b2b_orderlist_yifahuo_item, null);
				viewHolder_yifahuo = new ViewHolder_yifahuo();
				//初始化该item view的控件
				viewHolder_yifahuo.p_center_b2b_orderlist_item_yifahuo_orderNum = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yifahuo_orderNum);
				viewHolder_yifahuo.p_center_b2b_orderlist_item_yifahuo_orderTotal = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yifahuo_orderTotal);
				viewHolder_yifahuo.p_center_b2b_orderlist_item_yifahuo_createDate = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yifahuo_createDate);
				viewHolder_yifahuo.p_center_b2b_orderlist_item_yifahuo_state = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yifahuo_state);
				viewHolder_yifahuo.p_center_b2b_orderlist_item_yifahuo_items = (ListView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yifahuo_items);
				viewHolder_yifahuo.p_center_b2c_orderlist_item_yifahuo_shouhuoBtn = (TextView) convertView.findViewById(R.id.p_center_b2c_orderlist_item_yifahuo_shouhuoBtn);
				
				convertView.setTag(viewHolder_yifahuo);
			} else {
				viewHolder_yifahuo = (ViewHolder_yifahuo) convertView.getTag();
			}
			
			// Read once and used both for the nested adapter and for the shipped-quantity check.
			List<CmallOrderItem> itemList = list.get(position).getItems();
			viewHolder_yifahuo.p_center_b2b_orderlist_item_yifahuo_orderNum.setText(list.get(position).getOrderserial());
			viewHolder_yifahuo.p_center_b2b_orderlist_item_yifahuo_orderTotal.setText(list.get(position).getOrdertotal());
			viewHolder_yifahuo.p_center_b2b_orderlist_item_yifahuo_createDate.setText(DateUtil.simpleFormatDatetime(list.get(position).getCreatedate()));
			viewHolder_yifahuo.p_center_b2b_orderlist_item_yifahuo_state.setText(statusArr[Integer.parseInt(list.get(position).getStatus())]);
			viewHolder_yifahuo.p_center_b2b_orderlist_item_yifahuo_items.setAdapter(
					new P_Center_B2B_OrderItemsListAdapter(ctx, itemList, R.layout.p_center_b2b_orderitemlist_item, position ,childClickHandler));
			
			// Starts true, so an order with an empty item list still shows the button. Any item
			// whose ordered number differs from its shipped number turns it off and stops the
			// loop; for items with num/shipped of 2/2 and 3/1, the result becomes false at the
			// second item.
			boolean isShowFahuoBtn = true;
			for(int k=0;k<itemList.size();k++) {
				// equals compares the two values as objects, so they must match exactly, and the
				// first mismatch is enough to decide.
				if(!itemList.get(k).getNum().equals(itemList.get(k).getShippedHasNum())) {
					isShowFahuoBtn = false;
					break;
				}
			}
			
			// Visibility is set in both cases because a recycled row may still carry the button
			// state of a previous order.
			if(isShowFahuoBtn) {
				viewHolder_yifahuo.p_center_b2c_orderlist_item_yifahuo_shouhuoBtn.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE hides the button but keeps its space, so the row layout does not shift
				// from order to order.
				viewHolder_yifahuo.p_center_b2c_orderlist_item_yifahuo_shouhuoBtn.setVisibility(View.INVISIBLE);
			}
			
			//添加listview item子方法点击事件
			addShouhuoListener(viewHolder_yifahuo.p_center_b2c_orderlist_item_yifahuo_shouhuoBtn, list.get(position));
			//添加listview item点击事件
			addDetailsListener(convertView,list.get(position));
			
			// The receive listener is attached even when the button is hidden; an invisible view
			// receives no taps, so only full shipments can trigger it.
			return convertView;
		//当前view为显示"已完成"的item view
		} else if(currentType == ViewType_yiwancheng) {
			// Status "6" row; row and nested-item taps only.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.p_center_b2b_orderlist_yiwancheng_item, null);
				viewHolder_yiwancheng = new ViewHolder_yiwancheng();
				//初始化该item view的控件
				viewHolder_yiwancheng.p_center_b2b_orderlist_item_yiwancheng_orderNum = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yiwancheng_orderNum);
				viewHolder_yiwancheng.p_center_b2b_orderlist_item_yiwancheng_orderTotal = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yiwancheng_orderTotal);
				viewHolder_yiwancheng.p_center_b2b_orderlist_item_yiwancheng_createDate = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yiwancheng_createDate);
				viewHolder_yiwancheng.p_center_b2b_orderlist_item_yiwancheng_state = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yiwancheng_state);
				viewHolder_yiwancheng.p_center_b2b_orderlist_item_yiwancheng_items = (ListView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yiwancheng_items);
								
				convertView.setTag(viewHolder_yiwancheng);
			} else {
				viewHolder_yiwancheng = (ViewHolder_yiwancheng) convertView.getTag();
			}
			
			viewHolder_yiwancheng.p_center_b2b_orderlist_item_yiwancheng_orderNum.setText(list.get(position).getOrderserial());
			viewHolder_yiwancheng.p_center_b2b_orderlist_item_yiwancheng_orderTotal.setText(list.get(position).getOrdertotal());
			viewHolder_yiwancheng.p_center_b2b_orderlist_item_yiwancheng_createDate.setText(DateUtil.simpleFormatDatetime(list.get(position).getCreatedate()));
			viewHolder_yiwancheng.p_center_b2b_orderlist_item_yiwancheng_state.setText(statusArr[Integer.parseInt(list.get(position).getStatus())]);
			viewHolder_yiwancheng.p_center_b2b_orderlist_item_yiwancheng_items.setAdapter(
					new P_Center_B2B_OrderItemsListAdapter(ctx, list.get(position).getItems(), R.layout.p_center_b2b_orderitemlist_item, position,childClickHandler));
			
			//添加listview item点击事件
			addDetailsListener(convertView,list.get(position));
			
			return convertView;
		//当前view为显示"已关闭"的item view
		} else {
			// Fallback for every status not matched above. Its label still comes from statusArr,
			// so the code must still parse to a number from 0 to 7.
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.p_center_b2b_orderlist_yiguanbi_item, null);
				viewHolder_yiguanbi = new ViewHolder_yiguanbi();
				//初始化该item view的控件
				viewHolder_yiguanbi.p_center_b2b_orderlist_item_yiguanbi_orderNum = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yiguanbi_orderNum);
				viewHolder_yiguanbi.p_center_b2b_orderlist_item_yiguanbi_orderTotal = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yiguanbi_orderTotal);
				viewHolder_yiguanbi.p_center_b2b_orderlist_item_yiguanbi_createDate = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yiguanbi_createDate);
				viewHolder_yiguanbi.p_center_b2b_orderlist_item_yiguanbi_state = (TextView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yiguanbi_state);
				viewHolder_yiguanbi.p_center_b2b_orderlist_item_yiguanbi_items = (ListView) convertView.findViewById(R.id.p_center_b2b_orderlist_item_yiguanbi_items);
								
				convertView.setTag(viewHolder_yiguanbi);
			} else {
				viewHolder_yiguanbi = (ViewHolder_yiguanbi) convertView.getTag();
			}
			
			viewHolder_yiguanbi.p_center_b2b_orderlist_item_yiguanbi_orderNum.setText(list.get(position).getOrderserial());
			viewHolder_yiguanbi.p_center_b2b_orderlist_item_yiguanbi_orderTotal.setText(list.get(position).getOrdertotal());
			viewHolder_yiguanbi.p_center_b2b_orderlist_item_yiguanbi_createDate.setText(DateUtil.simpleFormatDatetime(list.get(position).getCreatedate()));
			viewHolder_yiguanbi.p_center_b2b_orderlist_item_yiguanbi_state.setText(statusArr[Integer.parseInt(list.get(position).getStatus())]);
			viewHolder_yiguanbi.p_center_b2b_orderlist_item_yiguanbi_items.setAdapter(
					new P_Center_B2B_OrderItemsListAdapter(ctx, list.get(position).getItems(), R.layout.p_center_b2b_orderitemlist_item, position,childClickHandler));
			
			//添加listview item点击事件
			addDetailsListener(convertView,list.get(position));
			
			// Each branch returns its own convertView, so the if chain fully decides the row, and
			// no code after it is needed.
			return convertView;			
		}
		
	}	
	
	//item listview收货按钮的点击事件	
	private void addShouhuoListener(View view1,final OrderListJsonBean orderBean) {
		// Leaves the action to the host: the handler given in the constructor receives what = 29
		// with the serial of the order captured when the row was bound. Nothing happens unless the
		// host handles that code.
		view1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 29;
				msg.obj = orderBean.getOrderserial();
				mHandler.sendMessage(msg);
			}
		});
	}
	
	//item listview确认按钮的点击事件
	private void addConfirmOrderListener(View view1,final OrderListJsonBean orderBean) {
		// Attached only in the status "0" branch. It starts P_Center_B2B_Order_Confirm with the
		// serial under the extra key "orderNum", the same key the detail screen receives.
		view1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, P_Center_B2B_Order_Confirm.class);
				intent.putExtra("orderNum", orderBean.getOrderserial());
				ctx.startActivity(intent);
			}
		});
	}

	//item listview子选项的点击事件
	Handler childClickHandler = new Handler() {
		// Built when the adapter is constructed, so it runs on the Looper of the thread that
		// created the adapter. It treats msg.arg1 as a position in list, the same position handed
		// to each child adapter in getView, and opens the detail screen for that order. The list
		// is read when the message is handled, not when the nested item was tapped.
		@Override
		public void handleMessage(Message msg) {
			//进入该订单的详情界面
			Intent intent = new Intent();
			intent.setClass(ctx, P_Center_B2B_Order_Detail.class);
			intent.putExtra("orderNum", list.get(msg.arg1).getOrderserial());

			ctx.startActivity(intent);
		}
	};
	
	
	//当前activity界面listview item点击事件
	private void addDetailsListener(View view2,final OrderListJsonBean orderBean) {
		// Replaces any earlier listener on the recycled row. The serial comes from the bean
		// captured for this bind, so a tap opens the order the row currently shows.
		view2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//进入该订单的详情界面
				Intent intent = new Intent();
				intent.setClass(ctx, P_Center_B2B_Order_Detail.class);
				intent.putExtra("orderNum", orderBean.getOrderserial());
				
				ctx.startActivity(intent);
			}
		});
	};
	
	//ViewHolder of "待确认"
	private static class ViewHolder_daiqueren {
		/**
		 * Holder for status "0" rows; unlike most holders it also keeps the confirm button. Its
		 * fields are filled once at inflation and reused for as long as the view is recycled.
		 */
		TextView p_center_b2b_orderlist_item_daiqueren_orderNum;
		TextView p_center_b2b_orderlist_item_daiqueren_orderTotal;
		TextView p_center_b2b_orderlist_item_daiqueren_state;
		TextView p_center_b2b_orderlist_item_daiqueren_createDate;
		ListView p_center_b2b_orderlist_item_daiqueren_items;
		TextView p_center_b2c_orderlist_item_daiqueren_confirmBtn;
	}
	
	//ViewHolder of "待付款"
	private static class ViewHolder_daifukuan {
		/**
		 * Holder for status "2" rows: the four text fields and the nested item list only.
		 */
		TextView p_center_b2b_orderlist_item_daifukuan_orderNum;
		TextView p_center_b2b_orderlist_item_daifukuan_orderTotal;
		TextView p_center_b2b_orderlist_item_daifukuan_state;
		TextView p_center_b2b_orderlist_item_daifukuan_createDate;
		ListView p_center_b2b_orderlist_item_daifukuan_items;
	}
	
	//ViewHolder of "已付款"
	private static class ViewHolder_yifukuan {
		/**
		 * Holder for status "3" rows, with the same five views as the previous holder.
		 */
		TextView p_center_b2b_orderlist_item_yifukuan_orderNum;
		TextView p_center_b2b_orderlist_item_yifukuan_orderTotal;
		TextView p_center_b2b_orderlist_item_yifukuan_state;
		TextView p_center_b2b_orderlist_item_yifukuan_createDate;
		ListView p_center_b2b_orderlist_item_yifukuan_items;
	}
	
	//ViewHolder of "待发货"
	private static class ViewHolder_daifahuo {
		/**
		 * Holder for status "4" rows, with the same five views.
		 */
		TextView p_center_b2b_orderlist_item_daifahuo_orderNum;
		TextView p_center_b2b_orderlist_item_daifahuo_orderTotal;
		TextView p_center_b2b_orderlist_item_daifahuo_state;
		TextView p_center_b2b_orderlist_item_daifahuo_createDate;
		ListView p_center_b2b_orderlist_item_daifahuo_items;
	}
	
	//ViewHolder of "已发货"
	private static class ViewHolder_yifahuo {
		/**
		 * Holder for status "5" rows, which add the receive button toggled by the shipped-quantity
		 * check in getView.
		 */
		TextView p_center_b2b_orderlist_item_yifahuo_orderNum;
		TextView p_center_b2b_orderlist_item_yifahuo_orderTotal;
		TextView p_center_b2b_orderlist_item_yifahuo_state;
		TextView p_center_b2b_orderlist_item_yifahuo_createDate;
		ListView p_center_b2b_orderlist_item_yifahuo_items;
		TextView p_center_b2c_orderlist_item_yifahuo_shouhuoBtn;
	}
	
	//ViewHolder of "已完成"
	private static class ViewHolder_yiwancheng {
		/**
		 * Holder for status "6" rows, with the same five views.
		 */
		TextView p_center_b2b_orderlist_item_yiwancheng_orderNum;
		TextView p_center_b2b_orderlist_item_yiwancheng_orderTotal;
		TextView p_center_b2b_orderlist_item_yiwancheng_state;
		TextView p_center_b2b_orderlist_item_yiwancheng_createDate;
		ListView p_center_b2b_orderlist_item_yiwancheng_items;
	}
	
	//ViewHolder of "已关闭"
	private static class ViewHolder_yiguanbi {
		/**
		 * Holder for the fallback layout, used for every status that getItemViewType does not
		 * match.
		 */
		TextView p_center_b2b_orderlist_item_yiguanbi_orderNum;
		TextView p_center_b2b_orderlist_item_yiguanbi_orderTotal;
		TextView p_center_b2b_orderlist_item_yiguanbi_state;
		TextView p_center_b2b_orderlist_item_yiguanbi_createDate;
		ListView p_center_b2b_orderlist_item_yiguanbi_items;
	}
}
