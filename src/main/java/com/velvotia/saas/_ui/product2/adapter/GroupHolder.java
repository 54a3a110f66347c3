/*
 * Plain holder whose public fields keep a group row's outer layout, image view and title text
 * view.
 */
package com.velvotia.saas._ui.product2.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GroupHolder {
    public RelativeLayout mGroupAllLayout;
    public ImageView mGroupImg;
    public TextView mGroupTitleTxt;

}
