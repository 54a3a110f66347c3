/*
 * Renders one quoted inquiry line item: a visible price with a "元/unit" label, the model heading
 * and a nested grid of attributes. Non-null fields become "label,value" strings that
 * P_Center_B2B_Enquiry_AttrAdapter splits for display. Colour is not among them. The five-argument
 * constructor stores the context, the handler and the parent row index. Any tap on the item layout
 * sends that index as an empty message, so all items of one inquiry resolve to the same parent
 * row.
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
import com.velvotia.saas.jbean.b2border.CmallInquiryItemMatch;
import com.velvotia.saas.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class EnquiryItemsListMatchAdapter extends CommonAdapter<CmallInquiryItemMatch> {
    private LayoutInflater inflater;
    private Context ctx;
    /**
     * Position of the parent inquiry row, sent as msg.what when the item is tapped.
     */
    private int groupPosition;
    private List<CmallInquiryItemMatch> list;

    private Handler mHandler;

    public EnquiryItemsListMatchAdapter(Context context, List<CmallInquiryItemMatch> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param mDatas
     * @param itemLayoutId
     */
    public EnquiryItemsListMatchAdapter(Context context, List<CmallInquiryItemMatch> mDatas, int itemLayoutId, int groupPosition, Handler handler) {
        super(context, mDatas, itemLayoutId);
        this.ctx = context;
        // ctx and mHandler are set only here, and convert needs both.
        mHandler = handler;
        this.groupPosition = groupPosition;
        list = mDatas;
    }

    @Override
    public void convert(ViewHolder helper, CmallInquiryItemMatch item) {
        // Quoted items always show the price block, unlike the pending-item adapter, which hides
        // it.
        helper.setLLVisibility(R.id.p_center_b2b_enquiryitem_price_layout, View.VISIBLE);
        // Calls toString on the price, so every matched item must carry a non-null price.
        helper.setText(R.id.p_center_b2b_enquiryitem_price, item.getPrice().toString());
        // For example, unit 米 yields "元/米".
        helper.setText(R.id.p_center_b2b_enquiryitem_unit, "元" + "/" + item.getUnit());

        // Each entry is "label,value"; the attribute adapter splits on the first comma. For
        // example, deliver 7 becomes "交货期：,7天".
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
        // Uses the scroll-grid variant of the setter, with parentPosition 0 and the shared
        // handler.
        helper.setScrollGridAdapterById(R.id.p_center_b2b_enquiryitem_attr,
                new P_Center_B2B_Enquiry_AttrAdapter(ctx, dataList, R.layout.p_center_b2b_enquiry_attr_item, 0, mHandler));
        helper.setCharText(R.id.p_center_b2b_enquiryitem_model, StringUtil.tcGrayB("型号：", item.getInquiryModel()));
        LinearLayout layout = (LinearLayout) helper.getView(R.id.p_center_b2b_enquiryitem_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // msg.what is the index that EnquiryListAdapter's handler looks up in its list.
                mHandler.sendEmptyMessage(groupPosition);
            }
        });
    }
}
