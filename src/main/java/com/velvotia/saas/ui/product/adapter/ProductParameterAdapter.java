/*
 * Draws a row of parameter buttons, one per HorizontalParameterBean, each showing a label and an
 * arrow styled by the bean's checked flag. The label is the chosen-value text when that is
 * non-empty, and otherwise the parameter title. The checked list is only stored and handed back;
 * getView does not read it.
 */
package com.velvotia.saas.ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.ui.product.bean.FilterListBean;
import com.velvotia.saas.ui.product.bean.HorizontalParameterBean;

import java.util.ArrayList;
import java.util.List;

public class ProductParameterAdapter extends BaseAdapter{

	private List<HorizontalParameterBean> mList=new ArrayList<HorizontalParameterBean>();
	private List<HorizontalParameterBean.HorizontalGridBean> mGridList=new ArrayList<HorizontalParameterBean.HorizontalGridBean>();
	private List<FilterListBean> checkedList=new ArrayList<FilterListBean>();
	
	private Context context;
	
	/**
	 * Written on each getView call, so they hold only the last bound row's text.
	 */
	private String title,checkedTitle;
	
	public ProductParameterAdapter(Context context,List<HorizontalParameterBean> mList,List<FilterListBean> checkedList){
		this.context=context;
		this.mList=mList;
		this.checkedList=checkedList;
	}
	
	public List<HorizontalParameterBean> getList() {
		return mList;
	}

	public void setList(List<HorizontalParameterBean> list) {
		mList = list;
	}
	public List<FilterListBean> getCheckedList() {
		return checkedList;
	}

	public void setCheckedList(List<FilterListBean> checkedList) {
		this.checkedList = checkedList;
	}

	@Override
	public int getCount() {
		// A null list shows no buttons.
		return mList==null?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.adapter_product_horizontal_item, parent, false);
			holder = new ViewHolder(convertView);  
            convertView.setTag(holder); 
		}else{
			 holder = (ViewHolder) convertView.getTag(); 
		}
		// Example: a checked title of "Red" shows Red, while null or "" shows the parameter title,
		// such as Color.
		checkedTitle=mList.get(position).getCheckedTitle();
		if(checkedTitle!=null){
			if (!checkedTitle.isEmpty()) {
				holder.mParameterTxt.setText(checkedTitle);
			}else{
				title=mList.get(position).getTitle();
				holder.mParameterTxt.setText(title);
			}
		}else{
			title=mList.get(position).getTitle();
			holder.mParameterTxt.setText(title);
		}
		
		// Checked rows get the blue border, blue text and up arrow, and the rest get the gray
		// background, normal text and down arrow; setting all three in both branches keeps a
		// recycled view from carrying another row's style.
		if(mList.get(position).isChecked()){
			holder.mParameterLayout.setBackgroundResource(R.drawable.cable_condition_btn_bg);
			holder.mParameterTxt.setTextColor(context.getResources().getColor(R.color.btn_blue_color));
			holder.mParameterImg.setImageResource(R.drawable.product_arrow_top_blue);
		}else{
			holder.mParameterLayout.setBackgroundResource(R.drawable.cable_brand_uncheck_bg);
			holder.mParameterTxt.setTextColor(context.getResources().getColor(R.color.common_text_normal));
			holder.mParameterImg.setImageResource(R.drawable.product_arrow_down_gray);
		}
		return convertView;
	}
	class ViewHolder{
		private TextView mParameterTxt;
		private ImageView mParameterImg;
		private LinearLayout mParameterLayout;
		
		public ViewHolder(View view){
			mParameterTxt=(TextView)view.findViewById(R.id.product_parameter_item_txt);
			mParameterImg=(ImageView)view.findViewById(R.id.product_parameter_item_img);
			mParameterLayout=(LinearLayout)view.findViewById(R.id.product_parameter_item_layout);
		}
	}
}
