/*
 * Shows one enquiry's details: a header with serial, submit time, status, phone, address and
 * recipient, followed by a list of its line items. onCreate reads the enquiry id from the
 * launching intent and calls getData, whose callbacks post a message to mHandler. On success the
 * handler stores the detail in bean and calls initUI, which builds the header and picks the list
 * adapter. Failure shows the network-error layout, whose reload button calls getData again, and
 * the order button opens the order detail using the serial from bean.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.b2b.adapter.EnquiryItemsListAdapter;
import com.velvotia.saas._ui.p_center.b2b.adapter.EnquiryItemsListMatchAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.b2border.CmallInquiry;
import com.velvotia.saas.jbean.b2border.InquiryDetailJsonBean;
import com.velvotia.saas.jbean.b2border.InquiryDetailResultBean;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.DateUtil;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 询价单详情
 */
public class P_Center_B2B_Enquiry_Detail extends RootbaseFragmentActivity implements View.OnClickListener {

	/**询价单列表*/
	@InjectView(R.id.p_enquiry_detail_listview)
	ListView listView;
	/**网络异常*/
	@InjectView(R.id.common_net_exception_layout)
	LinearLayout common_net_exception_layout;
	/**重载*/
	@InjectView(R.id.common_net_exception_reLoad)
	Button common_net_exception_reLoad;
	/** 查看订单 */
	@InjectView(R.id.p_enquiry_detail_btn)
	Button btn_checkOrder;
	/** 查看订单按钮所在布局*/
	@InjectView(R.id.p_enquiry_detail_layout_btn)
	LinearLayout layout_btn;
        
	private FragmentHelper ctf;
	private SsoMemberAddress orderAddress;
	private InquiryDetailJsonBean bean;
	private String inquiryid;
	/**状态初始化*/
	private String[] statusArr = new String[]{"","待审核","询价中","待接受","完成询价","已关闭","部分完成"};
	private boolean hasOrder = false;

	/**
	 * super is not called, so nothing is written into outState for this activity.
	 */
	@Override
    protected void onSaveInstanceState(Bundle outState) {
		// 不保存界面状态
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = this.getIntent().getExtras();
		// The id comes from the extra that the enquiry list puts under the key inquiryid; the
		// extras must be present, because b is used without a check.
		inquiryid = b.getString("inquiryid");
		setContentView(R.layout.p_center_b2b_enquiry_detail);
		// Views are injected right after setContentView so the listeners set below have targets.
		ButterKnife.inject(this);
		setHeaderName("询价单详情",this, true);
		ctf = new FragmentHelper(this);
		btn_checkOrder.setOnClickListener(this);
		common_net_exception_reLoad.setOnClickListener(this);
		getData();
	}

	/**
	 * Runs after bean has been set from a successful response; every header field is read from
	 * bean's inquiry object.
	 */
	private void initUI() {
		// 头部标题
		CmallInquiry inquiry = bean.getInquiry();
		View headerView = LayoutInflater.from(this).inflate(R.layout.p_center_b2b_enquiry_detail_header, null);
		TextView num = (TextView) headerView	.findViewById(R.id.p_enquiry_detail_header_num);
		num.setText(StringUtil.tcGrayB("编号：", inquiry.getInquirySerial()));
		TextView time = (TextView) headerView	.findViewById(R.id.p_enquiry_detail_header_time);
		time.setText(StringUtil.tcGrayB("提交时间：", DateUtil.formatDatetime(inquiry.getCreateDate())));
		TextView status = (TextView) headerView	.findViewById(R.id.p_enquiry_detail_header_status);
		// The status string is parsed as an integer and used as an index into statusArr, so it
		// must lie between 0 and 6; status 3 selects the fourth entry.
		status.setText(StringUtil.tcRed("状态：",statusArr[Integer.parseInt(bean.getStatus())]));

		// 优先显示 telephone，其次 tel
		String receivePhone = "";
		if (inquiry.getTelephone()!=null) {
			receivePhone=inquiry.getTelephone();
		}else if(inquiry.getTel()!=null){
			receivePhone=inquiry.getTel();
		}
		TextView receiveRhone = (TextView) headerView.findViewById(R.id.p_enquiry_detail_header_receivePhone);
		receiveRhone.setText(receivePhone);
		TextView receiveAddr = (TextView) headerView.findViewById(R.id.p_enquiry_detail_header_receiveAddr);
		// Province, city, district and address are joined in that order with no separator.
		receiveAddr.setText(StringUtil.tcGrayB(
				"收货地址：",
				inquiry.getProvince()
						+ inquiry.getCity()
						+ inquiry.getDistrict()
						+ inquiry.getAddress()
				));
		// The recipient row is filled only when a recipient is present; otherwise it keeps the
		// layout's own text.
		if (inquiry.getRecipient()!=null) {
			TextView receiveName = (TextView) headerView.findViewById(R.id.p_enquiry_detail_header_receiveName);
			receiveName.setText(StringUtil.tcGrayB("收货人：", inquiry.getRecipient()));
		}
		listView.addHeaderView(headerView);

		// Status 1 lists bean.getItems() through the item adapter, and any other status lists
		// bean.getCtems() through the match adapter. Both get the same row layout and this
		// activity's handler.
		if (bean.getStatus().equals("1")) {//待审核时显示询价明细
			EnquiryItemsListAdapter adapter = new EnquiryItemsListAdapter(getApplicationContext(), bean.getItems(), R.layout.p_center_b2b_enquiryitemlist_item, 0,mHandler);
			listView.setAdapter(adapter);
		} else {
			EnquiryItemsListMatchAdapter adapter = new EnquiryItemsListMatchAdapter(getApplicationContext(), bean.getCtems(), R.layout.p_center_b2b_enquiryitemlist_item, 0,mHandler);
			listView.setAdapter(adapter);
		}
		common_net_exception_layout.setVisibility(View.GONE);
		// The order button row is shown only when an order serial exists, and that serial is what
		// the button sends as orderNum.
		if(bean.getSerial()!=null){
			layout_btn.setVisibility(View.VISIBLE);
		}
	}

	private void getData(){
		Map<String,String> params=new HashMap<String, String>();
		params.put("inquiryid",inquiryid);
		String url = InterfaceURL.inquiryDetail;

		JsonBeanRequest<InquiryDetailResultBean> userRequest = new JsonBeanRequest<InquiryDetailResultBean>(url, params, InquiryDetailResultBean.class, new Response.Listener<InquiryDetailResultBean>() {
			@Override
			public void onResponse(InquiryDetailResultBean arg0) {
                // Only result 1 is treated as success and passed on as message 154; any other
                // result becomes 157.
                if("1".equals(arg0.getResult())){
                    Message msg = new Message();
                    msg.what = 154;
                    msg.obj = arg0;
                    mHandler.sendMessage(msg);
                }else{
                    Message msg = new Message();
                    msg.what = 157;
                    msg.obj = arg0;
                    mHandler.sendMessage(msg);
                }
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Message msg = new Message();
				msg.what = 255;
				msg.obj = arg0;
				mHandler.sendMessage(msg);
			}
		});
		addToRequestQueue(userRequest);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_back:
				// Back pops through the FragmentHelper on the support fragment manager.
				ctf.pop(getSupportFragmentManager());
				break;
			case R.id.common_net_exception_reLoad://重新加载
				getData();
				break;
			case R.id.p_enquiry_detail_btn://查看订单
				Intent intent = new Intent();
				intent.setClass(this, P_Center_B2B_Order_Detail.class);
				intent.putExtra("orderNum", bean.getSerial());
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
				case 154:
				{	InquiryDetailResultBean infos=(InquiryDetailResultBean)msg.obj;
					// bean is stored before initUI runs, because initUI and the order button both
					// read it.
					bean = infos.getInquiryDetail();
					common_net_exception_layout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					initUI();
					break;
				}
				// A non-success result is shown the same way as a network failure, so the user can
				// retry with reload.
				case 157:
					common_net_exception_layout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					break;
				case 255:
					dismissLoadDialog();
					common_net_exception_layout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Page start here and page end in onPause bracket the visible period for both analytics
		// services; the session calls onResume and onPause are paired the same way.
		MobclickAgent.onPageStart("询价单详情");
		MobclickAgent.onResume(this);
		// 添加百度统计
		StatService.onPageStart(this, getResources().getString(R.string.class_inquery_order_detial));
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("询价单详情");
		MobclickAgent.onPause(this);
		// 添加百度统计
		StatService.onPageEnd(this, getResources().getString(R.string.class_inquery_order_detial));
	}

}
