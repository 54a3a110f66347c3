/*
 * Callback that reports a group's position together with the child values now checked.
 */
package com.velvotia.saas._ui.product2;

import java.util.List;

/**
 * 搜索筛选的监听回调
 *
 */
public interface PrtAttrCallBackListener {

    void onAttrCheckedChanged(int groupPosition, List<String> childCBValues);

}
