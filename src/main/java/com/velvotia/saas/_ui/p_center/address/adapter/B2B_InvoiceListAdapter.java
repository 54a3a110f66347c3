/*
 * Shows invoice entries as list rows and turns taps on each row's edit, delete and select controls
 * into Handler messages, so the screen owning the Handler performs the action. After setData
 * supplies the list and the chosen invoice id, convert labels the row by type, shows the name,
 * checks the row whose id matches, and wires the three listeners with the row position. Receivers
 * tell actions apart by msg.what and read msg.obj as the row index.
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
import com.velvotia.saas.jbean.b2border.CmallInvoice;
import com.velvotia.saas.utils.FragmentHelper;

import java.util.List;

public class B2B_InvoiceListAdapter extends CommonAdapter<CmallInvoice> {
	private LayoutInflater inflater;
	 private Context ctx;
	    private List<CmallInvoice> invoiceList;
	    private Handler mHandler;
	    private FragmentHelper fh;
	    private FragmentManager fm;
	    /**
	     * Compared with each invoice id to check the matching row and to flag deletes of that
	     * invoice; it stays null until setData runs.
	     */
	    private String tempInvoiceId;
	    


	    public B2B_InvoiceListAdapter(Context context, List<CmallInvoice> mDatas, int itemLayoutId) {
	        super(context, mDatas, itemLayoutId);
	        this.ctx = context;
	        this.invoiceList = mDatas;
	    }
	    
	    /**
	     * This constructor is the one that stores the Handler the click listeners post to.
	     */
	    public B2B_InvoiceListAdapter(Context context, List<CmallInvoice> mDatas, int itemLayoutId,Handler mHandler, FragmentHelper fh, FragmentManager fm) {
	        super(context, mDatas, itemLayoutId);
	        this.ctx = context;
	        this.invoiceList = mDatas;
	        this.mHandler = mHandler;
	        this.fh = fh;
	        this.fm = fm;
	    }
	    
	    
	    /**
	     * Replaces this class's list and the base class's mDatas together and records the chosen
	     * id; no redraw is requested here.
	     */
	    public void setData(List<CmallInvoice> addressList,String tempAddressId)
	    {
	        this.invoiceList = addressList;
	        this.mDatas = addressList;
	        this.tempInvoiceId = tempAddressId;
	    }
	    @Override
	    public void convert(ViewHolder helper, final CmallInvoice bean) {
	        // Index 0 is blank; the parsed type picks the label, so type "2" selects the third
	        // entry.
	        String[] invoiceTypeArr = {"", "普通发票 :", "增值税发票 :"};
	        helper.setText(R.id.invoice_listitem_type, invoiceTypeArr[Integer.parseInt(bean.getType())]);
	        helper.setText(R.id.invoice_listitem_name, bean.getName());
	        helper.setChecked(R.id.invoice_listitem_selected, bean.getInvoiceId().toString().equals(tempInvoiceId));
	        
	        addEditListener(helper.getView(R.id.invoice_listitem_edit), helper.getPosition());
	        // The extra flag is true only when this row holds the chosen invoice.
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
	                 // Code 103 marks an edit; obj is the position captured when the row was
	                 // bound.
	                 msg.what = 103;
	                 msg.obj = position;
	                 B2B_InvoiceListAdapter.this.mHandler.sendMessage(msg);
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
	                // Code 102 marks a delete; arg1 is 1 if the row was the chosen invoice,
	                // otherwise 0.
	                msg.what = 102;
	                msg.obj = position;
	                msg.arg1 = isUse?1:0;
	                B2B_InvoiceListAdapter.this.mHandler.sendMessage(msg);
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
	                // Code 104 marks choosing this row.
	                msg.what = 104;
	                msg.obj = position;
	                B2B_InvoiceListAdapter.this.mHandler.sendMessage(msg);
	            }
	        });
	    }
}
