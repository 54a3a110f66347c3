/*
 * Connects a CartView to a CartModel for the sales-attribute and add-to-cart requests. Each
 * request method shows progress on the view and then asks the model, and each callback from the
 * model hides progress and forwards the result or failure to the view. The view is stored through
 * attachView, and every method dereferences it, so it must be attached whenever a request starts
 * or a response arrives.
 */
package com.velvotia.saas.ui.product.presenter;

import android.app.Activity;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.product.ProductDetailsGetInventoryResultBean;
import com.velvotia.saas.ui.product.model.CartModel;
import com.velvotia.saas.ui.product.view.CartView;
import com.velvotia.saas.ui.store.presenter.Presenter;

/**
 * 购物车逻辑
 */

public class CartPresenter implements Presenter<CartView>, ICartPresenter {
    private CartView cartView;
    private CartModel cartModel;

    /**
     * The view is attached before the model is built, and the model receives this presenter as its
     * callback target.
     */
    public CartPresenter(Activity mContext, CartView view) {
        attachView(view);
        cartModel = new CartModel(mContext, this);
    }

    @Override
    public void attachView(CartView view) {
        cartView = view;
    }

    @Override
    public void detachView() {
        cartView = null;
    }

    /**
     * 发起网络请求（显示）
     */
    public void getSalesAttribute(String prtId, String shopId, String salesActId, String prtsId) {
        // Progress is shown before the request, and both the success and the failure callbacks
        // hide it, so each request ends with the indicator hidden.
        cartView.showProgress();
        cartModel.getSalesAttribute(prtId, shopId, salesActId, prtsId);
    }

    /**
     * 发起添加购物车请求（显示请求中）
     */
    public void addCart(String shopId, String prtId, String skuId, String cartQUantity) {
        cartView.showProgress();
        cartModel.addCart(shopId, prtId, skuId, cartQUantity);
    }

    @Override
    public void getSalesAttributeSuccess(ProductDetailsGetInventoryResultBean productDetailsGetInventoryResultBean) {
        // The indicator is hidden before the result is handed on, so the view handles the data
        // with progress already gone.
        cartView.hideProgress();
        cartView.getSalesAttributeSuccess(productDetailsGetInventoryResultBean);
    }

    @Override
    public void getSalesAttributeFail() {
        cartView.hideProgress();
        cartView.getSalesAttributeFail();
    }

    @Override
    public void addCartSuccess(BaseBean baseBean) {
        cartView.hideProgress();
        cartView.addCartSuccess(baseBean);
    }

    @Override
    public void addCartFail() {
        cartView.hideProgress();
        cartView.addCartFail();
    }
}
