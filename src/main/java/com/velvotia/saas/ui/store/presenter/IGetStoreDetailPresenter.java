/*
 * Result callbacks that GetStoreDetailPresenter implements and hands to StoreDetailModel;
 * successes carry a bean, while failure and timeout carry nothing.
 */
package com.velvotia.saas.ui.store.presenter;

import com.velvotia.saas.jbean.StoreDetailBean;
import com.velvotia.saas.jbean.StoreProductBean;

public interface IGetStoreDetailPresenter {

	public void getStoreMsgSuccess(StoreDetailBean bean);

	public void getStoreProductSuccess(StoreProductBean bean);

	public void getFail();

	public void getStoreProductFail();

	public void timeOut();
}
