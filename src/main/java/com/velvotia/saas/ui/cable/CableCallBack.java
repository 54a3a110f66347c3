/*
 * Callback contract with two calls: close, and refresh with an int id.
 */
package com.velvotia.saas.ui.cable;

public interface CableCallBack {
	public void close();
	public void refresh(int id);
}
