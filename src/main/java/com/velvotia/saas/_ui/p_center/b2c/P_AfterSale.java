/*
 * Loads the after-sale record of the order passed as the orderNum extra and renders it as one
 * block of text plus a list of log entries. load sends the request and show fills the screen; the
 * apply panel is visible only while the server returns no after-sale order. Submitting a reason
 * posts to APPLY_URL and, on success, calls load again so the screen switches to the new record.
 * onClick doubles as the header back handler: every click except submit closes the screen.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.b2c.adapter.P_AfterSale_Log_ListAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.OrderAfterSaleInfoResultBean;
import com.velvotia.saas.jbean.order.XmallFinanceAfLog;
import com.velvotia.saas.jbean.order.XmallFinanceAfsalerOrder;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.TT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后服务：显示订单的售后单信息与处理记录；尚无售后单时可填写原因提交售后申请
 */
public class P_AfterSale extends RootbaseFragmentActivity implements View.OnClickListener {
	/**
	 * Built from the app's base URL rather than taken from InterfaceURL, unlike the info request.
	 */
	private static final String APPLY_URL = ApplicationGlobal.appUrl + "order/applyAfterSale.html";
	private TextView info;
	private ListView logList;
	private EditText reason;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_p_aftersale);
		setHeaderName("售后服务", this, true);
		info = (TextView) findViewById(R.id.p_aftersale_info);
		logList = (ListView) findViewById(R.id.p_aftersale_loglist);
		reason = (EditText) findViewById(R.id.p_aftersale_reason);
		findViewById(R.id.p_aftersale_submit).setOnClickListener(this);
		load();
	}

	private void load() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderNum", getIntent().getStringExtra("orderNum"));
		showLoadDialog();
		addToRequestQueue(new JsonBeanRequest<OrderAfterSaleInfoResultBean>(InterfaceURL.getAfterSaleInfo, params, OrderAfterSaleInfoResultBean.class,
				new Response.Listener<OrderAfterSaleInfoResultBean>() {
					@Override
					public void onResponse(OrderAfterSaleInfoResultBean r) {
						dismissLoadDialog();
						// A result of "1" means success; any other result shows the server's
						// message, or a default text when it has none, and leaves the apply panel
						// untouched.
						if ("1".equals(r.getResult())) {
							show(r);
						} else {
							info.setText(r.getMsg() == null ? "暂无售后信息" : r.getMsg());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadDialog();
						TT.showShort(P_AfterSale.this, "网络异常，请检查网络后再试");
					}
				}));
	}

	private void show(OrderAfterSaleInfoResultBean r) {
		XmallFinanceAfsalerOrder af = r.getAfOrder();
		// Visibility is set on every call, so a reload after a successful application hides the
		// panel once the order exists.
		findViewById(R.id.p_aftersale_apply).setVisibility(af == null ? View.VISIBLE : View.GONE);
		if (af == null) {
			info.setText("暂无售后信息");
		} else {
			// Each value goes through nn so a missing field prints as empty instead of "null"; a
			// null total prints as 0.
			info.setText("售后单号：" + nn(af.getAfterSlaerOrderNum()) + "\n订单号：" + nn(af.getOrderNum()) + "\n售后方式：" + nn(af.getAfterSalesMode())
					+ "\n退款金额：¥" + (af.getTotal() == null ? "0" : af.getTotal().toPlainString()) + "\n原因：" + nn(af.getReason())
					+ "\n说明：" + nn(af.getWords()) + "\n状态：" + nn(af.getStatus()));
		}
		// A missing log list becomes an empty one, so the adapter always receives a list.
		List<XmallFinanceAfLog> logs = r.getAfOrderLogList() == null ? new ArrayList<XmallFinanceAfLog>() : r.getAfOrderLogList();
		logList.setAdapter(new P_AfterSale_Log_ListAdapter(this, logs, R.layout.item_p_aftersale_log));
	}

	private static String nn(String s) {
		return s == null ? "" : s;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.p_aftersale_submit) {
			finish();
			return;
		}
		// The reason is trimmed before both the check and the request, so spaces alone count as
		// empty.
		if (reason.getText().toString().trim().length() == 0) {
			TT.showShort(this, "请填写售后原因");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderNum", getIntent().getStringExtra("orderNum"));
		params.put("reason", reason.getText().toString().trim());
		showLoadDialog();
		addToRequestQueue(new JsonBeanRequest<BaseBean>(APPLY_URL, params, BaseBean.class, new Response.Listener<BaseBean>() {
			@Override
			public void onResponse(BaseBean r) {
				dismissLoadDialog();
				TT.showShort(P_AfterSale.this, r.getMsg());
				if ("1".equals(r.getResult())) {
					load();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissLoadDialog();
				TT.showShort(P_AfterSale.this, "网络异常，请检查网络后再试");
			}
		}));
	}
}
