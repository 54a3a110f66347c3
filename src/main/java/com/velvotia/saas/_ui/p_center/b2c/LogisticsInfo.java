/*
 * Shows the tracking history of one shipment, given the company name, company code ("com") and
 * tracking number ("nu") as intent extras. getData posts a form on a thread pool and scrapes the
 * returned HTML into a LogisticsBean. The bean is sorted newest first and sent to mHandler, which
 * fills the list, or the callback sends a code that shows a "no information" message instead.
 * onResume and onPause report page start and end to two analytics services.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.p_center.b2c.adapter.LogisticsInfoAdapter;
import com.velvotia.saas.asynchttp.AsyncHttpPost;
import com.velvotia.saas.asynchttp.BaseRequest;
import com.velvotia.saas.asynchttp.DefaultThreadPool;
import com.velvotia.saas.asynchttp.RequestParameter;
import com.velvotia.saas.asynchttp.RequestResultCallback;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.LogisticsBean;
import com.velvotia.saas.jbean.LogisticsItemBean;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/** 物流详情 **/
public class LogisticsInfo extends RootbaseFragmentActivity implements View.OnClickListener {
	@InjectView(R.id.common_logisticsInfoListview)
	Pull2Refresh_LoadMoreListView common_logisticsInfoListview;
	@InjectView(R.id.common_logisticsInfo_company)
	TextView common_logisticsInfo_company;
	@InjectView(R.id.common_logisticsInfo_nu)
	TextView common_logisticsInfo_nu;
	@InjectView(R.id.common_logisticsInfo_state)
	TextView common_logisticsInfo_state;
	@InjectView(R.id.common_logisticsInfo_exception)
	LinearLayout common_logisticsInfo_exception;
	@InjectView(R.id.common_logisticsInfo_exception_txt)
	TextView common_logisticsInfo_exception_txt;

	private boolean isLoadSuccess = false;
	private LogisticsInfoAdapter adapter;
	private Map<String, String> paramsMaps;
	private String company;
	private String com_2;
	private String nu;

	/**
	 * Maps the state code to the label shown in common_logisticsInfo_state. The scraper in getData
	 * only ever sets "0" or "3".
	 */
	private Map<String, String> stateMap = new HashMap<String, String>() {
		{
			put("0", "在途");
			put("1", "已揽件");
			put("2", "疑难");
			put("3", "签收成功");
			put("4", "退签");
			put("5", "派件中");
			put("6", "退回中");
		}
	};
	/**
	 * Created during activity construction, so it is bound to the main looper and all view changes
	 * happen there. Code 60 means no entries were parsed, 61 carries the parsed bean, and 78 means
	 * the request failed.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message message) {
			// Closing the dialog first covers every code, including 78, whose branch does not
			// close it again.
			dismissLoadDialog();
			switch (message.what) {
				case 60:
					common_logisticsInfoListview.setVisibility(View.GONE);
					common_logisticsInfo_exception.setVisibility(View.VISIBLE);
					common_logisticsInfo_exception_txt.setText("此单号暂无物流信息，请稍后再查");
					dismissLoadDialog();
					break;
				case 61:
					common_logisticsInfoListview.setVisibility(View.VISIBLE);
					common_logisticsInfo_exception.setVisibility(View.GONE);
					LogisticsBean bean = (LogisticsBean) message.obj;
					common_logisticsInfo_state.setText(stateMap.get(bean.getState()));
					adapter = new LogisticsInfoAdapter(getApplicationContext(), bean.getLogisticsItems(), R.layout.common_logistics_item, bean);
					adapter.setData(bean);
					common_logisticsInfoListview.setAdapter(adapter);
					dismissLoadDialog();
					break;
				case 78:
					common_logisticsInfoListview.setVisibility(View.GONE);
					common_logisticsInfo_exception.setVisibility(View.VISIBLE);
					common_logisticsInfo_exception_txt.setText("此单号暂无物流信息，请稍后再查");
					break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_logisticsinfo);
		ButterKnife.inject(this);
		setHeaderName("物流跟踪", this, true);
		company = getIntent().getExtras().getString("company");
		com_2 = getIntent().getExtras().getString("com");
		nu = getIntent().getExtras().getString("nu");
		initUI();
		getData();
	}

	private void initUI() {

		common_logisticsInfoListview.setFocusable(false);
		common_logisticsInfo_nu.setText(nu);
		common_logisticsInfo_company.setText(company);

	}

	/** 获取物流数据 **/
	private void getData() {
		showLoadDialog();
		List<RequestParameter> parameters = new ArrayList<RequestParameter>();
		// "fromWeb" is sent as the literal four-letter text "null", not as a missing value.
		parameters.add(new RequestParameter("rand", "1"));
		parameters.add(new RequestParameter("id", com_2));
		parameters.add(new RequestParameter("fromWeb", "null"));
		parameters.add(new RequestParameter("postid", nu));
		// The callback never touches views; it reports only through mHandler messages.
		AsyncHttpPost post = new AsyncHttpPost("http://wap.kuaidi100.com/wap_result.jsp", parameters, new RequestResultCallback() {
			@Override
			public void onSuccess(String jsonString) {
				LogisticsBean bean = null;
				Document content = Jsoup.parse(jsonString);
				Elements element = content.body().getElementsByTag("p");
				for (Element links : element) {
					// Only paragraphs whose text starts with "·" count as tracking entries.
					// replaceAll then strips every "·" in the line, not just the leading one.
					if (links.text().startsWith("·")) {
						String text = links.text();
						text = text.replaceAll("·", "");
						// The bean is created at the first matching line, starting in state "0"
						// (in transit) with status "1". If no line matches, it stays null.
						if (bean == null) {
							bean = new LogisticsBean();
							bean.setNu(nu);
							bean.setState("0");
							bean.setStatus("1");
							bean.setCom(com_2);
							bean.setLogisticsItems(new ArrayList<LogisticsItemBean>());
						}
						// Any entry mentioning 签收 marks the whole shipment as signed, no matter
						// where that entry sits in the list.
						if (text.contains("签收")) {
							bean.setState("3");
						}
						LogisticsItemBean itemBean = new LogisticsItemBean();
						// Assumes 19 timestamp characters in yyyy-MM-dd HH:mm:ss form, one
						// separator, then the description. A line shorter than 20 characters makes
						// substring throw StringIndexOutOfBoundsException.
						itemBean.setTime(text.substring(0, 19));
						itemBean.setContext(text.substring(20, text.length()));
						bean.getLogisticsItems().add(itemBean);
					}
				}
				// A null bean means no entry matched, so code 60 shows the empty message.
				// Otherwise the items are sorted and handed over as code 61.
				if (bean==null){
					mHandler.sendEmptyMessage(60);
				}else if (bean.getLogisticsItems().size()>0){
					sort(bean);
					Message msg = new Message();
					msg.what = 61;
					msg.obj = bean;
					mHandler.sendMessage(msg);
				}else {
					mHandler.sendEmptyMessage(60);
				}

			}
			@Override
			public void onFail(Exception ex) {
				ex.printStackTrace();
				// Any request failure maps to code 78, which shows the same message as an empty
				// result.
				mHandler.sendEmptyMessage(78);
			}

		});
		DefaultThreadPool.getInstance().execute(post);
		// The request is also recorded in BaseRequest's shared list after being queued.
		BaseRequest.getBaseRequests().add(post);
	}

	/** 按时间倒序排序 **/
	private void sort(LogisticsBean bean) {
		// Returns 1 when obj1 is earlier, so later times come first. For example, with times
		// 10:00:00 and 09:00:00 on the same day, comparing the first to the second gives -1, so
		// the 10:00 entry is placed first. A timestamp that fails to parse leaves i at 0, so the
		// pair counts as equal.
		Comparator<LogisticsItemBean> comp = new Comparator<LogisticsItemBean>() {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			@Override
			public int compare(LogisticsItemBean obj1, LogisticsItemBean obj2) {
				int i = 0;
				try {
					if (sdf.parse(obj1.getTime()).getTime() < sdf.parse(obj2.getTime()).getTime()) {
						i = 1;
					} else if (sdf.parse(obj1.getTime()).getTime() == sdf.parse(obj2.getTime()).getTime()) {

					} else if (sdf.parse(obj1.getTime()).getTime() > sdf.parse(obj2.getTime()).getTime()) {
						i = -1;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				return i;
			}
		};
		// Collections.sort is stable, so entries with equal or unparsable times keep their scraped
		// order.
		Collections.sort(bean.getLogisticsItems(), comp);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Only the header back button is handled; it closes the screen.
			case R.id.header_back:
				finish();
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name passed here must match the one given to onPageEnd in onPause, so that each
		// start is paired with its end.
		MobclickAgent.onPageStart("物流详情");
		MobclickAgent.onResume(this);
		StatService.onPageStart(this, getResources().getString(R.string.class_delivering_detial));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("物流详情");
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, getResources().getString(R.string.class_delivering_detial));
	}
}
