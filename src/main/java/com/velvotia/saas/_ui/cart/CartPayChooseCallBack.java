/*
 * Callback that hands a chosen payment method to its caller as a string.
 */
package com.velvotia.saas._ui.cart;

public interface CartPayChooseCallBack {
    public void choosePayMethod(String methodStr);
}
