/*
 * Drives product loading for a ProductView: getProduct shows progress, then either asks
 * GetProductModel to load the URL or, when no network is available, reports timeOut right away.
 * The model answers through getProductSuccess or getProductFail, and each of the three outcomes
 * hides the progress before telling the view. cancelGetProduct passes straight through to the
 * model.
 */
package com.velvotia.saas.ui.product.presenter;

import android.app.Activity;
import android.content.Context;

import com.velvotia.saas._ui.product2.bean.ResultBean;
import com.velvotia.saas.ui.product.model.GetProductModel;
import com.velvotia.saas.ui.product.view.ProductView;
import com.velvotia.saas.ui.store.presenter.Presenter;
import com.velvotia.saas.utils.AppUtil;

/**
 * 根据URL获取商品逻辑
 */

public class GetProductPresenter implements Presenter<ProductView>, IGetProductPresenter {
    private ProductView productView;
    private GetProductModel getProductModel;
    /**
     * Kept only for the network-availability check in getProduct.
     */
    private Context context;

    public GetProductPresenter(Activity mContext, ProductView view) {
        this.context = mContext;
        attachView(view);
        getProductModel = new GetProductModel(mContext, this);
    }

    @Override
    public void attachView(ProductView view) {
        productView = view;
    }

    @Override
    public void detachView() {
        productView = null;
    }

    /**
     * 发起网络请求（显示）
     */
    public void getProduct(final String url) {
        productView.showProgress();
        // Without a network the model is never called, and timeOut hides the progress shown just
        // above and reports a timeout to the view.
        if (AppUtil.isNetworkAvailable(context)) {
            getProductModel.getProduct(url);
        } else {
            timeOut();
        }
    }

    /**
     * 取消获取商品
     */
    public void cancelGetProduct() {
        // Stops the model's last enqueued request; no view callback is made here for the
        // cancellation.
        getProductModel.cancelGet();
    }

    @Override
    public void getProductSuccess(ResultBean resultBean) {
        productView.hideProgress();
        productView.getProductSuccess(resultBean);
    }

    @Override
    public void getProductFail() {
        productView.hideProgress();
        productView.getProductFail();
    }

    @Override
    public void timeOut() {
        productView.hideProgress();
        productView.timeOut();
    }
}
