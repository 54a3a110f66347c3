/*
 * Turns attribute search results into collapsible filter groups, each a title row over a checkbox
 * grid, and carries the user's earlier selections onto them. The constructor and setList run
 * initList, which builds one FilterListBean per attribute, copies check states from the checked
 * list by matching title and facet name, and then appends earlier checked groups that the results
 * no longer contain. getView binds each group to a new FilterGridViewAdapter. A grid tap writes
 * the new state to the grid's map and to the group's value bean, then hands the whole group list
 * to the callback; a title tap flips the group's expand flag and redraws.
 */
package com.velvotia.saas.ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.product2.bean.ResultBean.AttributesListBean;
import com.velvotia.saas._ui.product2.custom.MyGridView;
import com.velvotia.saas.ui.product.bean.FilterListBean;
import com.velvotia.saas.ui.product.bean.FilterListBean.FilterGridBean;
import com.velvotia.saas.ui.product.view.ProductCallBack;

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends BaseAdapter{
	
	
	/**
	 * Raw attributes from the results; each one gives a group's title (from getFacetCName), its
	 * facet name and its value strings.
	 */
	private List<AttributesListBean> filterDataList=new ArrayList<AttributesListBean>();
	
	private FilterListBean filterListBean;
	
	private List<FilterListBean> filterList=new ArrayList<FilterListBean>();
	
	/**
	 * Groups selected earlier, read in initList; the check flags of their value beans are what
	 * carry over onto a new result list.
	 */
	private List<FilterListBean> filterCheckedList=new ArrayList<FilterListBean>();
	
	private List<FilterGridBean> valueList=new ArrayList<FilterGridBean>();
	
	private FilterGridViewAdapter mGridViewAdapter=null;
	
	/**
	 * Titles of every group put into filterList; addCheckedVlaue uses it to skip checked groups
	 * that are already present.
	 */
	private List<String> tempList=new ArrayList<String>();
	

	private int size=0;
	
	private FilterGridBean filterGridBean;
	
	private FilterGridBean checkedFilterGridBean;
	
	private LayoutInflater inflater;
	
	private Context mContext;
	
	private ProductCallBack callBack;
	
	public FilterListAdapter(Context context,List<AttributesListBean> list,List<FilterListBean> checkedList,ProductCallBack callBack){
		
		this.filterDataList=list;
		this.filterCheckedList=checkedList;
		this.mContext=context;
		this.callBack=callBack;
		inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// The groups are built right away, so checkedList must already hold the earlier
		// selections; a null list fails on size() in initList.
		initList();
	}
	
	/**
	 * Builds one group per attribute with unchecked values, then overlays states from a checked
	 * group with the same title and facet name. This appends to filterList; setList clears it first.
	 */
	private void initList(){
		
		int size=filterDataList.size();
		int checkedSize=filterCheckedList.size();
		tempList=new ArrayList<String>();
		
		for (int i = 0; i < size; i++) {
			filterListBean=new FilterListBean();
			filterListBean.setExpand(false);
			String tempValue=filterDataList.get(i).getFacetCName();
			String tempFacetName=filterDataList.get(i).getFacetName();
			filterListBean.setTitle(tempValue);
			tempList.add(tempValue);
			filterListBean.setFacetName(tempFacetName);
			// Every group first gets fresh beans that carry only the value text.
			transforBeanList(filterListBean, initGridList(filterDataList.get(i).getFacetValue()));
			//判断是否有筛选项
			for(int j=0;j<checkedSize;j++){
				// Only the first checked group whose title and facet name both match is used, and
				// its states replace the plain value list built just above.
				if(tempValue.equals(filterCheckedList.get(j).getTitle())&&tempFacetName.equals(filterCheckedList.get(j).getFacetName())){
					
					transforBeanList(filterListBean, initGridList(filterDataList.get(i).getFacetValue(),filterCheckedList.get(j).getFacetValue()));
					break;
				}
			}
			
			filterList.add(filterListBean);
			
		}
		
		//查询结果中是否包含已选属性
		addCheckedVlaue();
		
		
	}
	//往集合中添加已选属性
	private void addCheckedVlaue(){
		int checkedSize=filterCheckedList.size();
		FilterListBean checkedFilterListBean;
		List<FilterListBean.FilterGridBean> gridBeanList=new ArrayList<FilterListBean.FilterGridBean>();
		// Unlike initList, this matches by title alone. A checked group is appended as the same
		// object, not a copy, and only if at least one of its values is checked. Adding its title
		// to tempList stops a later checked group with that title from being added too. Example:
		// result titles [Brand] and checked groups [Color with Red checked, Size with nothing
		// checked] give [Brand, Color].
		for(int i=0;i<checkedSize;i++){
			checkedFilterListBean=new FilterListBean();
			checkedFilterListBean=filterCheckedList.get(i);
			String tempTitle=checkedFilterListBean.getTitle();
			if(!tempList.contains(tempTitle)){
				gridBeanList=new ArrayList<FilterListBean.FilterGridBean>();
				gridBeanList=checkedFilterListBean.getFacetValue();
				int gridSize=gridBeanList.size();
				for(int j=0;j<gridSize;j++){
					FilterListBean.FilterGridBean gridBean=new FilterListBean.FilterGridBean();
					gridBean=gridBeanList.get(j);
					if(gridBean.isChecked()){
						filterList.add(checkedFilterListBean);
						tempList.add(tempTitle);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Builds the values in the order of the result strings and takes each check flag from the
	 * checked bean with equal text. With no break, the last matching checked bean wins; values
	 * with no match keep a fresh bean's flag, and checked values absent from the results are
	 * dropped.
	 */
	private List<FilterGridBean> initGridList(List<String> list,List<FilterGridBean> checkedGridList){
		valueList=new ArrayList<FilterListBean.FilterGridBean>();
		
		int tempSize=list.size();
		int checkedSize=checkedGridList.size();
		for (int i = 0; i < tempSize; i++) {
			filterGridBean=new FilterGridBean();
			String tempValue=list.get(i);
			filterGridBean.setItemValue(tempValue);
			//判断是否有筛选项
			for(int j=0;j<checkedSize;j++){
				checkedFilterGridBean=new FilterGridBean();
				checkedFilterGridBean=checkedGridList.get(j);
				if(checkedFilterGridBean.getItemValue().equals(tempValue)){
					filterGridBean.setChecked(checkedFilterGridBean.isChecked());
				}
			}
			valueList.add(filterGridBean);
		}
		return valueList;
	}
	/**
	 * One fresh bean per value string, with no check state copied.
	 */
	private List<FilterGridBean> initGridList(List<String> list){
		valueList=new ArrayList<FilterListBean.FilterGridBean>();
		
		int tempSize=list.size();
		for (int i = 0; i < tempSize; i++) {
			filterGridBean=new FilterGridBean();
			filterGridBean.setItemValue(list.get(i));
			valueList.add(filterGridBean);
		}
		return valueList;
	}
	
	/**
	 * Copies list into a new ArrayList and sets that as the group's values; the parameter
	 * filterList is a single group and hides the field of the same name.
	 */
	private void transforBeanList(FilterListBean filterList,List<FilterGridBean> list){
		valueList=new ArrayList<FilterListBean.FilterGridBean>();
		int tempSize=list.size();
		for (int i = 0; i < tempSize; i++) {
			valueList.add(list.get(i));
		}
		filterList.setFacetValue(valueList);
	}
	
	public List<AttributesListBean> getList() {
		return filterDataList;
	}

	/**
	 * Rebuilds every group from the new results against the current checked list, so call
	 * setCheckedList first when the selections have also changed.
	 */
	public void setList(List<AttributesListBean> list) {
		this.filterDataList = list;
		filterList=new ArrayList<FilterListBean>();
		initList();
	}
	
	/**
	 * Returns all groups with their current check states, not only the checked ones; it is the
	 * same list the callback receives.
	 */
	public List<FilterListBean> getCheckedList() {
		return filterList;
	}

	/**
	 * Only stores the list; it takes effect at the next setList.
	 */
	public void setCheckedList(List<FilterListBean> checkedList) {
		this.filterCheckedList = checkedList;
	}

	@Override
	public int getCount() {
		return filterList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.adapter_filter_title, null); 
			holder = new ViewHolder(); 
			convertView.setTag(holder); 
		}else{
			holder = (ViewHolder)convertView.getTag(); 
		}
		holder.mTitleLayout=(RelativeLayout)convertView.findViewById(R.id.filter_title_layout);
		holder.mGridLayout=(LinearLayout)convertView.findViewById(R.id.filter_grid_layout);
		holder.mTitleTxt=(TextView)convertView.findViewById(R.id.filter_group_item_txt);
		holder.mArrowImg=(ImageView)convertView.findViewById(R.id.filter_group_item_img);
		holder.mGridView=(MyGridView)convertView.findViewById(R.id.filter_gridview);
		filterListBean=new FilterListBean();
		filterListBean=filterList.get(position);
		holder.mTitleTxt.setText(filterListBean.getTitle());
		boolean isExpand=filterListBean.isExpand();
		// The group's expand flag picks the arrow here and the grid size below.
		if(isExpand){
			holder.mArrowImg.setImageResource(R.drawable.sort_common_up);
		}else{
			holder.mArrowImg.setImageResource(R.drawable.sort_common_down);
		}
		
		valueList=filterListBean.getFacetValue();
		if(valueList!=null){
			size=valueList.size();
			// Each bind builds a new grid adapter with its own check map of this group's values.
			// Passing size as listSize caps a collapsed grid at three cells.
			mGridViewAdapter=new FilterGridViewAdapter(mContext,valueList,isExpand,size);
			holder.mGridView.setAdapter(mGridViewAdapter);
		}
			
		
		holder.mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
				FilterGridViewAdapter.ViewHolder holder = (FilterGridViewAdapter.ViewHolder) view.getTag();
                holder.mCheck.toggle();// 在每次获取点击的item时将对于的checkbox状态改变，同时修改map的值。
                boolean check_temp=holder.mCheck.isChecked();
                // The grid's item id is the value index, which differs from i in single-cell mode.
                i=(int)id;
                ((FilterGridViewAdapter) parent.getAdapter()).getIsChecked().put(i, check_temp);
                // position is the group captured when this row was bound. The value bean is
                // changed in place, so filterList, which goes to the callback, already holds the
                // new state.
                filterListBean=new FilterListBean();
                filterListBean=filterList.get(position);
                valueList=filterListBean.getFacetValue();
                valueList.get(i).setChecked(check_temp);//设置属性是否选中
                callBack.refreshList(filterList);//刷新属性列表
			}
		});
		holder.mTitleLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				filterListBean=new FilterListBean();
				filterListBean=filterList.get(position);
				if(!filterListBean.isExpand()){
					mGridViewAdapter.setIsExpand(true);
					filterListBean.setExpand(true);
				}else{
					mGridViewAdapter.setIsExpand(false);
					filterListBean.setExpand(false);
				}
				// The group's flag is what lasts: notifyDataSetChanged reruns getView, which
				// builds a new grid adapter from isExpand.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	private class ViewHolder{
		RelativeLayout mTitleLayout;
		LinearLayout mGridLayout;
		ImageView mArrowImg;
		MyGridView mGridView;
		TextView mTitleTxt;
	}

}
