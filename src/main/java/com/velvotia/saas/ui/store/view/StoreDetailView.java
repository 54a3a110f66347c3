/*
 * Screen-side contract for store details: showProgress and hideProgress bracket each request, and
 * the presenter forwards success, failure and timeout outcomes.
 */
package com.velvotia.saas.ui.store.view;

import com.velvotia.saas.jbean.StoreDetailBean;
import com.velvotia.saas.jbean.StoreProductBean;

public interface StoreDetailView {

	public void getStoreMsgSuccess(StoreDetailBean bean);

	public void getStoreProductSuccess(StoreProductBean bean);

	public void showProgress();

	public void hideProgress();

	public void getFail();

	public void getStoreProductFail();

	public void timeOut();
}
