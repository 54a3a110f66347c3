/*
 * Shows each "name:value" SKU string split across two text views.
 */
package com.velvotia.saas._ui.home.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvotia.saas.R;

import java.util.List;

public class SkuAdapter extends BaseQuickAdapter<String> {
    public SkuAdapter(List<String> data) {
        super(R.layout.item_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String model) {
        // "Color:Red" shows "Color:" in tv1 and "Red" in tv2. A string with no colon throws on
        // index [1], and "a:b:c" shows only "b" in tv2.
        baseViewHolder.setText(R.id.tv1,model.split(":")[0]+":")
        .setText(R.id.tv2,model.split(":")[1]);
    }
}
