/*
 * Screen-side callbacks for the cart flow: CartPresenter toggles progress and delivers the
 * sales-attribute and add-to-cart outcomes through these methods.
 */
package com.velvotia.saas.ui.product.view;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.product.ProductDetailsGetInventoryResultBean;

public interface CartView {

    //显示请求中
    void showProgress();

    //隐藏请求中
    void hideProgress();

    //请求超时
    void timeOut();

    //获取销售属性成功
    void getSalesAttributeSuccess(ProductDetailsGetInventoryResultBean productDetailsGetInventoryResultBean);

    //获取销售属性失败
    void getSalesAttributeFail();

    //添加购物车成功
    void addCartSuccess(BaseBean baseBean);

    //添加购物车失败
    void addCartFail();
}
