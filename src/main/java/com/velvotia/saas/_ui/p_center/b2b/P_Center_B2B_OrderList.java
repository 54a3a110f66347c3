/*
 * Shows a paged, pull-to-refresh list of orders and lets the user confirm receipt of one. The
 * request callbacks in getOrderList and confirmReceive only post numbered messages to mHandler.
 * The handler then updates list and the adapter, switches between the list, empty and
 * network-error views, and reloads page 1 after a confirmation. pageIndex, total and currentCount
 * are shared between requests and handler. A refresh resets pageIndex to 1, a load-more raises it,
 * and a failed load-more lowers it again. Message 29 carries an order number and opens the
 * confirmation dialog.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.p_center.b2b.adapter.P_Center_B2B_OrderListAdapter;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.b2border.B2BOrderListResultBean;
import com.velvotia.saas.jbean.b2border.OrderListJsonBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的定制订单列表
public class P_Center_B2B_OrderList extends RootBaseFragment implements
		View.OnClickListener {
	@InjectView(R.id.p_center_b2b_orderlist)
	Pull2Refresh_LoadMoreListView p_center_b2b_orderlist;
	@InjectView(R.id.common_net_exception_layout)
	LinearLayout common_net_exception_layout;
	@InjectView(R.id.p_center_b2b_orderlist_noValue)
	LinearLayout p_center_b2b_orderlist_noValue;

	/**
	 * Built in onActivityCreated over list and mHandler, so it exists only after the view is
	 * injected.
	 */
	private P_Center_B2B_OrderListAdapter adapter;

	/**
	 * One-based page number sent as pageindex; the page size is fixed at 10.
	 */
	private int pageIndex = 1;
	/**
	 * total is the item count the server reported on the last refresh, and currentCount is how
	 * many items have been loaded since. Load-more stays enabled only while currentCount is below
	 * total.
	 */
	private int total, currentCount;

	private List<OrderListJsonBean> list = new ArrayList<OrderListJsonBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.p_center_b2b_orderlist, null);
		// The injected fields must be set here, because onActivityCreated uses them straight away.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		adapter = new P_Center_B2B_OrderListAdapter(getActivity(), mHandler,
				list);
		p_center_b2b_orderlist.setAdapter(adapter);
		// Load-more starts disabled and is enabled only once a refresh reports more items than it
		// returned.
		p_center_b2b_orderlist.setCanLoadMore(false);
		getOrderList(0);
		// 刷新
		p_center_b2b_orderlist
				.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						getOrderList(0);
					}
				});
		// 加载更多
		p_center_b2b_orderlist
				.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						getOrderList(1);
					}
				});
		p_center_b2b_orderlist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						intent.setClass(getActivity(),
								P_Center_B2B_Order_Detail.class);
						// The row position is shifted down by one before indexing list, so
						// position 1 opens list.get(0) and position 0 maps to no order.
						intent.putExtra("orderNum", list.get(position - 1)
								.getOrderserial());
						getActivity().startActivity(intent);
					}
				});
	}

	/**
	 * 获取订单列表
	 */
	private void getOrderList(final int loadType) {
		// 判断加载类型，0刷新，1加载更多
		if (loadType == 0) {
			// Load-more raises the page before the request is sent. Handler cases 188 and 255
			// lower it again on failure, so the same page is asked for next time.
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", "10");
		params.put("pageindex", pageIndex + "");
		params.put("status", "");
		String url = InterfaceURL.orderList;
		JsonBeanRequest<B2BOrderListResultBean> userRequest = new JsonBeanRequest<B2BOrderListResultBean>(
				url, params, B2BOrderListResultBean.class,
				new Response.Listener<B2BOrderListResultBean>() {
					@Override
					public void onResponse(B2BOrderListResultBean response) {
						// Only a result of "1" counts as success; any other result shows the empty
						// view after a refresh.
						if (("1".equals(response.getResult()))) {
							Message msg = new Message();
							// loadType picks the reply: 187 replaces the list and 186 appends to
							// it.
							if (loadType == 0) {
								msg.what = 187;
							} else {
								msg.what = 186;
							}
							msg.obj = response;
							mHandler.sendMessage(msg);
						}
						// 未获取到对应的数据
						else {
							Message msg = new Message();
							msg.what = 188;
							// arg1 carries loadType so the handler can tell a failed load-more
							// from a failed refresh.
							msg.arg1 = loadType;
							msg.obj = response;
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Message msg = new Message();
						msg.what = 255;
						msg.arg1 = loadType;
						// The error text is posted for the handler, which shows the network-error
						// view instead of this message.
						msg.obj = arg0.getMessage();
						mHandler.sendMessage(msg);
					}
				});
		addToRequestQueue(userRequest);
	}

	/**
	 * 确认收货
	 */
	private void confirmReceive(String orderid) {
		/**
		 * 开始请求
		 */
		showLoadDialog();
		// Shows the loading dialog here; it is dismissed when the handler receives any message.
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderNum", orderid);
		String url = InterfaceURL.ConfirmReceive;
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class, new Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						if (("1".equals(response.getResult()))) {
							Message msg = new Message();
							msg.what = 238;
							msg.obj = response;
							mHandler.sendMessage(msg);
						}
						// 未获取到对应的数据
						else {
							Message msg = new Message();
							msg.what = 239;
							msg.obj = response;
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Message msg = new Message();
						// arg1 is left at 0, so a failed confirmation is handled like a failed
						// refresh and shows the network-error view.
						msg.what = 255;
						msg.obj = arg0.getMessage();
						mHandler.sendMessage(msg);
					}
				});
		addToRequestQueue(userRequest);
	}

	Handler mHandler = new Handler() {

		@SuppressWarnings({ "unchecked", "unused" })
		@Override
		public void handleMessage(Message msg) {
			// Every message dismisses the dialog, including list results that never showed one.
			dismissLoadDialog();
			switch (msg.what) {
			case 187:
				B2BOrderListResultBean bean = (B2BOrderListResultBean) msg.obj;
				total = bean.getTotal();
				currentCount = bean.getItems().size();
				list.clear();
				list.addAll(bean.getItems());
				adapter.notifyDataSetChanged();
				p_center_b2b_orderlist.onRefreshComplete();
				// For example, with total 25 and a first page of 10, 10 < 25 keeps the footer.
				// Load-mores bring the count to 20 and then 25, and 25 ≥ 25 hides it.
				if (currentCount >= total) {
					p_center_b2b_orderlist.hideFooter();
					p_center_b2b_orderlist.setCanLoadMore(false);
				} else {
					p_center_b2b_orderlist.showFooter();
					p_center_b2b_orderlist.setCanLoadMore(true);
				}
				p_center_b2b_orderlist.setVisibility(View.VISIBLE);
				p_center_b2b_orderlist_noValue.setVisibility(View.GONE);
				common_net_exception_layout.setVisibility(View.GONE);
				break;
			case 186:
				B2BOrderListResultBean createExceptionBean = (B2BOrderListResultBean) msg.obj;
				List<OrderListJsonBean> orderList = createExceptionBean
						.getItems();
				// Appended pages add to the running count; total stays as the last refresh set it.
				currentCount += orderList.size();
				list.addAll(orderList);
				adapter.notifyDataSetChanged();
				p_center_b2b_orderlist.onLoadMoreComplete();
				if (currentCount >= total) {
					p_center_b2b_orderlist.hideFooter();
					p_center_b2b_orderlist.setCanLoadMore(false);
				} else {
					p_center_b2b_orderlist.showFooter();
					p_center_b2b_orderlist.setCanLoadMore(true);
				}
				break;
			case 188:
				// A failed load-more keeps the rows already shown and only rolls back the page
				// number.
				if (msg.arg1 == 1) {
					pageIndex--;
					p_center_b2b_orderlist.onLoadMoreComplete();
					break;
				}
				// A failed refresh hides the list without clearing it and shows the empty view.
				p_center_b2b_orderlist.setVisibility(View.GONE);
				p_center_b2b_orderlist_noValue.setVisibility(View.VISIBLE);
				common_net_exception_layout.setVisibility(View.GONE);
				break;
			case 255:
				if (msg.arg1 == 1) {
					pageIndex--;
					p_center_b2b_orderlist.onLoadMoreComplete();
					break;
				}
				p_center_b2b_orderlist.setVisibility(View.GONE);
				common_net_exception_layout.setVisibility(View.VISIBLE);
				p_center_b2b_orderlist_noValue.setVisibility(View.GONE);
				break;
			case 238:
				// Reloads page 1 so the confirmed order shows its new state.
				getOrderList(0);
				break;
			case 239:
				new SweetAlertDialog(getActivity(),
						SweetAlertDialog.ERROR_TYPE)
						.setTitleText("确认收货失败").show();
				// Also reloads after a failure, so the list matches the server either way.
				getOrderList(0);
				break;
			case 29:
				// The message object is turned into a string and sent as orderNum once the user
				// confirms.
				final String orderInfo = msg.obj.toString();
				new SweetAlertDialog(getActivity(),
						SweetAlertDialog.NORMAL_TYPE)
						.setTitleText("确认收货").setContentText("是否确认收货?")
						.setCancelText("　　取消　　")
						.setConfirmText("　　确认　　")
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										sDialog.dismiss();
										confirmReceive(orderInfo);

									}
								})
						.setCancelClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(SweetAlertDialog sDialog) {
										sDialog.dismiss();
									}
								}).show();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each page start here is paired with a page end in onPause under the same name, for both
		// analytics services.
		MobclickAgent.onPageStart("定制订单列表");
		StatService.onPageStart(getActivity(), getResources().getString(R.string.class_custom_order_list));
		// Refreshes every time the fragment resumes, for example on returning from the order
		// detail screen. The first show therefore also triggers the call in onActivityCreated.
		getOrderList(0);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("定制订单列表");
		StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_custom_order_list));
	}
}
