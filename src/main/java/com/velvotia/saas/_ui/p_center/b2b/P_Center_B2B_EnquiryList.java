/*
 * Shows the user's enquiry list page by page, with pull-to-refresh, load-more and a tap to open
 * one enquiry's detail screen. getEnquiryList sends a paged request of ten rows per page, and its
 * callbacks post a message to mHandler. The handler turns the outcome into initRefresh,
 * initLoadMore or one of the no-data and network-error views. pageIndex, total and currentCount
 * are shared between these steps: the request sets pageIndex, and each result updates currentCount
 * against the server's total to decide whether more pages can be loaded.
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
import com.velvotia.saas._ui.p_center.b2b.adapter.EnquiryListAdapter;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.jbean.b2border.InquiryListJsonBean;
import com.velvotia.saas.jbean.b2border.InquiryListResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 询价单列表
 */
public class P_Center_B2B_EnquiryList extends RootBaseFragment implements View.OnClickListener {

	/**
	 * Created on the first non-empty refresh and reused afterwards, so later refreshes replace its
	 * data and load-mores append to it.
	 */
	private EnquiryListAdapter adapter;

	/**询价单列表*/
	@InjectView(R.id.p_center_b2b_enquirylist)
	Pull2Refresh_LoadMoreListView p_center_b2b_enquirylist;
	/**暂无数据*/
	@InjectView(R.id.p_center_b2b_enquirylist_noValue)
	LinearLayout p_center_b2b_enquirylist_noValue;
	/**网络连接异常*/
	@InjectView(R.id.common_net_exception_layout)
	LinearLayout common_net_exception_layout;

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
		View view = inflater.inflate(R.layout.p_center_b2b_enquirylist, null);
		// Fills the @InjectView fields from the inflated view; they must be set before any handler
		// branch touches them.
		ButterKnife.inject(this,view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load is a refresh, so it requests page 1.
		getEnquiryList(0);
	}

	//当前页码
	private int pageIndex = 1;
	//询价单总条数
	private int total;
	//当前显示几条
	private int currentCount;
	//列表初始化
	private void initRefresh(final List<InquiryListJsonBean> enquiryList) {
		// An empty or null first page shows only the no-data view and sets no listeners or
		// adapter.
		if(enquiryList == null || enquiryList.size() <= 0){
			p_center_b2b_enquirylist.setVisibility(View.GONE);
			p_center_b2b_enquirylist_noValue.setVisibility(View.VISIBLE);
			common_net_exception_layout.setVisibility(View.GONE);
			return;
		}
		p_center_b2b_enquirylist.setVisibility(View.VISIBLE);
		p_center_b2b_enquirylist_noValue.setVisibility(View.GONE);
		common_net_exception_layout.setVisibility(View.GONE);
		/*刷新监听*/
		p_center_b2b_enquirylist.setOnRefreshListener(new Pull2Refresh_LoadMoreListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getEnquiryList(0);
			}
		});
		/*加载更多监听*/
		p_center_b2b_enquirylist.setOnLoadListener(new Pull2Refresh_LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				getEnquiryList(1);
			}
		});
		/*item监听*/
		p_center_b2b_enquirylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), P_Center_B2B_Enquiry_Detail.class);
				// The clicked position is reduced by one before indexing the list, so position 1
				// opens the first enquiry; the id goes under the key the detail activity reads.
				intent.putExtra("inquiryid", enquiryList.get(position-1).getInquiryid());
				getActivity().startActivity(intent);
			}
		});
		if (adapter == null) {
			adapter = new EnquiryListAdapter(getActivity(),enquiryList,R.layout.p_center_b2b_enquirylist_item);
			adapter.setData(enquiryList);
			p_center_b2b_enquirylist.setAdapter(adapter);
		} else {
			adapter.setData(enquiryList);
			adapter.notifyDataSetChanged();
		}
		p_center_b2b_enquirylist.onRefreshComplete();

		// Example: a total of 25 with 10 rows loaded leaves the footer and load-more on; once
		// currentCount reaches 25 both are turned off.
		if (currentCount >= total) {
			p_center_b2b_enquirylist.hideFooter();
			p_center_b2b_enquirylist.setCanLoadMore(false);
		}else{
			p_center_b2b_enquirylist.showFooter();
			p_center_b2b_enquirylist.setCanLoadMore(true);
		}
	}
	/**
	 * Appends a further page only when an adapter already exists from a refresh, then ends the
	 * load-more spinner and re-checks whether more pages remain.
	 */
	private void initLoadMore(List<InquiryListJsonBean> enquiryList) {
		if (adapter != null) {
			adapter.addData(enquiryList);
			adapter.notifyDataSetChanged();
		}
		p_center_b2b_enquirylist.onLoadMoreComplete();
		if (currentCount >= total) {
			p_center_b2b_enquirylist.hideFooter();
			p_center_b2b_enquirylist.setCanLoadMore(false);
		}else{
			p_center_b2b_enquirylist.showFooter();
			p_center_b2b_enquirylist.setCanLoadMore(true);
		}
	}

	// 处理询价单列表请求结果
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Every result code first closes the loading dialog opened by getEnquiryList.
			dismissLoadDialog();
			switch (msg.what) {
				case 155://列表下拉刷新
				{
					InquiryListResultBean bean = (InquiryListResultBean) msg.obj;
					total = bean.getTotal();
					// A refresh resets the count to the size of page 1 rather than adding to it.
					currentCount = bean.getCtems() == null ? 0 : bean.getCtems().size();
					initRefresh(bean.getCtems());
					break;
				}
				case 154://列表加载更多
				{
					InquiryListResultBean bean = (InquiryListResultBean) msg.obj;
					List<InquiryListJsonBean> enquiryList = bean.getCtems();
					// Load-more adds the new page's size; with a total of 25, pages of 10, 10 and
					// 5 give 10, 20, then 25, which hides the footer.
					currentCount = currentCount + enquiryList.size();
					initLoadMore(enquiryList);
					break;
				}
				case 156://暂无数据
				{
					// arg1 carries the loadType, and a non-zero value means a load-more, so
					// pageIndex is stepped back: a failed page 3 leaves pageIndex at 2, and the
					// next load-more asks for page 3 again. The list and the other views stay as
					// they are.
					if (msg.arg1 != 0) {
						pageIndex--;
						p_center_b2b_enquirylist.onLoadMoreComplete();
						break;
					}
					p_center_b2b_enquirylist.setVisibility(View.GONE);
					p_center_b2b_enquirylist_noValue.setVisibility(View.VISIBLE);
					common_net_exception_layout.setVisibility(View.GONE);
					break;
				}
				case 255://请求失败
				{
					// Same split as above: a failed load-more only rolls back the page, while a
					// failed refresh hides the list and shows the network-error layout.
					if (msg.arg1 != 0) {
						pageIndex--;
						p_center_b2b_enquirylist.onLoadMoreComplete();
						break;
					}
					p_center_b2b_enquirylist.setVisibility(View.GONE);
					common_net_exception_layout.setVisibility(View.VISIBLE);
					p_center_b2b_enquirylist_noValue.setVisibility(View.GONE);
					break;
				}
			}
		}
	};

	/*获取询价单列表*/
	private void getEnquiryList(final int loadType) {
		// loadType 0 restarts at page 1 for a refresh, and any other value moves on one page, so a
		// refresh followed by two load-mores requests page 3. pageIndex changes before the request
		// is sent; a failed load-more steps it back.
		if(loadType == 0){
			pageIndex = 1;
		}else{
			pageIndex++;
		}
		showLoadDialog();
		Map<String,String> params = new HashMap<String, String>();
		// The page size is fixed at ten; pageindex is sent as the decimal string of the current
		// page.
		params.put("pagesize","10");
		params.put("pageindex",pageIndex+"");
		String url = InterfaceURL.inquiryList;
		JsonBeanRequest<InquiryListResultBean> userRequest = new JsonBeanRequest<InquiryListResultBean>(url, params, InquiryListResultBean.class, new Response.Listener<InquiryListResultBean>() {
			@Override
			public void onResponse(InquiryListResultBean arg0) {
				// Only result "1" counts as success; any other result goes through message 156,
				// which shows the no-data view after a refresh.
				if("1".equals(arg0.getResult())){
					Message msg = new Message();
					if(loadType == 0)
						msg.what = 155;
					else
						msg.what = 154;
					msg.obj = arg0;
					mHandler.sendMessage(msg);
				}else{
					Message msg = new Message();
					msg.what = 156;
					msg.arg1 = loadType;
					msg.obj = arg0;
					mHandler.sendMessage(msg);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Message msg = new Message();
				msg.what = 255;
				msg.arg1 = loadType;
				// The error message text is passed on; the failure branch does not read it.
				msg.obj = arg0.getMessage();
				mHandler.sendMessage(msg);
			}
		});
		addToRequestQueue(userRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page start here and page end in onPause are reported to both analytics services under
		// the same page name, so the two calls bracket each visible period.
		MobclickAgent.onPageStart("询价单列表");
		//添加百度统计
		StatService.onPageStart(getActivity(), getResources().getString(R.string.class_inquery_order_list));
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("询价单列表");
		//添加百度统计
		StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_inquery_order_list));
	}
}
