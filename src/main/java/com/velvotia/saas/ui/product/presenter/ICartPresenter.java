package com.velvotia.saas.ui.product.presenter;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.product.ProductDetailsGetInventoryResultBean;

/**
 * 添加购物车Presenter接口
 */

public interface ICartPresenter {

    //获取销售属性成功
    void getSalesAttributeSuccess(ProductDetailsGetInventoryResultBean productDetailsGetInventoryResultBean);

    //获取销售属性失败
    void getSalesAttributeFail();

    //添加购物车成功
    void addCartSuccess(BaseBean baseBean);

    //添加购物车失败
    void addCartFail();
}
