package com.velvotia.saas.ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.velvotia.saas.R;
import com.velvotia.saas.ui.product.bean.FilterListBean.FilterGridBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for one filter group's checkbox grid. Check states sit in this adapter's own map keyed
 * by the value's index, so each group's grid reads its own states.
 */
public class FilterGridViewAdapter extends BaseAdapter{

	private List<FilterGridBean> mList=new ArrayList<FilterGridBean>();
	
	private HashMap<Integer, Boolean> isChecked;
	
	private LayoutInflater inflater;
	
	private boolean isExpand;
	
	private int listSize;
	
	private Context mContext;
	
	//标记是否选中属性
	private boolean isAttributeChecked=false;
	
	//选中属性的下标
	private int mCheckedIndex=0;
	
	public FilterGridViewAdapter(Context context,List<FilterGridBean> list,int position){
		this.mList=list;
		mContext=context;
	}
	
	public FilterGridViewAdapter(Context context,List<FilterGridBean> list,boolean isExpand,int listSize){
		this.mList=list;
		mContext=context;
		this.isExpand=isExpand;
		this.listSize=listSize;
		//数据初始化
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// Each grid gets its own map, so a grid built later leaves this list's states alone.
		isChecked = new HashMap<Integer, Boolean>();
		initDate();
	}
	
	public List<FilterGridBean> getList() {
		return mList;
	}

	public void setList(List<FilterGridBean> list) {
		mList = list;
	}
	public boolean isExpand() {
		return isExpand;
	}

	public void setIsExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	@Override
	public int getCount() {
		if(isAttributeChecked){
			return 1;
		}else{
			// Once any value is checked, only one cell shows. Otherwise an expanded grid shows all
			// values and a collapsed one shows at most three: listSize 5 gives 3, listSize 2 gives
			// 2.
			return isExpand?mList.size():listSize<=3?listSize:3;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * The value's index: the position, or in single-cell mode the checked value shown there.
	 */
	@Override
	public long getItemId(int position) {
		return isAttributeChecked?mCheckedIndex:position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.adapter_filter_gridview, null); 
			holder = new ViewHolder(); 
			convertView.setTag(holder); 
		}else{
			holder = (ViewHolder)convertView.getTag(); 
		}
		// This unboxes, so the map needs an entry for each shown position; initDate adds one for
		// every index 0..size-1.
		int index=isAttributeChecked?mCheckedIndex:position;
		boolean tempCheck=isChecked.get(index);
		holder.mCheck=(CheckBox)convertView.findViewById(R.id.filter_grid_check);
		
		// In single-cell mode only position 0 is drawn, and it shows the checked value when that
		// value is still checked.
		if(isAttributeChecked){
			if(tempCheck){
				holder.mCheck.setText(mList.get(index).getItemValue());
				holder.mCheck.setChecked(getIsChecked().get(index));
			}
		}else{
			holder.mCheck.setText(mList.get(position).getItemValue());
			holder.mCheck.setChecked(getIsChecked().get(position));
		}
		
	
		return convertView;
	}
	
	public static class ViewHolder{
		public CheckBox mCheck;
	}
	
	public HashMap<Integer, Boolean> getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(HashMap<Integer, Boolean> isChecked) {
		this.isChecked = isChecked;
	}
	
	/**
	 * Copies each value's checked flag into this adapter's map and notes whether any value is checked.
	 */
	private void initDate(){
		for (int i = 0; i < mList.size(); i++) {
			getIsChecked().put(i, mList.get(i).isChecked());
			if(mList.get(i).isChecked()){
				if(!isAttributeChecked){
					mCheckedIndex=i;
				}
				isAttributeChecked=true;
			}
		}
	}
}
