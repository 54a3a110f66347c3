/*
 * Generic lifecycle contract that binds a presenter to one view of type V.
 */
package com.velvotia.saas.ui.store.presenter;

public interface Presenter <V>{

	public void attachView(V view);

	public void detachView();
}
