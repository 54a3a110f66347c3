/*
 * Fills a dropdown menu with rows of an icon and a label, both taken from parallel resource id
 * arrays at the same position. The row count follows msg alone, so drawables must be at least as
 * long; a null msg gives an empty menu. The type picks which single row hides its divider.
 */
package com.velvotia.saas.ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.saas.R;

/**
 * 下拉菜单适配器
 * 
 */
public class PopupMoreAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private int[] drawables = null;
	private int[] msg = null;
	
	/**
	 * 2 hides the divider on row 1; any other value hides it on row 2.
	 */
	private int type=0;

	public PopupMoreAdapter(Context context, int[] drawables, int[] msg) {
		inflater = LayoutInflater.from(context);
		this.drawables = drawables;
		this.msg = msg;
	}
	public PopupMoreAdapter(Context context, int[] drawables, int[] msg,int type) {
		inflater = LayoutInflater.from(context);
		this.drawables = drawables;
		this.msg = msg;
		this.type=type;
	}

	@Override
	public int getCount() {
		return msg == null ? 0 : msg.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the label's resource id, boxed; this fails if msg is null.
		return msg[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView= inflater.inflate(R.layout.adapter_product_more_item, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		holder.mItemImg.setImageResource(drawables[position]);
		holder.mItemTxt.setText(msg[position]);
		// Both branches set the visibility either way, so a recycled view never keeps another
		// row's divider state.
		if(type==2){
			if(position==1){
				holder.mDriver.setVisibility(View.GONE);
			}else{
				holder.mDriver.setVisibility(View.VISIBLE);
			}
		}else{
			if(position==2){
				holder.mDriver.setVisibility(View.GONE);
			}else{
				holder.mDriver.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}
	
	class ViewHolder{
		
		ImageView mItemImg;
		
		TextView mItemTxt;
		
		View mDriver;
		
		public ViewHolder(View v){
			mItemImg=(ImageView) v.findViewById(R.id.more_item_img);
			
			mItemTxt=(TextView) v.findViewById(R.id.more_item_txt);
			
			mDriver=v.findViewById(R.id.more_item_driver);
		}
	}
}
