/*
 * Lists similar SKUs with BaseQuickAdapter using the item_off_shelf layout. Each row shows the
 * price, the title and an image loaded by Picasso from _appUrl plus the trimmed fpath1. Clicking
 * the ll container opens ProductDetails and passes that SKU's skuId inside a SerializableMap.
 * Every bind also sets kind to 1 on the model.
 */
package com.velvotia.saas._ui.home.b2c.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.b2c.ProductDetails;
import com.velvotia.saas.global.ApplicationGlobal;
import com.velvotia.saas.jbean.similarPrtSkuList;
import com.velvotia.saas.utils.SerializableMap;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffShelfAdapter extends BaseQuickAdapter<similarPrtSkuList> {

    public OffShelfAdapter(List<similarPrtSkuList> data) {
        super(R.layout.item_off_shelf, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final similarPrtSkuList model) {
        // The price is shown through String.valueOf, with no currency prefix.
        baseViewHolder.setText(R.id.tv_price,String.valueOf(model.getPrtPrice()))
        .setText(R.id.tv_content,model.getPrtTitle())
        .setOnClickListener(R.id.ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,ProductDetails.class);
                Map<String,String> params=new HashMap();
                // The only entry is skuId; the map travels under the Bundle key "paramsMap".
                params.put("skuId",model.getSkuId());
                SerializableMap myMap=new SerializableMap();
                myMap.setMap(params);
                Bundle bundle=new Bundle();
                bundle.putSerializable("paramsMap", myMap);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        ImageView im=(ImageView)baseViewHolder.getView(R.id.im);
        // substring(1) drops the first character of fpath1: "/img/a.jpg" becomes _appUrl +
        // "img/a.jpg". fpath1 must be non-null and non-empty.
        String url = ApplicationGlobal._appUrl + model.getFpath1().substring(1,model.getFpath1().length());
        // If the load fails, the default drawable is shown in its place.
        Picasso.with(mContext).load(url).error(R.drawable.common_async_image_default).into(im);
        // This changes the data item itself on every bind, not just the view.
        model.setKind(1);
    }
}
