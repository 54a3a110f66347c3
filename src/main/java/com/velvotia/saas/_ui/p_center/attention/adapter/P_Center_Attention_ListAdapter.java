/*
 * List adapter for followed products: each row shows the title, SKU spec text, price and brand,
 * and tapping it opens the product detail screen. The owner supplies the list through the
 * constructor, setData or addData, and must refresh the list view afterwards, since neither method
 * notifies it. getView recycles rows through a ViewHolder stored in the row's tag.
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
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas._ui.p_center.attention.bean.RetListAttentionBean;
import com.velvotia.saas.utils.SerializableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P_Center_Attention_ListAdapter extends BaseAdapter {
    private Context ctx;
    private Handler mHandler;
    private List<RetListAttentionBean> list;
    private LayoutInflater inflater;

    public P_Center_Attention_ListAdapter(Context ctx, Handler mHandler, List<RetListAttentionBean> list) {
        super();
        this.ctx = ctx;
        this.mHandler = mHandler;
        inflater = LayoutInflater.from(ctx);
        this.list = list;
    }

    public void setData(List<RetListAttentionBean> list) {
        // Replaces the reference; the adapter reads the caller's list directly rather than a copy.
        this.list = list;
    }

    public void addData(List<RetListAttentionBean> list) {
        // Appends to the current list, which must be non-null and support addAll.
        this.list.addAll(list);
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder_product holder_product = null;
        // A new row is inflated only when none is recycled; its holder is kept in the view tag for
        // reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.p_center_attention_product_item, null);
            holder_product = new ViewHolder_product(convertView);
            convertView.setTag(holder_product);
        } else {
            holder_product = (ViewHolder_product) convertView.getTag();
        }
        holder_product.tv_attention_prtTitle.setText(list.get(position).getPrtTitle());

        // Builds the spec text starting with one space and joining key:value pairs with no
        // separator. For example, {size=M, color=red} gives " size:Mcolor:red" in the map's own
        // iteration order. The map and every value must be non-null for toString.
        String temp = " ";
        Map<String, Object> map = new HashMap<>();
        map = list.get(position).getSkuMap();
        for (Map.Entry<String, Object> entry : map.entrySet()
                ) {
            String key = entry.getKey();
            String values = entry.getValue().toString();
            temp += key + ":" + values;
        }

        // Specs containing the default-style string resource are hidden entirely.
        if (temp.contains(ctx.getResources().getString(R.string.product_default_style))) {
            // 设置默认类型不显示
            holder_product.tv_norms_attention_product.setVisibility(View.GONE);
        } else {
            holder_product.tv_norms_attention_product.setVisibility(View.VISIBLE);
            // Long spec text is cut to its first 45 characters plus "...", so a 60-character
            // string shows as 48 characters.
            if (temp.length() > 45) {
                holder_product.tv_norms_attention_product.setText(temp.substring(0, 45) + "...");
            } else {
                holder_product.tv_norms_attention_product.setText(temp);
            }

        }
        holder_product.tv_attention_price.setText("¥" + list.get(position).getPrice());
        holder_product.tv_attention_brandName.setText(list.get(position).getBrandName());
        // prtId is captured when the row is bound, while skuId is looked up by position when the
        // row is clicked.
        final String prtId = list.get(position).getPrtId();
        holder_product.ll_attention_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到商品详情
                Intent intent = new Intent();
                intent.setClass(ctx, ProductDetails.class);
                Map<String, String> params = new HashMap<String, String>();
                params.put("prtId", prtId);
                params.put("skuId", list.get(position).getSkuId());
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(params);
                Bundle bundle = new Bundle();
                // The detail screen receives both ids inside a SerializableMap under "paramsMap".
                bundle.putSerializable("paramsMap", myMap);
                intent.putExtras(bundle);
                ctx.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only once per inflated row.
     */
    static class ViewHolder_product {
        TextView tv_attention_prtTitle;
        TextView tv_norms_attention_product;
        TextView tv_attention_price;
        TextView tv_attention_brandName;
        LinearLayout ll_attention_product;

        ViewHolder_product(View v) {
            tv_attention_prtTitle = (TextView) v.findViewById(R.id.tv_attention_prtTitle);
            tv_norms_attention_product = (TextView) v.findViewById(R.id.tv_norms_attention_product);
            tv_attention_price = (TextView) v.findViewById(R.id.tv_attention_price);
            tv_attention_brandName = (TextView) v.findViewById(R.id.tv_attention_brandName);
            ll_attention_product = (LinearLayout) v.findViewById(R.id.ll_attention_product);

        }
    }
}
