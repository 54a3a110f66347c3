/*
 * Connects a store-detail screen with StoreDetailModel. getStoreProduct and getStoreMsg show
 * progress and pass their parameters to the model. The model reports back through the
 * IGetStoreDetailPresenter callbacks, and each of those hides progress and forwards the outcome to
 * the view, which attachView sets and detachView clears.
 */
package com.velvotia.saas.ui.store.presenter;

import android.app.Activity;

import com.velvotia.saas.jbean.StoreDetailBean;
import com.velvotia.saas.jbean.StoreProductBean;
import com.velvotia.saas.ui.store.model.StoreDetailModel;
import com.velvotia.saas.ui.store.view.StoreDetailView;

import java.util.Map;

public class GetStoreDetailPresenter implements Presenter<StoreDetailView>, IGetStoreDetailPresenter{

	private StoreDetailView storeDetailView;

	private StoreDetailModel storeDetailModel;

	public GetStoreDetailPresenter(Activity activity, StoreDetailView storeDetailView) {
		super();
		this.attachView(storeDetailView);
		// The model receives this presenter as its callback target, so its results arrive in the
		// overridden methods below.
		this.storeDetailModel = new StoreDetailModel(activity, this);
	}

	/**
	 * 获取商店的产品
	 */
	public void getStoreProduct(String shopId, String rows, String source, String pageNum){

		// Progress is shown before the request is made, and every result callback below hides it
		// again.
		storeDetailView.showProgress();

		storeDetailModel.getStoreProduct(shopId, rows, source, pageNum);
	}

	public void getStoreMsg(Map<String, String> params){

		storeDetailView.showProgress();

		storeDetailModel.getStoreMsg(params);

	}

	@Override
	public void getStoreMsgSuccess(StoreDetailBean bean) {

		storeDetailView.hideProgress();

		storeDetailView.getStoreMsgSuccess(bean);
	}

	@Override
	public void getFail() {

		storeDetailView.hideProgress();
		storeDetailView.getFail();

	}

	@Override
	public void getStoreProductSuccess(StoreProductBean bean) {

		storeDetailView.hideProgress();
		storeDetailView.getStoreProductSuccess(bean);

	}

	@Override
	public void getStoreProductFail() {

		storeDetailView.hideProgress();
		storeDetailView.getStoreProductFail();

	}

	@Override
	public void timeOut() {

		storeDetailView.hideProgress();
		storeDetailView.timeOut();
	}

	@Override
	public void attachView(StoreDetailView view) {

		this.storeDetailView = view;
	}

	@Override
	public void detachView() {

		// This clears the only view reference, and every request and callback method dereferences
		// it, so they assume a view is attached.
		this.storeDetailView = null;

	}
}
