/*
 * Result bean wrapping a single VPointSkuSkuItemExt SKU item on top of BaseBean; the item is null
 * until setSkuItem runs.
 */
package com.velvotia.saas.jbean.jifen;

import com.velvotia.saas.jbean.BaseBean;

public class PointProductDetailsGetInventoryResultBean extends BaseBean {
    private VPointSkuSkuItemExt skuItem;

    public VPointSkuSkuItemExt getSkuItem() {
        return skuItem;
    }

    public void setSkuItem(VPointSkuSkuItemExt skuItem) {
        this.skuItem = skuItem;
    }

}
