/*
 * Binds quick-inquiry (OEM) rows showing serial number, phone, submit time, request text and a
 * status label. A null create date shows an empty time, and null content shows "无". Status codes
 * "1" to "3" map to pending, reviewed and closed. Any other code leaves the state view as it was.
 * setData replaces both list and mDatas with one object, and addData appends to it in place.
 */
package com.velvotia.saas._ui.p_center.b2b.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.b2border.CmallOem;
import com.velvotia.saas.utils.DateUtil;
import com.velvotia.saas.utils.StringUtil;

import java.util.List;

public class OemListAdapter extends CommonAdapter<CmallOem> {
    private LayoutInflater inflater;
    private List<CmallOem> list;
    private Handler mHandler;

    public OemListAdapter(Context context, List<CmallOem> mDatas, int itemLayoutId) {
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
    public OemListAdapter(Context context, List<CmallOem> mDatas, int itemLayoutId, Handler handler) {
        super(context, mDatas, itemLayoutId);
        list = mDatas;
        mHandler = handler;
    }

    public void setData(List<CmallOem> list) {
        // Keeps list and the base adapter's data the same object, so appends through addData show
        // up in the adapter's data.
        this.list = this.mDatas = list;
    }

    public void addData(List<CmallOem> list) {
        // Mutates the current list in place; the caller must notify the adapter to redraw.
        this.list.addAll(list);
    }

    @Override
    public void convert(ViewHolder helper, CmallOem bean) {
        helper.setText(R.id.p_center_b2b_fastEnquirylist_inquiryserial, "询价单号：" + bean.getOemNo());
        helper.setCharText(R.id.p_center_b2b_fastenquirylist_phone, StringUtil.tcGrayB("联系电话：", bean.getPhone()));
        // A null date is shown as an empty value rather than being passed to the formatter.
        if (bean.getCreateDate() == null) {
            helper.setCharText(R.id.p_center_b2b_fastenquirylist_date, StringUtil.tcGrayB("提交时间：", ""));
        } else {
            helper.setCharText(R.id.p_center_b2b_fastenquirylist_date, StringUtil.tcGrayB("提交时间：", DateUtil.formatDatetime(bean.getCreateDate())));
        }
        // A null request shows "无" in place of the content.
        helper.setCharText(R.id.p_center_b2b_fastenquirylist_require, StringUtil.tcGrayB("询价需求：", bean.getContent() == null ? "无":bean.getContent()));
        // getStatus must be non-null, because equals is called on it.
        if (bean.getStatus().equals("1")) {
            helper.setCharText(R.id.p_center_b2b_fastenquirylist_state, StringUtil.tcRed("状态：", "待审核"));
        } else if (bean.getStatus().equals("2")) {
            helper.setCharText(R.id.p_center_b2b_fastenquirylist_state, StringUtil.tcRed("状态：", "已审核"));
        } else if (bean.getStatus().equals("3")) {
            helper.setCharText(R.id.p_center_b2b_fastenquirylist_state, StringUtil.tcRed("状态：", "已关闭"));
        }
    }
}
