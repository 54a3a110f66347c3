package com.velvotia.saas.ui.product.view;

import com.velvotia.saas._ui.product2.bean.ResultBean;

/**
 * 获取商品
 */

public interface ProductView {
    //显示请求中
    void showProgress();

    //隐藏请求中
    void hideProgress();

    //请求超时
    void timeOut();

    //获取商品成功
    void getProductSuccess(ResultBean resultBean);

    //获取商品失败
    void getProductFail();
}
