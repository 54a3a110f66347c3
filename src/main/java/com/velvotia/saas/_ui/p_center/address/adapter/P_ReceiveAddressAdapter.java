/*
 * Shows the member's receiving addresses as rows with receiver, masked phone, concatenated address
 * and default state, and reports taps on edit, delete and set-default controls to a Handler. All
 * three taps go through one listener factory that posts the given code as msg.what and the row
 * position as msg.obj.
 */
package com.velvotia.saas._ui.p_center.address.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.StringUtil;

import java.util.List;

public class P_ReceiveAddressAdapter extends CommonAdapter<SsoMemberAddress> {

    private LayoutInflater inflater;
    private Context ctx;
    private List<SsoMemberAddress> addressList;
    private Handler mHandler;
    private FragmentHelper fh;
    private FragmentManager fm;
    private String tempAddressId;
    
    public P_ReceiveAddressAdapter(Context context, List<SsoMemberAddress> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.ctx = context;
        this.addressList = mDatas;
    }

    public P_ReceiveAddressAdapter(Context context, List<SsoMemberAddress> mDatas, int itemLayoutId, Handler mHandler, FragmentHelper fh, FragmentManager fm) {
        super(context, mDatas, itemLayoutId);
        this.ctx = context;
        this.addressList = mDatas;
        this.mHandler = mHandler;
        this.fh = fh;
        this.fm = fm;
    }

    /**
     * Replaces both this class's list and the base mDatas; no redraw is requested here.
     */
    public void setData(List<SsoMemberAddress> addressList)
    {
        this.addressList = addressList;
        this.mDatas = addressList;
    }

    @Override
    public void convert(final ViewHolder helper, final SsoMemberAddress bean) {
    	// A missing receiver shows a run of spaces instead of an empty string.
    	helper.setText(R.id.p_address_item_name, bean.getReceiver() == null ? "      " : bean.getReceiver());

    	String phone = "";
    	// Mobile wins over the landline; if both are null the phone text stays empty, and either
    	// value is masked by StringUtil.hidePhoneNum.
    	if (bean.getMobile() != null){
    		phone = StringUtil.hidePhoneNum(bean.getMobile());
		 } else if (bean.getTel() != null){ 
			 phone = StringUtil.hidePhoneNum(bean.getTel());
		 }
    	helper.setText(R.id.p_address_item_phone, phone);
    	
    	 String p = bean.getProvince() == null ? "" : bean.getProvince();
    	 String c = bean.getCity() == null ? "" : bean.getCity();
    	 String a = bean.getArea() == null ? "" : bean.getArea();
    	 String s = bean.getAddressName() == null ? "" : bean.getAddressName();
    	 String f = bean.getFullAddress() == null ? "" : bean.getFullAddress();
    	
    	// Parts are joined with no separator, so province "A", city "B" and the rest empty yield
    	// "AB".
    	helper.setText(R.id.p_address_item_address,p+c+a+s+f);
    	// An isDefault of "1" both checks the box and switches the label to the first text; any
    	// other value shows the second.
    	helper.setChecked(R.id.p_address_item_checkbox, bean.getIsDefault().equals("1"));
    	helper.setText(R.id.p_address_item_default, bean.getIsDefault().equals("1") ? "默认地址" : "设为默认");
    	
        // Codes 11, 12 and 13 stand for edit, delete and set default; the Handler owner maps them
        // back.
        addOnClickListener(helper.getView(R.id.p_address_item_edit), helper.getPosition(),11);
        addOnClickListener(helper.getView(R.id.p_address_item_delete), helper.getPosition(),12);
        addOnClickListener(helper.getView(R.id.p_address_item_setDefault), helper.getPosition(),13);
       
    }

    private void addOnClickListener(View view, final int position,final int type) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = type;
                msg.obj = position;
                P_ReceiveAddressAdapter.this.mHandler.sendMessage(msg);
            }
        });
    }

}
