/*
 * Shows one parameter's values as a checkbox grid and marks those found checked in a given list of
 * filter values. initData matches values by text and writes each result both into the check map
 * and onto the HorizontalGridBean itself, while getView reads only the map. The map is static and
 * is created in the constructor, so an instance must be built before getView or the static getter
 * is used.
 */
package com.velvotia.saas.ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.velvotia.saas.R;
import com.velvotia.saas.ui.product.bean.FilterListBean;
import com.velvotia.saas.ui.product.bean.FilterListBean.FilterGridBean;
import com.velvotia.saas.ui.product.bean.HorizontalParameterBean;
import com.velvotia.saas.ui.product.bean.HorizontalParameterBean.HorizontalGridBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HorizontalGridViewAdapter extends BaseAdapter{

	private List<HorizontalGridBean> mList=new ArrayList<HorizontalParameterBean.HorizontalGridBean>();
	private List<FilterGridBean> checkedList=new ArrayList<FilterListBean.FilterGridBean>();
	
	private HorizontalGridBean horizontalGridBean;
	private FilterGridBean filterGridBean;
	
	private LayoutInflater inflater;
	
	/**
	 * Static, so all instances share one map; each constructor replaces it with an empty one, and
	 * the static accessors let other code read or swap it.
	 */
	private static HashMap<Integer, Boolean> isChecked;
	
	private Context mContext;
	
	public HorizontalGridViewAdapter(Context context,List<HorizontalGridBean> mList,List<FilterGridBean> checkedList){
		
		this.mList=mList;
		this.mContext=context;
		this.checkedList=checkedList;
		isChecked=new HashMap<Integer, Boolean>();
		// initData runs before the inflater is set, since it needs only the two lists.
		initData();
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}
	
	public List<HorizontalGridBean> getList() {
		return mList;
	}

	public void setList(List<HorizontalGridBean> list) {
		mList = list;
	}
	
	public List<FilterGridBean> getCheckedGridList() {
		return checkedList;
	}

	/**
	 * The new states are merged into the existing map: entries for items no longer matched keep
	 * their earlier value.
	 */
	public void setCheckedGridList(List<FilterGridBean> checkedList) {
		this.checkedList = checkedList;
		initData();
	}

	/**
	 * The map is keyed by position in mList. For mList [Red, Blue] and checkedList [{Blue, true}],
	 * the map gets only 1 -> true and the Blue bean is set checked; Red gets no entry. If a text
	 * repeats in checkedList, the last match wins.
	 */
	private void initData(){
		int mSize=mList.size();
		int checkedSize=checkedList.size();
		for (int i = 0; i < mSize; i++) {
			horizontalGridBean=new HorizontalGridBean();
			horizontalGridBean=mList.get(i);
			String tempValue=horizontalGridBean.getItemValue();
			
			for (int j = 0; j <checkedSize; j++) {
				filterGridBean=new FilterGridBean();
				filterGridBean=checkedList.get(j);
				String tempCheckedValue=filterGridBean.getItemValue();
				if(tempValue.equals(tempCheckedValue)){
					getIsChecked().put(i, filterGridBean.isChecked());
					horizontalGridBean.setChecked(filterGridBean.isChecked());
				}
			}
		}
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_popup_adapter, null); 
			holder = new ViewHolder(); 
			convertView.setTag(holder); 
		}else{
			holder = (ViewHolder)convertView.getTag(); 
		}
		holder.mCheck=(CheckBox)convertView.findViewById(R.id.checkbox_grid_popup);
		holder.mCheck.setText(mList.get(position).getItemValue());
		// Positions with no map entry are shown unchecked; initData adds one only for
		// items matched in checkedList.
		holder.mCheck.setChecked(Boolean.TRUE.equals(getIsChecked().get(position)));
		return convertView;
	}
	
	public static class ViewHolder{
		public CheckBox mCheck;
	}

	public static HashMap<Integer, Boolean> getIsChecked() {
		return isChecked;
	}

	public static void setIsChecked(HashMap<Integer, Boolean> isChecked) {
		HorizontalGridViewAdapter.isChecked = isChecked;
	}
}
