/*
 * Lists fixed cancel reasons in P_CancelOrder_Reason_ListAdapter, which tracks the checked row
 * through setChecked and getCheckedPosition. onClick reads that choice, checks it, and posts
 * orderNum, reason and the optional relid to one of two endpoints picked by status. The server's
 * result decides whether the screen closes or shows an error.
 */
package com.velvotia.saas._ui.p_center.b2c;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.b2c.adapter.P_CancelOrder_Reason_ListAdapter;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.TT;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消订单：选择取消原因后提交；待付款(status 1)直接取消，已付款为申请取消。成功返回结果10
 */
public class P_CancelOrder extends RootbaseFragmentActivity implements View.OnClickListener {
	/**
	 * The last entry is the catch-all; onClick replaces it with the text from getOtherReason.
	 */
	private static final String[] REASONS = {"我不想买了", "信息填写错误，重新下单", "卖家缺货", "付款遇到问题", "其他原因"};
	private P_CancelOrder_Reason_ListAdapter adapter;
	private String orderNum, relid;
	private int status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_p_cancel_order);
		setHeaderName("取消订单", this, true);
		orderNum = getIntent().getStringExtra("orderNum");
		relid = getIntent().getStringExtra("relid");
		// A missing status extra counts as 1, so the pay-cancel endpoint is used by default.
		status = getIntent().getIntExtra("status", 1);
		ListView list = (ListView) findViewById(R.id.p_cancel_order_list);
		adapter = new P_CancelOrder_Reason_ListAdapter(this, REASONS);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setChecked(position);
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.p_cancel_order_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only header_back closes the screen; every other click is treated as the submit button.
		if (v.getId() == R.id.header_back) {
			finish();
			return;
		}
		int checked = adapter.getCheckedPosition();
		// Example: checked 2 sends the third preset text; checked 4 (REASONS.length - 1) sends the
		// trimmed typed text, which may be empty and is then rejected below.
		String reason = checked == REASONS.length - 1 ? adapter.getOtherReason().trim() : REASONS[checked];
		if (reason.length() == 0) {
			TT.showShort(this, "请填写取消原因");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderNum", orderNum);
		params.put("reason", reason);
		// relid is sent only when the caller supplied it.
		if (relid != null) params.put("relid", relid);
		showLoadDialog();
		addToRequestQueue(new JsonBeanRequest<BaseBean>(status == 1 ? InterfaceURL.canncelOrderPay : InterfaceURL.canncelOrder, params, BaseBean.class,
				new Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						dismissLoadDialog();
						if ("1".equals(response.getResult())) {
							TT.showShort(P_CancelOrder.this, status == 1 ? "订单已取消" : "取消申请已提交");
							setResult(10);
							finish();
						} else {
							TT.showShort(P_CancelOrder.this, response.getMsg() == null ? "取消失败" : response.getMsg());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadDialog();
						TT.showShort(P_CancelOrder.this, "网络异常，请检查网络后再试");
					}
				}));
	}
}
