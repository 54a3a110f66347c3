/*
 * Shows receiving addresses as rows: the address text with a red HTML prefix on the default one,
 * receiver and phone, and an optional radio state. setData must supply the list, the chosen
 * address id and the defaultAddress flag before rows are bound, because convert reads that flag.
 * Taps on edit, delete and the radio button each post a Handler message whose what code names the
 * action and whose obj is the row position.
 */
package com.velvotia.saas._ui.p_center.address.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.utils.FragmentHelper;

import java.util.List;

public class ReceiveAddressAdapter extends CommonAdapter<SsoMemberAddress> {


    private LayoutInflater inflater;
    private Context ctx;
    private List<SsoMemberAddress> addressList;
    private Handler mHandler;
    private FragmentHelper fh;
    private FragmentManager fm;
    private String tempAddressId;
    /**
     * When true, each row's radio button reflects whether it is the chosen address; set only
     * through setData.
     */
    private Boolean defaultAddress;


    public ReceiveAddressAdapter(Context context, List<SsoMemberAddress> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.ctx = context;
        this.addressList = mDatas;
    }
    
    /**
     * Only this constructor stores the Handler used by the click listeners.
     */
    public ReceiveAddressAdapter(Context context, List<SsoMemberAddress> mDatas, int itemLayoutId,Handler mHandler, FragmentHelper fh, FragmentManager fm) {
        super(context, mDatas, itemLayoutId);
        this.ctx = context;
        this.addressList = mDatas;
        this.mHandler = mHandler;
        this.fh = fh;
        this.fm = fm;
    }
    
    
    /**
     * Replaces this class's list and the base mDatas together with the chosen id and flag; no
     * redraw is requested here.
     */
    public void setData(List<SsoMemberAddress> addressList,String tempAddressId,Boolean defaultAddress)
    {
        this.addressList = addressList;
        this.mDatas = addressList;
        this.tempAddressId = tempAddressId;
        this.defaultAddress = defaultAddress;
    }
    
    @Override
    public void convert(final ViewHolder helper, final SsoMemberAddress bean) {
    	 String p = bean.getProvince() == null ? "" : bean.getProvince();
    	 String c = bean.getCity() == null ? "" : bean.getCity();
    	 String a = bean.getArea() == null ? "" : bean.getArea();
    	 String s = bean.getSubdistrict() == null ? "" : bean.getSubdistrict();
    	 // Null parts become empty so the concatenation never contains the text "null".
    	 String f = bean.getFullAddress() == null ? "" : bean.getFullAddress();
    	 String receive = bean.getReceiver() == null ? "" : bean.getReceiver();
    	 // Mobile is preferred over the landline and shown unmasked; both null leaves an empty
    	 // string.
    	 String mobile = "";
    	 if(bean.getMobile()!=null){
    		 mobile = bean.getMobile();
    	 }else if(bean.getTel()!=null){
    		 mobile = bean.getTel();
    	 }
    	 String ss = p+c+a+s+f;
    	 String redDefault = "<font color='#ff0000'>默认</font>";
    	 
    	 // Comparing from the literal keeps a null isDefault on the non-default branch.
    	 if ("1".equals(bean.getIsDefault())) {
    		 // The default address gets a red label prefix, so it must go through Html.fromHtml;
    		 // other rows are set as plain text.
    		 ss = redDefault + "  " + ss;
			helper.setCharText(R.id.receiveList_address, Html.fromHtml(ss));
		} else {
			helper.setText(R.id.receiveList_address, ss);
		}
    	
    	 //如果用于选择地址的时候
    	 if(defaultAddress){
    		 // The radio is touched only when defaultAddress is true, and then checked exactly for
    		 // the row whose id equals the chosen id.
    		 helper.setRBChecked(R.id.receiveList_isDefault,bean.getAddressId().toString().equals(tempAddressId));
    	 }
    	 helper.setText(R.id.receiveList_receive, receive);
    	 helper.setText(R.id.receiveList_mobile, mobile);
    	 addEditListener(helper.getView(R.id.ll_receiveAddress_edit), helper.getPosition());
    	 addDeleteListener(helper.getView(R.id.ll_receiveAddress_delete), helper.getPosition());
    	 addRadioListener(helper.getView(R.id.receiveList_isDefault), helper.getPosition());
    }
    
    /**
     * 点击单选按钮进行选择默认地址
     * @param view
     * @param position
     */
    private void addRadioListener(View view, final int position){
    	 view.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View view) {
                 Message msg = new Message();
                 // Code 10 reports a radio tap on the row at the captured position.
                 msg.what = 10;
                 msg.obj = position;
                 ReceiveAddressAdapter.this.mHandler.sendMessage(msg);
             }
         });
    }
    
    private void addEditListener(View view, final int position){
	   	 view.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View view) {
	                Message msg = new Message();
	                // Code 71 reports an edit.
	                msg.what = 71;
	                msg.obj = position;
	                ReceiveAddressAdapter.this.mHandler.sendMessage(msg);
	            }
	        });
   }
   
    
   private void addDeleteListener(View view, final int position){
	   view.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Message msg = new Message();
               // Code 80 reports a delete.
               msg.what = 80;
               msg.obj = position;
               ReceiveAddressAdapter.this.mHandler.sendMessage(msg);
           }
       });
   }
    
    
    private void addOnItemClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // Code 1 reports a whole-row tap.
                msg.what = 1;
                msg.obj = position;
                ReceiveAddressAdapter.this.mHandler.sendMessage(msg);
            }
        });
    }
}
