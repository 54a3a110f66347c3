/*
 * Plain holder whose single public field keeps an item row's MyGridView.
 */
package com.velvotia.saas._ui.product2.adapter;

import com.velvotia.saas._ui.product2.custom.MyGridView;

class ItemHolder {

    public MyGridView mItemGrid;
   
}
