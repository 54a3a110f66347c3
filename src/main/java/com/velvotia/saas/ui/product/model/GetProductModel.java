/*
 * Fetches products from a URL through the shared Retrofit service and reports to an
 * IGetProductPresenter. A response counts as success only when the status is successful, the body
 * is non-null and the parsed ResultBean's code equals "1"; every other outcome, including
 * transport failure, calls getProductFail. The last call is kept so cancelGet can stop it.
 */
package com.velvotia.saas.ui.product.model;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvotia.saas._ui.product2.bean.ResultBean;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.ui.product.presenter.IGetProductPresenter;
import com.velvotia.saas.utils.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetProductModel {
    private IGetProductPresenter iGetProductPresenter;
    private Call<JsonObject> call;

    public GetProductModel(Activity activity, IGetProductPresenter iGetProductPresenter) {
        this.iGetProductPresenter = iGetProductPresenter;
    }

    /**
     * 根据列表商品
     */
    public void getProduct(final String url) {
        // The whole URL is handed to the service, so the caller builds any query parameters into
        // it.
        call = MMBApplication.service.getProduct(url);
        // The try covers only setting up the enqueue; exceptions thrown later inside the callbacks
        // are not caught here.
        try {
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        JsonObject returnJsonObj = response.body();
                        LogcatUtil.i("GetProductModel  onResponse  response.body = " + returnJsonObj);
                        if (returnJsonObj != null) {
                            Gson gson = new Gson();
                            ResultBean resultBean = gson.fromJson(returnJsonObj, ResultBean.class);
                            // Success is judged by the code field of ResultBean, not by a result
                            // field as in the cart requests.
                            String result = resultBean.getCode();
                            if ("1".equals(result)) {
                                iGetProductPresenter.getProductSuccess(resultBean);
                            } else {
                                iGetProductPresenter.getProductFail();
                            }
                        } else {
                            iGetProductPresenter.getProductFail();
                        }
                    } else {
                        iGetProductPresenter.getProductFail();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport errors are reported with the same getProductFail as a bad
                    // response, so the view cannot tell them apart.
                    iGetProductPresenter.getProductFail();
                }
            });
        } catch (Exception e) {
            LogcatUtil.i("GetProductModel  onFailure  e = " + e);
        }
    }

    /**
     * 取消获取商品
     */
    public void cancelGet() {
        // Cancels only after the call has been enqueued; a model whose getProduct never ran does
        // nothing.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
