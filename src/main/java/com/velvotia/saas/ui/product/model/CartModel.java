/*
 * Sends two cart-related requests through the shared Retrofit service, fetching sales attributes
 * for a product and adding a product to the cart, and reports each outcome to the ICartPresenter
 * passed to the constructor. Both requests follow the same path: a successful HTTP status, then a
 * non-null JSON body, then Gson parsing into a bean, and success only when the bean's result
 * equals "1". Every other branch, including transport failure in onFailure, calls the matching
 * fail method. The two requests share one call field, so cancelGet acts only on whichever was
 * started last.
 */
package com.velvotia.saas.ui.product.model;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.product.ProductDetailsGetInventoryResultBean;
import com.velvotia.saas.ui.product.presenter.ICartPresenter;
import com.velvotia.saas.utils.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加购物车Model
 */

public class CartModel {
    /**
     * Receives every success and failure report; set once in the constructor.
     */
    private ICartPresenter iCartPresenter;
    /**
     * Overwritten by both getSalesAttribute and addCart, so it always refers to the most recent
     * request.
     */
    private Call<JsonObject> call;

    public CartModel(Activity activity, ICartPresenter iCartPresenter) {
        this.iCartPresenter = iCartPresenter;
    }

    /**
     * 获取销售属性
     */
    public void getSalesAttribute(String prtId, String shopId, String salesActId, String prtsId) {
        // The call is stored before enqueueing so cancelGet can reach it while it is in flight.
        call = MMBApplication.service.getSalesAttribute(prtId, shopId, salesActId, prtsId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-2xx status skips parsing and reports failure straight away.
                if (response.isSuccessful()) {
                    JsonObject returnJsonObj = response.body();
                    LogcatUtil.i("CartModel  onResponse  response.body = " + returnJsonObj);
                    if (returnJsonObj != null) {
                        Gson gson = new Gson();
                        ProductDetailsGetInventoryResultBean productDetailsGetInventoryResultBean = gson.fromJson(returnJsonObj, ProductDetailsGetInventoryResultBean.class);
                        String result = productDetailsGetInventoryResultBean.getResult();
                        // Comparing with the literal first also covers a missing result: a null
                        // result becomes failure instead of throwing. For example "1" leads to
                        // success, while "0" or null leads to getSalesAttributeFail.
                        if ("1".equals(result)) {
                            iCartPresenter.getSalesAttributeSuccess(productDetailsGetInventoryResultBean);
                        } else {
                            iCartPresenter.getSalesAttributeFail();
                        }
                    } else {
                        iCartPresenter.getSalesAttributeFail();
                    }
                } else {
                    iCartPresenter.getSalesAttributeFail();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogcatUtil.i("CartModel  onFailure  t = " + t);
                iCartPresenter.getSalesAttributeFail();
            }
        });
    }

    /**
     * 取消获取销售属性
     */
    public void cancelGet() {
        // isExecuted is true once the call has been enqueued, so a model that has never sent a
        // request cancels nothing.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    /**
     * 添加购物车
     */
    public void addCart(String shopId, String prtId, String skuId, String cartQUantity) {
        // Replaces any earlier call in the field, so a later cancelGet stops this add-to-cart
        // request rather than an earlier attribute request.
        call = MMBApplication.service.addToCart(shopId, prtId, skuId, cartQUantity);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject returnJsonObj = response.body();
                    LogcatUtil.i("CartModel  addCart onResponse  response.body = " + returnJsonObj);
                    if (returnJsonObj != null) {

                        Gson gson = new Gson();
                        // Only the common result field is needed here, so the body is parsed into
                        // BaseBean and that whole bean is passed on.
                        BaseBean baseBean = gson.fromJson(returnJsonObj, BaseBean.class);
                        String result = baseBean.getResult();
                        if ("1".equals(result)) {
                            iCartPresenter.addCartSuccess(baseBean);
                        } else {
                            iCartPresenter.addCartFail();
                        }
                    } else {
                        iCartPresenter.addCartFail();
                    }
                } else {
                    iCartPresenter.addCartFail();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogcatUtil.i("CartModel  addCart onFailure  t = " + t);
                iCartPresenter.addCartFail();
            }
        });
    }
}
