/*
 * Callback set for the product list screen: refreshing the list, jumping to a page, adding an item
 * to the cart, and redrawing horizontal filters. The second refreshList overload also carries the
 * current page number and the total number of pages.
 */
package com.velvotia.saas.ui.product.view;

import com.velvotia.saas.ui.product.bean.FilterListBean;

import java.util.List;

public interface ProductCallBack {

    //刷新商品列表
    void refreshList(List<FilterListBean> filterListBeen);

    //跳转页码
    void skipPage(int pageNumer);

    //添加到购物车
    void addToCart(int salesVol, String prtId, String salesActId, String skuId, String shopId);

    //刷新横向筛选数据
    void refreshHorizontalUi();

    //刷新商品列表
    void refreshList(List<FilterListBean> filterListBeen, int pageNumber, int TotalPage);
}
