/*
 * Binds one product row of an order's item list from a CmallOrderItem: the model text, optional
 * special-requirement and price sections, and a grid of attribute strings. Tapping the row layout
 * sends a Message whose arg1 is parentPosition to the supplied handler. The same position and
 * handler go to each attribute grid adapter, so the owner of the outer list learns which parent
 * entry was touched. The three-argument constructor leaves parentPosition at 0 and mHandler null.
 */
package com.velvotia.saas._ui.p_center.b2b.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.b2border.CmallOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单产品清单适配器
 */
public class P_Center_B2B_OrderItemsListAdapter extends CommonAdapter<CmallOrderItem> {
	private LayoutInflater inflater;
	private List<CmallOrderItem> orderItemlist;
	private Context ctx;
	private Handler mHandler;
	/**
	 * Index of the enclosing entry in an outer list, shared by every row this adapter binds rather
	 * than being the row's own position.
	 */
	private int parentPosition;

	public P_Center_B2B_OrderItemsListAdapter(Context context, List<CmallOrderItem> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.ctx = context;
		this.orderItemlist = mDatas;
	}
	
	public P_Center_B2B_OrderItemsListAdapter(Context context, List<CmallOrderItem> mDatas, int itemLayoutId,int parentPosition,Handler mHandler) {
		super(context, mDatas, itemLayoutId);
		this.ctx = context;
		this.mHandler = mHandler;
		this.orderItemlist = mDatas;
		this.parentPosition = parentPosition;
	}

	@Override
	public void convert(ViewHolder helper, final CmallOrderItem enquiryBean) {
		// Each entry is the label text, a comma, then the value. For example, a spec of 2.5
		// becomes the spec label, a comma, and 2.5 followed by the square suffix. Only non-null
		// fields are added, in this order.
		List<String> list = new ArrayList<String>();
		if (enquiryBean.getNum() != null)
			list.add("数量：," + enquiryBean.getNum() + enquiryBean.getUnit());
		if (enquiryBean.getDeliver() != null)
			list.add("交货期：," + enquiryBean.getDeliver() + "天");
		if (enquiryBean.getSpec() != null)
			list.add("规格：," + enquiryBean.getSpec() + "平方");
		if (enquiryBean.getVoltage() != null)
			list.add("电压：," + enquiryBean.getVoltage());
		if (enquiryBean.getFeature() != null)
			list.add("特性：," + enquiryBean.getFeature());

		LinearLayout p_center_b2b_orderlist_item_layout = (LinearLayout) helper.getView(R.id.p_center_b2b_orderlist_item_layout);
		// A new listener is set on every bind, replacing the one a recycled row carried. The
		// message sets only arg1, and what stays 0.
		p_center_b2b_orderlist_item_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.arg1 = parentPosition;
				mHandler.sendMessage(msg);
			}
		});

		helper.setText(R.id.p_center_b2b_orderlist_item_model, enquiryBean.getModel());

		// The require and price sections are switched both ways on every bind, so recycled rows
		// don't keep the previous item's visibility.
		if (enquiryBean.getRequire() == null) {
			helper.setLLVisibility(R.id.p_center_b2b_orderitemlist_item_require_layout, View.GONE);
		} else {
			helper.setLLVisibility(R.id.p_center_b2b_orderitemlist_item_require_layout, View.VISIBLE);
			helper.setText(R.id.p_center_b2b_orderitemlist_item_require, enquiryBean.getRequire());
		}

		if (enquiryBean.getBuyerPrice() == null) {
			helper.setLLVisibility(R.id.p_center_b2b_orderitemlist_item_price_layout, View.GONE);
		} else {
			helper.setLLVisibility(R.id.p_center_b2b_orderitemlist_item_price_layout, View.VISIBLE);
			helper.setText(R.id.p_center_b2b_orderitemlist_item_price, enquiryBean.getBuyerPrice().toString());
			// The unit label appears only with the price, while the quantity attribute above
			// appends the unit whenever num is present.
			helper.setText(R.id.p_center_b2b_orderitemlist_item_unit, enquiryBean.getUnit());
		}
		helper.setScrollGridAdapterById(R.id.p_center_b2b_orderlist_item_attr, new P_Center_B2B_Enquiry_AttrAdapter(ctx, list, R.layout.p_center_b2b_enquiry_attr_item,parentPosition,mHandler));
	}

}
