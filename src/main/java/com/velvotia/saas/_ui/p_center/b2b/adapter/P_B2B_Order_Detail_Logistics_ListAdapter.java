/*
 * Binds shipment rows for an order item: shipped quantity with a unit suffix, carrier, tracking
 * number and formatted shipment time. The unit comes only from the four-argument constructor. With
 * the three-argument constructor it stays empty, so the quantity shows with no suffix.
 */
package com.velvotia.saas._ui.p_center.b2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.b2border.CmallOrderItem_Logistics_app;
import com.velvotia.saas.utils.DateUtil;
import com.velvotia.saas.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class P_B2B_Order_Detail_Logistics_ListAdapter extends CommonAdapter<CmallOrderItem_Logistics_app> {
    private LayoutInflater inflater;
    private List<CmallOrderItem_Logistics_app> list = new ArrayList<CmallOrderItem_Logistics_app>();
    /**
     * Appended directly after the shipped count; the empty default adds nothing.
     */
    private String unit = "";


    public P_B2B_Order_Detail_Logistics_ListAdapter(Context context, List<CmallOrderItem_Logistics_app> mDatas,
                                                    int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        list = mDatas;
    }

    /**
     * 构造函数
     *
     * @param context
     * @param mDatas
     * @param itemLayoutId
     */
    public P_B2B_Order_Detail_Logistics_ListAdapter(Context context, List<CmallOrderItem_Logistics_app> mDatas, String unit, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        list = mDatas;
        this.unit = unit;
    }


    @Override
    public void convert(ViewHolder helper, CmallOrderItem_Logistics_app logisticsApp) {
        // For example, a current_num of 20 with unit 米 shows "已发货：20米".
        helper.setCharText(R.id.p_enquiry_detail_list_logistics, StringUtil.tcGray("已发货：", logisticsApp.getCurrent_num() + unit));
        helper.setCharText(R.id.p_enquiry_detail_list_logisName, StringUtil.tcGray("物流公司：", logisticsApp.getLogistics_company()));
        helper.setCharText(R.id.p_enquiry_detail_list_logisSerial, StringUtil.tcGray("物流单号：", logisticsApp.getLogistics_no()));
        // The time is plain text with no gray label, unlike the other three fields.
        helper.setText(R.id.p_enquiry_detail_list_time, DateUtil.formatDatetime(logisticsApp.getCreate_date()));
    }
}
