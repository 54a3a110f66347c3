/*
 * Fills each after-sale log row with the operator name, the operation time and the remark. Each
 * row draws only on its own log entry.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.order.XmallFinanceAfLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 售后处理记录列表使用的Adapter
 * 
 */
public class P_AfterSale_Log_ListAdapter extends CommonAdapter<XmallFinanceAfLog> {
	private List<XmallFinanceAfLog> logList;
	private LayoutInflater inflater;
	private XmallFinanceAfLog orderBean;

	public P_AfterSale_Log_ListAdapter(Context context, List<XmallFinanceAfLog> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		logList = mDatas;
	}

	public void setData(XmallFinanceAfLog orderBean) {
		this.orderBean = orderBean;
	}

	@Override
	public void convert(ViewHolder helper, XmallFinanceAfLog logBean) {
		// The formatter is built on every bind and keeps minute precision, so seconds are dropped.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// A full-width colon follows the name, and the time below is wrapped in parentheses.
		helper.setText(R.id.p_as_logList_name, logBean.getOperateUsername() + "：");
		helper.setText(R.id.p_as_logList_time, "(" + df.format(logBean.getOperateDate()) + ")");
		helper.setText(R.id.p_as_logList_remark, logBean.getRemark());
	}

}
