/*
 * Receives the position of a tapped menu item from PopupMore_store.
 */
package com.velvotia.saas.ui.store.view;

public interface StoreCallBack {

	public void skipPage(int index);

}
