/*
 * Fills one row of the points history list from a PointsManageLogs entry. The row shows where the
 * points came from, picked by the numeric pointWay code. It also shows the points as a signed,
 * colored amount chosen by logType, the formatted time, and the order number when there is one.
 */
package com.velvotia.saas._ui.p_center.jifen.adapter;

import android.content.Context;
import android.view.View;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.jifen.PointsManageLogs;
import com.velvotia.saas.utils.DateUtil;
import com.velvotia.saas.utils.StringUtil;

import java.util.List;

public class P_Center_Point_Adapter extends CommonAdapter<PointsManageLogs> {
	private int i;
	/**
	 * Index 0 is empty, so codes 1 to 11 map to text.
	 */
	private String pointWayArr[] = { "", "注册", "交易购买", "验证绑定手机或邮箱", "供应商报价",
			"企业采购商认证", "退款", "手机分享-微信好友", "手机分享-朋友圈", "手机分享-QQ好友",
			"手机分享-新浪微博", "手机分享-二维码" };

	public P_Center_Point_Adapter(Context context, List<PointsManageLogs> mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(com.velvotia.saas._ui.home.b2b.utils.ViewHolder holder,
			PointsManageLogs item) {
		// pointWay must be a numeric string, or parseInt throws NumberFormatException.
		i = (Integer.parseInt(item.getPointWay()));
		// Codes of 12 and above show no source text.
		if (i < pointWayArr.length) {
			holder.setText(R.id.p_center_point_from, pointWayArr[i]);
		} else {
			holder.setText(R.id.p_center_point_from, "");
		}

		// A logType of "2" shows a deduction in red; any other value shows a gain in blue. For
		// example, 50 points with type "2" shows "-50 积分".
		if (item.getLogType().equals("2")) {
			holder.setTextColor(R.id.p_center_point_num, R.color.point_way_2);
			holder.setText(R.id.p_center_point_num,
					StringUtil.pointRed("-" + item.getPoint(), " 积分"));
		} else {
			holder.setTextColor(R.id.p_center_point_num, R.color.point_way_1);
			holder.setText(R.id.p_center_point_num,
					StringUtil.pointBlue("+" + item.getPoint(), " 积分"));
		}

		if (item.getCreateTime() == null) {
			holder.setText(R.id.p_center_point_time, "");
		} else {
			holder.setText(R.id.p_center_point_time,
					DateUtil.formatDatetime(item.getCreateTime()));
		}

		if (item.getOrderNum() == null) {
			holder.setVisibility(R.id.p_center_point_remark, View.GONE);
		} else {
			// Views are reused between rows, so visibility is set again here in case an earlier
			// row hid the remark.
			holder.setVisibility(R.id.p_center_point_remark, View.VISIBLE);
			holder.setText(R.id.p_center_point_remark,
					"订单号：" + item.getOrderNum());
		}

	}

}
