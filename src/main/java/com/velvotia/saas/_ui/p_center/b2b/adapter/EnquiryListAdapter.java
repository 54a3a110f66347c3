/*
 * Binds each inquiry summary row with submit time, serial number and a status label, then nests an
 * item list chosen by status. Status "1" rows show getItems through EnquiryItemsListAdapter; every
 * other status shows getCtems through EnquiryItemsListMatchAdapter. Both children receive this
 * row's position and childClickHandler. That handler maps the position back through list and opens
 * the detail screen for the inquiry id. setData and addData change list, so the positions children
 * report must stay aligned with it.
 */
package com.velvotia.saas._ui.p_center.b2b.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Enquiry_Detail;
import com.velvotia.saas.jbean.b2border.InquiryListJsonBean;
import com.velvotia.saas.utils.DateUtil;
import com.velvotia.saas.utils.StringUtil;

import java.util.List;

public class EnquiryListAdapter extends CommonAdapter<InquiryListJsonBean> {
    private LayoutInflater inflater;
    /**
     * Index 0 is empty so numeric status codes 1 to 6 index directly; for example, status "3"
     * shows "待接受".
     */
    private String[] statusArr = {"", "待审核", "询价中", "待接受", "完成询价", "已关闭", "部分完成"};
    private List<InquiryListJsonBean> list;
    private String createDate;
    private Context ctx;

    public void setData(List<InquiryListJsonBean> list) {
        // Assigning both fields keeps the handler's lookup list and the base adapter's data as the
        // same object, so row positions match list indexes.
        this.list = this.mDatas = list;
    }

    public void addData(List<InquiryListJsonBean> list) {
        // Appends in place to list; the caller refreshes the view afterwards.
        this.list.addAll(list);
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * 构造函数
     *
     * @param context
     * @param mDatas
     * @param itemLayoutId
     */
    public EnquiryListAdapter(Context context, List<InquiryListJsonBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        ctx = context;
        list = mDatas;
    }

    @Override
    public void convert(ViewHolder helper, InquiryListJsonBean item) {
        helper.setCharText(R.id.p_center_b2b_enquirylist_date, StringUtil.tcGrayB("提交时间：", DateUtil.formatDatetime(item.getCreatedate())));
        helper.setCharText(R.id.p_center_b2b_enquirylist_inquiryserial, StringUtil.tcGrayB("询价单号：", item.getInquiryserial()));
        // getStatus must parse to an integer from 0 to 6 to stay inside statusArr.
        helper.setCharText(R.id.p_center_b2b_enquirylist_state, StringUtil.tcRed("状态：", statusArr[Integer.parseInt(item.getStatus())]));

        // Code "1" is the first status label, "待审核"; rows with that code read the unquoted items,
        // and all other codes read the priced ctems.
        if (item.getStatus().equals("1")) {
            helper.setAdapterById(R.id.p_center_b2b_enquirylist_items, new EnquiryItemsListAdapter(ctx, item.getItems(), R.layout.p_center_b2b_enquiryitemlist_item, helper.getPosition(), childClickHandler));
        } else {
            helper.setAdapterById(R.id.p_center_b2b_enquirylist_items, new EnquiryItemsListMatchAdapter(ctx, item.getCtems(), R.layout.p_center_b2b_enquiryitemlist_item, helper.getPosition(), childClickHandler));
        }
    }

        /**
         * A no-argument Handler binds to the Looper of the thread that builds the adapter, so
         * child clicks are handled on that thread.
         */
        Handler childClickHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Intent intent = new Intent();
                intent.setClass(ctx, P_Center_B2B_Enquiry_Detail.class);
                // msg.what is the outer row position that the children captured at bind time.
                intent.putExtra("inquiryid", list.get(msg.what).getInquiryid());
                ctx.startActivity(intent);
            }
        };
}
