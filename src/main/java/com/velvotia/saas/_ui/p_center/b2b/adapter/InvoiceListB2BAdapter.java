/*
 * Binds invoice rows showing type label, name and a checked mark for the selected invoice, plus
 * edit, delete and select click targets. Every click becomes a Message whose obj is the row
 * position. what is 103 for edit, 102 for delete and 104 for select. Delete also sets arg1 to 1
 * when the row was the selected invoice at bind time, so the receiver can react to removing the
 * invoice in use. setSelectedId only changes what later binds show.
 */
package com.velvotia.saas._ui.p_center.b2b.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.b2border.CmallInvoice;

import java.util.List;

public class InvoiceListB2BAdapter extends CommonAdapter<CmallInvoice> {
    private LayoutInflater inflater;
    private Context ctx;
    private List<CmallInvoice> invoiceList;
    /**
     * String form of the selected invoice id, compared with each row's id; while it is null, no
     * row matches.
     */
    private String tempInvoiceId;
    private Handler mHandler;

    public InvoiceListB2BAdapter(Context context, List<CmallInvoice> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        ctx = context;
    }

    /**
     * Takes effect only for rows bound after this call, so the list must be redrawn to update the
     * checkmarks.
     */
    public void setSelectedId(String tempInvoiceId){
        this.tempInvoiceId = tempInvoiceId;
    }

    /**
     * 构造函数
     *
     * @param context
     * @param mDatas
     * @param itemLayoutId
     */
    public InvoiceListB2BAdapter(Context context, List<CmallInvoice> mDatas, int itemLayoutId, Handler handler) {
        super(context, mDatas, itemLayoutId);
        ctx = context;
        mHandler = handler;
        invoiceList = mDatas;
    }

    /**
     * Clicks post to mHandler when it is set; only the four-argument constructor sets it.
     */
    @Override
    public void convert(ViewHolder helper, CmallInvoice bean) {
        // Index 0 is unused so type codes "1" and "2" index directly.
        String[] invoiceTypeArr = {"", "普通发票 :", "增值税发票 :"};

        // A null type is shown as an ordinary invoice, the same as code "1".
        if (bean.getType() == null) {
            helper.setText(R.id.invoice_listitem_type, invoiceTypeArr[1]);
        } else {
            // Any non-null type must parse to 1 or 2 to stay within the array.
            helper.setText(R.id.invoice_listitem_type, invoiceTypeArr[Integer.parseInt(bean.getType())]);
        }

        helper.setText(R.id.invoice_listitem_name, bean.getName());

        // Compares the id's toString with tempInvoiceId, so the id must be non-null; a null
        // tempInvoiceId leaves every row unchecked.
        helper.setChecked(R.id.invoice_listitem_selected, bean.getInvoiceId().toString().equals(tempInvoiceId));
        View edit = helper.getView(R.id.invoice_listitem_edit);
        addEditListener(edit, helper.getPosition());
        View del = helper.getView(R.id.invoice_listitem_delete);
        // isUse is captured when the row binds, so a click reports the selection as it was at that
        // time.
        addDeteleListener(del, helper.getPosition(), bean.getInvoiceId().toString().equals(tempInvoiceId));
        View selectLayout = helper.getView(R.id.invoice_listitem_select_layout);
        addOnItemClickListener(selectLayout, helper.getPosition());

    }

    private void addEditListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // 103 tells the handler to edit the invoice at msg.obj.
                msg.what = 103;
                msg.obj = position;
                if (mHandler != null) mHandler.sendMessage(msg);
            }
        });
    }

    private void addDeteleListener(View view, final int position, final boolean isUse) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // 102 requests deletion; arg1 below says whether this invoice was the selected
                // one.
                msg.what = 102;
                msg.obj = position;
                // 1 when the row matched tempInvoiceId at bind time, otherwise 0.
                msg.arg1 = isUse ? 1:0;
                if (mHandler != null) mHandler.sendMessage(msg);
            }
        });
    }

    private void addOnItemClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // 104 marks the row at msg.obj as the chosen invoice.
                msg.what = 104;
                msg.obj = position;
                if (mHandler != null) mHandler.sendMessage(msg);
            }
        });
    }
}
