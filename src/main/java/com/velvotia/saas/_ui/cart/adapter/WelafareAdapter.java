/*
 * Shows the wallet coupons of a WelfareBean as a checkable list. The parallel data list marks each
 * row "1" (checked) or "0". kind records which coupon type is in use, and total is the amount left
 * after checked coupons take their consume money. getView greys out and disables rows that
 * conflict with kind and total. A checkbox click updates data, kind and total, then redraws every
 * row through notifyDataSetChanged.
 */
package com.velvotia.saas._ui.cart.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velvotia.saas.R;
import com.velvotia.saas.jbean.cart.WelfareBean;
import com.velvotia.saas.jbean.cart.WelfareItemBean;

import java.util.ArrayList;

public class WelafareAdapter extends BaseAdapter {

	private Context ctx;
	private LayoutInflater inflater;
	private Handler mHandler;
	private WelfareBean welfareBean;
	private int kind = 0;// 1使用满减 -1使用每满优惠 0默认
    private int total=0;
    /**
     * One "1"/"0" flag per position. getView reads data.get(position), so the list needs an entry
     * for every row that getCount reports.
     */
    private ArrayList<String> data ;
	
	
	public WelafareAdapter(Context ctx,Handler mHandler,WelfareBean welfareBean,int total,ArrayList<String> data) {
		this.ctx = ctx;
		this.inflater = LayoutInflater.from(ctx);
		this.mHandler = mHandler;
		this.welfareBean = welfareBean;
        this.total=total;
        this.data=data;
		
	}

    /**
     * Gives callers the live selection list, which the click handler changes in place.
     */
    public ArrayList<String> getData(){
        return data;
    }

	@Override
	public int getCount() {
		return Integer.valueOf(welfareBean.getCount()).intValue();
	}

	@Override
	public WelfareItemBean getItem(int position) {
		return welfareBean.getXmallMyWallet().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder  holder ;
        if(convertView==null) {
            // Inflates a new row only when there is no recycled view. The holder is kept as the
            // view's tag so reuse skips the view lookups.
            convertView = inflater.inflate(R.layout.item_welfareactivity, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The checks run in order, and the first match wins. With kind 1, type "2" rows are
        // disabled. With kind -1, type "1" rows are disabled.
        if(kind==1&&"2".equals(getItem(position).getWalletKind())){
            holder.ll.setBackgroundResource(R.drawable.gray);
            holder.cb_welfare.setClickable(false);
            holder.cb_welfare.setEnabled(false);
        }else
        if(kind==-1&&"1".equals(getItem(position).getWalletKind())){
            holder.ll.setBackgroundResource(R.drawable.gray);
            holder.cb_welfare.setClickable(false);
            holder.cb_welfare.setEnabled(false);
        }else
        if(kind==-1&&(total<Integer.valueOf(getItem(position).getConsumeMoney()))&&"2".equals(getItem(position).getWalletKind())){
            holder.ll.setBackgroundResource(R.drawable.gray);
            holder.cb_welfare.setClickable(false);
            holder.cb_welfare.setEnabled(false);
        }else{
            holder.ll.setBackgroundResource(R.drawable.bule);
            holder.cb_welfare.setClickable(true);
            holder.cb_welfare.setEnabled(true);
        }
        // A checked row is always re-enabled, even if a rule above disabled it, so the user can
        // still uncheck it.
        if(data.get(position).equals("1")){
            holder.ll.setBackgroundResource(R.drawable.bule);
            holder.cb_welfare.setClickable(true);
            holder.cb_welfare.setEnabled(true);
        }
		holder.tv_endtime.setText("有效期至："+getItem(position).getEndDate());
		holder.tv_money.setText("¥"+getItem(position).getWalletValue());
        holder.tv_total.setText("满"+getItem(position).getConsumeMoney()+"使用");
        if("1".equals(getItem(position).getWalletKind())){
            holder.tv_type.setText("满减红包");
        }else{
            holder.tv_type.setText("每满优惠");
        }
		// Any flag other than "0" shows as checked.
		if(data.get(position).equals("0")){
			holder.cb_welfare.setChecked(false);
		}else{
			holder.cb_welfare.setChecked(true);
            }
		// The listener is set again on every bind so it captures this row's position and holder.
		// When onClick runs, the checkbox has already toggled, so isChecked gives the new state.
		holder.cb_welfare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (holder.cb_welfare.isChecked()) {
                    // Checking a coupon takes its consume money off total. For example, 300 - 100
                    // = 200, which then limits which type "2" rows stay enabled.
                    total=total-Integer.valueOf(getItem(position).getConsumeMoney());
                    if ("1".equals(getItem(position).getWalletKind())) {
                        kind = 1;
                        // A type "1" coupon is exclusive. Every flag is reset to "0", one for each
                        // wallet item, and then only this row is set.
                        data.clear();
                        if(data.size()==0) {
                            for (int i=0;i<welfareBean.getXmallMyWallet().size();i++){
                                data.add(i,"0");
                            }
                        }
                        data.set(position,"1");
                        notifyDataSetChanged();
                    }else{
                        // Any other type can stack with coupons already checked.
                        kind = -1;
                        data.set(position,"1");
                        notifyDataSetChanged();
                    }
                } else {
                    // Unchecking adds the consume money back to total and clears this row's flag.
                    total=total+Integer.valueOf(getItem(position).getConsumeMoney());
                    data.set(position, "0");
                    kind=0;
                    // kind becomes -1 if any flag is still "1", otherwise 0.
                    for(int i=0;i<welfareBean.getXmallMyWallet().size();i++){
                        if(data.get(i).equals("1")){
                            kind=-1;
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });

		return convertView;
		
	}
		
	/**
	 * One holder per row view, reused through the view's tag.
	 */
	static class ViewHolder {
		@InjectView(R.id.tv_type)
		TextView tv_type;
		@InjectView(R.id.tv_endtime)
		TextView  tv_endtime;
        @InjectView(R.id.tv_money)
        TextView tv_money;
        @InjectView(R.id.tv_total)
        TextView tv_total;
		@InjectView(R.id.cb_welfare)
		CheckBox cb_welfare;
        @InjectView(R.id.ll)
        LinearLayout ll;

		public ViewHolder(View convertView) {
			ButterKnife.inject(this,convertView);
		}
	}

}
