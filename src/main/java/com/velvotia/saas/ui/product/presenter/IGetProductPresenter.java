/*
 * Callbacks GetProductModel uses to report results; GetProductPresenter also calls timeOut itself
 * when offline.
 */
package com.velvotia.saas.ui.product.presenter;

import com.velvotia.saas._ui.product2.bean.ResultBean;

/**
 * 根据URL商品获取商品逻辑
 */

public interface IGetProductPresenter {
    //获取商品成功
    void getProductSuccess(ResultBean resultBean);

    //获取商品失败
    void getProductFail();

    void timeOut();
}
