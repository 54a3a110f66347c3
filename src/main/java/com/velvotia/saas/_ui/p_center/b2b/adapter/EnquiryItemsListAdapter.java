/*
 * Renders one pending inquiry line item as a "型号" heading above a nested attribute list, with the
 * price block hidden. Each non-null field becomes a "label,value" string, and
 * P_Center_B2B_Enquiry_AttrAdapter splits it back apart for display. The five-argument constructor
 * stores the context, the handler and the parent row index. A tap on the item layout sends that
 * parent index to the handler, so every item inside one inquiry reports the same group position.
 */
package com.velvotia.saas._ui.p_center.b2b.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.b2border.CmallInquiryItem;
import com.velvotia.saas.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class EnquiryItemsListAdapter extends CommonAdapter<CmallInquiryItem> {
    private LayoutInflater inflater;
    private Context ctx;
    /**
     * Index of the enclosing inquiry row in the outer list; every tap sends it unchanged as the
     * message's what value.
     */
    private int groupPosition;
    private List<CmallInquiryItem> list;

    private Handler mHandler;

    public EnquiryItemsListAdapter(Context context, List<CmallInquiryItem> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param mDatas
     * @param itemLayoutId
     */
    public EnquiryItemsListAdapter(Context context, List<CmallInquiryItem> mDatas, int itemLayoutId, int groupPosition, Handler handler) {
        super(context, mDatas, itemLayoutId);
        this.ctx = context;
        // convert uses ctx and mHandler, and only this constructor sets them.
        mHandler = handler;
        this.groupPosition = groupPosition;
        list = mDatas;
    }

    @Override
    public void convert(ViewHolder helper, CmallInquiryItem item) {
        // Pending items carry no quoted price, so the price block stays hidden; the match adapter
        // shows it instead.
        helper.setVisibility(R.id.p_center_b2b_enquiryitem_price_layout, View.GONE);
        helper.setCharText(R.id.p_center_b2b_enquiryitem_model, StringUtil.tcGrayB("型号：", item.getInquiryModel()));
        // Entries use a comma between label and value, which the attribute adapter splits on; null
        // fields are skipped. For example, num 100 with unit 米 gives "数量：,100米".
        List<String> dataList = new ArrayList<String>();
        if (item.getNum() != null) {
            dataList.add("数量：," + item.getNum() + item.getUnit());
        }
        if (item.getDeliver() != null) {
            dataList.add("交货期：," + item.getDeliver() + "天");
        }
        if (item.getInquirySpec() != null) {
            dataList.add("规格：," + item.getInquirySpec() + "平方");
        }
        if (item.getInquiryVoltage() != null) {
            dataList.add("电压：," + item.getInquiryVoltage());
        }
        if (item.getInquiryFeature() != null) {
            dataList.add("特性：," + item.getInquiryFeature());
        }
        if (item.getColor() != null) {
            dataList.add("颜色：," + item.getColor());
        }
        // A new attribute adapter is built on every bind, with parentPosition 0 and this adapter's
        // handler.
        helper.setAdapterById(R.id.p_center_b2b_enquiryitem_attr,
                new P_Center_B2B_Enquiry_AttrAdapter(ctx, dataList, R.layout.p_center_b2b_enquiry_attr_item, 0, mHandler));

        LinearLayout layout = (LinearLayout) helper.getView(R.id.p_center_b2b_enquiryitem_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiving handler in EnquiryListAdapter treats msg.what as an index into its
                // inquiry list.
                mHandler.sendEmptyMessage(groupPosition);
            }
        });
    }
}
