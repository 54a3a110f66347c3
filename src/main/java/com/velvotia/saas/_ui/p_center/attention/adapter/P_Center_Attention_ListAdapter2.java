/*
 * List adapter for followed shops, showing each company's name and main product; tapping a row
 * opens the store detail screen with that shop's id. Rows are recycled through a ViewHolder kept
 * in the view tag. The data list is owned by the caller and changed through setData or addData,
 * neither of which notifies the view.
 */
package com.velvotia.saas._ui.p_center.attention.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.attention.bean.RetListAttentionCompanyBean;
import com.velvotia.saas.ui.store.ActivityStoreDetail;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SerializableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P_Center_Attention_ListAdapter2 extends BaseAdapter {
    private Context ctx;
    private Handler mHandler;
    private List<RetListAttentionCompanyBean> totalList;
    private List<RetListAttentionCompanyBean> list;
    private LayoutInflater inflater;

    public P_Center_Attention_ListAdapter2(Context ctx, Handler mHandler, List<RetListAttentionCompanyBean> list) {
        super();
        this.ctx = ctx;
        this.mHandler = mHandler;
        inflater = LayoutInflater.from(ctx);
        this.list = list;
    }

    public void setData(List<RetListAttentionCompanyBean> list) {
        // totalList and list become the same object, so later addData calls grow both; before the
        // first setData, totalList is null.
        totalList = list;
        this.list = list;
    }

    public void addData(List<RetListAttentionCompanyBean> list) {
        // Appends to the current list, which must be non-null and mutable; the first new item is
        // logged when the batch is non-empty.
        this.list.addAll(list);
        if (!list.isEmpty()) {
            LogcatUtil.i("----------------addData===" + list.get(0));
        }
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The row id is the position.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder_company holder_company = null;
        // Inflates a row only when no recycled one is supplied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.p_center_attention_company_item, null);
            holder_company = new ViewHolder_company(convertView);
            convertView.setTag(holder_company);
        } else {
            holder_company = (ViewHolder_company) convertView.getTag();
        }
        holder_company.tv_attention_companyName.setText(list.get(position).getCompanyName());
        holder_company.tv_attention_mainProduct.setText(list.get(position).getMainProduct());
        // The id is captured when the row is bound, for use by the click handler.
        final String shopId = list.get(position).getShopId();
        holder_company.ll_attention_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到店铺详情
                Intent intent = new Intent();
                intent.setClass(ctx, ActivityStoreDetail.class);
                Map<String, String> params = new HashMap<String, String>();
                params.put("shopId", shopId);
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(params);
                Bundle bundle = new Bundle();
                // The store screen reads the id from a SerializableMap under "paramsMap".
                bundle.putSerializable("paramsMap", myMap);
                intent.putExtras(bundle);
                ctx.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Holds the row's two text views and its clickable container, looked up once per inflated row.
     */
    static class ViewHolder_company {
        TextView tv_attention_companyName;
        TextView tv_attention_mainProduct;
        LinearLayout ll_attention_company;

        ViewHolder_company(View v) {
            tv_attention_companyName = (TextView) v.findViewById(R.id.tv_attention_companyName);
            tv_attention_mainProduct = (TextView) v.findViewById(R.id.tv_attention_mainProduct);
            ll_attention_company = (LinearLayout) v.findViewById(R.id.ll_attention_company);


        }
    }
}
