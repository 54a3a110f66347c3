/*
 * Lists invoices as rows, labelling each by its title code, showing its name and checking the row
 * whose id equals the chosen id. Taps on a row's edit, delete and select controls become Handler
 * messages keyed by msg.what with the row position in msg.obj, so the owner of the Handler carries
 * out the action. setData must run before the chosen id can match any row.
 */
package com.velvotia.saas._ui.p_center.address.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.adapter.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.utils.FragmentHelper;

import java.util.List;

public class InvoiceListAdapter extends CommonAdapter<SsoInvoice> {

    private LayoutInflater inflater;
    private Context ctx;
    private List<SsoInvoice> invoiceList;
    private Handler mHandler;
    private FragmentHelper fh;
    private FragmentManager fm;
    /**
     * Chosen invoice id; drives both the checked state and the delete flag.
     */
    private String tempInvoiceId;


    public InvoiceListAdapter(Context context, List<SsoInvoice> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.ctx = context;
        this.invoiceList = mDatas;
    }
    
    /**
     * Only this constructor stores the Handler the listeners send to.
     */
    public InvoiceListAdapter(Context context, List<SsoInvoice> mDatas, int itemLayoutId,Handler mHandler, FragmentHelper fh, FragmentManager fm) {
        super(context, mDatas, itemLayoutId);
        this.ctx = context;
        this.invoiceList = mDatas;
        this.mHandler = mHandler;
        this.fh = fh;
        this.fm = fm;
    }
    
    
    /**
     * Stores the list and the chosen invoice id; nothing here asks the list to redraw.
     */
    public void setData(List<SsoInvoice> addressList,String tempAddressId)
    {
        this.invoiceList = addressList;
        this.tempInvoiceId = tempAddressId;
    }
    @Override
    public void convert(ViewHolder helper, final SsoInvoice bean) {
        String[] invoiceTypeArr = {"", "个人 :", "公司 :"};
        // A null title is read as "0", which selects the blank first label; "1" and "2" pick the
        // second and third labels.
        helper.setText(R.id.invoice_listitem_type, invoiceTypeArr[Integer.parseInt(bean.getInvoiceTitle()==null?"0":bean.getInvoiceTitle())]);
        helper.setText(R.id.invoice_listitem_name, bean.getName());
        // Comparing against a null chosen id is false, so no row is checked before setData.
        helper.setChecked(R.id.invoice_listitem_selected, bean.getInvoiceId().toString().equals(tempInvoiceId));
        
        addEditListener(helper.getView(R.id.invoice_listitem_edit), helper.getPosition());
        // The last argument tells the delete message whether this row is the chosen invoice.
        addDeteleListener(helper.getView(R.id.invoice_listitem_delete), helper.getPosition(),bean.getInvoiceId().toString().equals(tempInvoiceId));
        addOnItemClickListener(helper.getView(R.id.invoice_listitem_select_layout), helper.getPosition());
    }
    
      /**
     * 修改listData
     * @param position
     */
    private void addEditListener(View view, final int position){
    	 view.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View view) {
                 Message msg = new Message();
                 // 103 asks for an edit of the row at the captured position.
                 msg.what = 103;
                 msg.obj = position;
                 InvoiceListAdapter.this.mHandler.sendMessage(msg);
             }
         });
    }
    
    
    /**
     * 删除listData
     * @param view
     * @param position
     */
    private void addDeteleListener(View view, final int position,final boolean isUse)
    {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // 102 asks for a delete; arg1 carries the chosen-row flag as 1 or 0.
                msg.what = 102;
                msg.obj = position;
                msg.arg1 = isUse?1:0;
                InvoiceListAdapter.this.mHandler.sendMessage(msg);
            }
        });
    }
    /**
     * 选中listData
     * @param view
     * @param position
     */
    private void addOnItemClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // 104 asks to choose this row.
                msg.what = 104;
                msg.obj = position;
                InvoiceListAdapter.this.mHandler.sendMessage(msg);
            }
        });
    }
}
