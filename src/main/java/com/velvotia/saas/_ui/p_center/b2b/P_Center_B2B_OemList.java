/*
 * Shows a paged list of fast enquiries with pull-to-refresh and load-more. getOemList sends a
 * ten-per-page request, and its response or error becomes a Message posted to mHandler, so all
 * view updates run in handleMessage. A first page goes through initRefresh and a later page
 * through initLoadMore, while failures switch to the no-value or network exception view.
 * pageIndex, currentCount and total are shared across these steps, and load-more stays enabled
 * while currentCount is below total.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.p_center.b2b.adapter.OemListAdapter;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.b2border.CmallOem;
import com.velvotia.saas.jbean.b2border.OemListResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快速询价单 - 列表
 * 
 */
public class P_Center_B2B_OemList extends RootBaseFragment implements
		View.OnClickListener {

	@InjectView(R.id.p_center_b2b_fastEnquirylist)
	Pull2Refresh_LoadMoreListView p_center_b2b_fastEnquirylist;
	@InjectView(R.id.common_net_exception_layout)
	LinearLayout common_net_exception_layout;
	@InjectView(R.id.p_center_b2b_fastEnquirylist_noValue)
	LinearLayout p_center_b2b_fastEnquirylist_noValue;

	private int pageIndex = 1;
	private OemListAdapter adapter;// 快速询价单数据适配器
	/**
	 * Items shown so far. They are compared with total, which is taken from each first page, to
	 * decide whether load-more stays on.
	 */
	private int currentCount;
	private int total;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are injected into this inflated view, so the fields are usable by the time
		// onActivityCreated starts the first load.
		View view = inflater.inflate(R.layout.p_center_b2b_oemlist, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getOemList(0);
	}

	/**
	 * Renders a first page or a refresh. A non-empty list shows the list view, sets the refresh,
	 * load-more and item-click listeners, and creates the adapter once, later only replacing its
	 * data. A null or empty list shows the no-value view instead and leaves the listeners and
	 * adapter as they were.
	 */
	private void initRefresh(final List<CmallOem> oemList) {
		if ((oemList != null) && (oemList.size() > 0)) {
			p_center_b2b_fastEnquirylist.setVisibility(View.VISIBLE);
			p_center_b2b_fastEnquirylist_noValue.setVisibility(View.GONE);
			common_net_exception_layout.setVisibility(View.GONE);
			p_center_b2b_fastEnquirylist
					.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
						@Override
						public void onRefresh() {
							getOemList(0);
						}
					});
			p_center_b2b_fastEnquirylist
					.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
						@Override
						public void onLoadMore() {
							getOemList(1);
						}
					});
			p_center_b2b_fastEnquirylist
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent();
							intent.setClass(getActivity(),
									P_Center_B2B_Oem_Detail.class);
							// Position is offset by one before indexing oemList: tapping list
							// position 1 opens the detail for oemList element 0, passing its id as
							// the "oemid" extra.
							intent.putExtra("oemid", oemList.get(position - 1)
									.getOemId().toString());
							getActivity().startActivity(intent);
						}
					});
			if(adapter == null){
				adapter = new OemListAdapter(getActivity(), oemList,
						R.layout.p_center_oem_listitem, mHandler);
				adapter.setData(oemList);
				p_center_b2b_fastEnquirylist.setAdapter(adapter);
			}else{
				adapter.setData(oemList);
				adapter.notifyDataSetChanged();
			}
			p_center_b2b_fastEnquirylist.onRefreshComplete();
			// Example: with total 23 and ten per page, the first page leaves currentCount at 10,
			// so the footer shows. After two load-mores currentCount is 23, equal to total, so the
			// footer hides and load-more is turned off.
			if(currentCount >= total){
				p_center_b2b_fastEnquirylist.hideFooter();
				p_center_b2b_fastEnquirylist.setCanLoadMore(false);
			}else{
				p_center_b2b_fastEnquirylist.showFooter();
				p_center_b2b_fastEnquirylist.setCanLoadMore(true);
			}
		} else {
			p_center_b2b_fastEnquirylist.setVisibility(View.GONE);
			p_center_b2b_fastEnquirylist_noValue.setVisibility(View.VISIBLE);
			common_net_exception_layout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Appends a further page to the existing adapter and applies the same footer rule as
	 * initRefresh. With no adapter yet, only the list's loading state and footer change.
	 */
	private void initLoadMore(List<CmallOem> oemList) {
		if (adapter != null) {
			adapter.addData(oemList);
			adapter.notifyDataSetChanged();
		}
		p_center_b2b_fastEnquirylist.onLoadMoreComplete();
		if (currentCount >= total) {
			p_center_b2b_fastEnquirylist.hideFooter();
			p_center_b2b_fastEnquirylist.setCanLoadMore(false);
		} else {
			p_center_b2b_fastEnquirylist.showFooter();
			p_center_b2b_fastEnquirylist.setCanLoadMore(true);
		}
	}
	
	/**
	 * 获取快速询价单
	 * 
	 * @param loadType
	 *            0 首次载入 1 载入更多
	 */
	private void getOemList(final int loadType) {
		// pageIndex changes before the request is sent; a failed load-more steps it back.
		if (loadType == 0) {
			pageIndex = 1;
		} else {
			pageIndex = pageIndex + 1;
		}
		Map<String, String> params = new HashMap<String, String>();
		// pagesize is fixed at 10, and pageindex is 1 for a first load.
		params.put("pagesize", "10");
		params.put("pageindex", pageIndex + "");
		final String url = InterfaceURL.oemList;
		final JsonBeanRequest<OemListResultBean> userRequest = new JsonBeanRequest<OemListResultBean>(
				url, params,
				OemListResultBean.class,
				new Response.Listener<OemListResultBean>() {
					@Override
					public void onResponse(OemListResultBean response) {
						// Result "1" means success. It maps to what 171 for a first load and 170
						// for load-more; any other result maps to 172, the no-value view after a
						// first load.
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							if (loadType == 0) {
								msg.what = 171;
							} else {
								msg.what = 170;
							}
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 172;
							// arg1 carries loadType so the handler can tell a failed load-more
							// from a failed first load; the error path below does the same.
							msg.arg1 = loadType;
							msg.obj = response;
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = 255;
						msg.arg1 = loadType;
						msg.obj = error;
						// Volley errors map to 255, the network exception view after a first load.
						mHandler.sendMessage(msg);
					}
				});
		addToRequestQueue(userRequest);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * 处理快速询价单列表请求结果的消息
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, so a loading dialog is closed whatever the outcome.
			dismissLoadDialog();
			switch (msg.what) {
			case 170:// 载入更多
				OemListResultBean orderBean_170 = (OemListResultBean) msg.obj;
				List<CmallOem> oemList_170 = orderBean_170.getItems();
				// Adds to the running count before initLoadMore compares it with total.
				currentCount = currentCount + oemList_170.size();
				initLoadMore(oemList_170);
				break;
			case 171:// 首次载入
				OemListResultBean orderBean_171 = (OemListResultBean) msg.obj;
				// A refresh resets both counters from the first page; a null item list counts as
				// 0.
				total = orderBean_171.getTotal();
				currentCount = orderBean_171.getItems() == null ? 0 : orderBean_171.getItems().size();
				initRefresh(orderBean_171.getItems());
				break;
			case 172:// 无结果
				dismissLoadDialog();
				// For a load-more (arg1 1), the page number goes back one so the next attempt asks
				// for the same page, and the list stays as shown.
				if (msg.arg1 == 1) {
					pageIndex--;
					p_center_b2b_fastEnquirylist.onLoadMoreComplete();
					break;
				}
				p_center_b2b_fastEnquirylist.setVisibility(View.GONE);
				p_center_b2b_fastEnquirylist_noValue
						.setVisibility(View.VISIBLE);
				common_net_exception_layout.setVisibility(View.GONE);
				break;
			case 255:// 网络异常
				dismissLoadDialog();
				// Same rollback as for 172; only a failed first load switches to the exception
				// view.
				if (msg.arg1 == 1) {
					pageIndex--;
					p_center_b2b_fastEnquirylist.onLoadMoreComplete();
					break;
				}
				p_center_b2b_fastEnquirylist.setVisibility(View.GONE);
				common_net_exception_layout.setVisibility(View.VISIBLE);
				p_center_b2b_fastEnquirylist_noValue.setVisibility(View.GONE);
				break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the page end calls in onPause, so each visit to this list is timed in both
		// analytics services.
		MobclickAgent.onPageStart("快速询价单列表");
		StatService.onPageStart(getActivity(), getResources().getString(R.string.class_quick_inquery_order_list));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("快速询价单列表");
		StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_quick_inquery_order_list));
	}
}
