/*
 * Callback a host implements so other code can ask it to open the dialing dialog.
 */
package com.velvotia.saas._ui.sysmain;

/**
 * @desc:弹出拨号对话框的回调接口
 */

public interface SysmainCallBack {
    void popupCallDialog();
}
