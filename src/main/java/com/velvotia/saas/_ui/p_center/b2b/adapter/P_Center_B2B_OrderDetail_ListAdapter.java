/*
 * Fills one row of an order-detail list from a CmallOrderItem_app. The row shows the model, an
 * optional category path, the buyer price per unit, a grid of attribute strings and a nested
 * logistics list. CommonAdapter calls convert for each bound row with a ViewHolder. The unit
 * resolved here is reused by the price label, the quantity attribute and the logistics
 * sub-adapter. Each optional section is set explicitly to VISIBLE or GONE, so a recycled row
 * doesn't keep the previous item's state.
 */
package com.velvotia.saas._ui.p_center.b2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas._ui.home.b2c.adapter.PrtParameterGridAdapter;
import com.velvotia.saas.jbean.b2border.CmallOrderItem_app;
import com.velvotia.saas.utils.StringUtil;
import com.velvotia.saas.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class P_Center_B2B_OrderDetail_ListAdapter extends CommonAdapter<CmallOrderItem_app> {

	private LayoutInflater inflater;
	/**
	 * Replaced in the constructor by mDatas, the same list given to CommonAdapter.
	 */
	private List<CmallOrderItem_app> list=new ArrayList<CmallOrderItem_app>();
	private Context ctx;
	public P_Center_B2B_OrderDetail_ListAdapter(Context context,
			List<CmallOrderItem_app> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.ctx=context;
		this.list=mDatas;
	}

	@Override
	public void convert(ViewHolder helper, CmallOrderItem_app item) {
		helper.setCharText(R.id.p_order_detail_list_model,StringUtil.tcGrayB("型号：",item.getModel()));
		// The category line needs all three levels to be non-null and joins them with >, so A, B
		// and C become A>B>C.
		if(item.getFirstType()!=null&&item.getSecondType()!=null&&item.getThirdType()!=null){
			helper.setVisibility(R.id.p_order_detail_list_classify, View.VISIBLE);
			helper.setCharText(R.id.p_order_detail_list_classify,StringUtil.tcGrayB("分类：",item.getFirstType()+">"+item.getSecondType()+">"+item.getThirdType()));
		}else{
			helper.setVisibility(R.id.p_order_detail_list_classify, View.GONE);
		}
		String unit;
		// An empty unit falls back to KM, and that value then feeds the price suffix, the quantity
		// entry and the logistics adapter.
		if(item.getUnit().equals("")){
			unit="KM";
		}else{
			unit=item.getUnit();
		}
		helper.setText(R.id.p_order_detail_list_price,item.getBuyerPrice().toString());
		helper.setText(R.id.p_order_detail_list_price_unit,"元/"+unit);
		// Entries are added in a fixed order and only when present, so the cell count varies per
		// item. For example, a num of 5 with unit KM gives a quantity entry ending in 5KM.
		List<String> attrs=new ArrayList<String>();
		if(item.getNum()!=null)
			attrs.add("采购数量:"+item.getNum()+unit);
		if(item.getDeliver()!=null)
			attrs.add("交货日期:"+item.getDeliver()+"天");
		if(item.getSpec()!=null)
			attrs.add("规格:"+item.getSpec());
		if(item.getVoltage()!=null)
			attrs.add("电压:"+item.getVoltage());
		if(item.getFeature()!=null)
			attrs.add("特性:"+item.getFeature());
		if(item.getRequire()!=null)
			attrs.add("特殊要求:"+item.getRequire());
		if(item.getShippedHasNum()!=null&&!item.getShippedHasNum().equals("0")&&!item.getShippedHasNum().equals("")){
			attrs.add("已发货:"+item.getShippedHasNum());
		}
		helper.setScrollGridAdapterById(R.id.p_order_detail_list_args_gridview, new PrtParameterGridAdapter(ctx, attrs, R.layout.parameter_gridview_item));
		// The shipped test here is the opposite of the one above for "0": an item whose count is
		// "0" shows logistics but no shipped entry.
		if(item.getLogstics_list()!=null&&item.getShippedHasNum()!=null&&item.getShippedHasNum().equals("0")){
			helper.setVisibility(R.id.p_order_detail_list_label_logistics, View.VISIBLE);
			helper.setVisibility(R.id.p_order_detail_list_logisticsList, View.VISIBLE);
			helper.setAdapterById(R.id.p_order_detail_list_logisticsList, new P_B2B_Order_Detail_Logistics_ListAdapter(ctx, item.getLogstics_list(), unit, R.layout.p_center_b2b_order_detail_logistics_item));
			// Sizing runs after the adapter is set, so the helper measures the new rows.
			ViewUtil.setListViewHeightBasedOnChildren((ListView) helper.getView(R.id.p_order_detail_list_logisticsList));
		}else{
			helper.setVisibility(R.id.p_order_detail_list_label_logistics, View.GONE);
			helper.setVisibility(R.id.p_order_detail_list_logisticsList, View.GONE);
		}
	}
}
