/*
 * Binds each CityItem to a list row by writing its name into a single text view of the supplied
 * item layout. The constructor hands the list and layout id to the CommonAdapter base, which calls
 * convert once per row.
 */
package com.velvotia.saas._ui.p_center.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2b.utils.CommonAdapter;
import com.velvotia.saas._ui.home.b2b.utils.ViewHolder;
import com.velvotia.saas.jbean.p_center.CityItem;

import java.util.List;

public class AddressListAdapter extends CommonAdapter<CityItem>{
	
	@SuppressWarnings("unused")
	private LayoutInflater layoutInflater;
	private Context mContext;
	private List<CityItem> myList;
	
	public AddressListAdapter(Context context, List<CityItem> mDatas,
			int itemLayoutId) {	
		super(context, mDatas, itemLayoutId);
		this.mContext = context;
		this.myList = mDatas;
	}
	
	public void setCityList(List<CityItem> items){
		this.myList = items;
	}
	
	@Override
	public void convert(ViewHolder helper, CityItem item) {
		 helper.setText(R.id.common_receiveaddress_item_text, item.getName());
	}

}
