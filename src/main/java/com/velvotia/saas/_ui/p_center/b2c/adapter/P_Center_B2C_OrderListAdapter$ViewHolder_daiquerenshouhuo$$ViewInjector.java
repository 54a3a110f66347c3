/*
 * Connects each of the eleven view fields of ViewHolder_daiquerenshouhuo to the view with the
 * matching R.id under a source object, and disconnects them in reset. inject pairs
 * findRequiredView, which insists that the id exists, with castView, which converts the view to
 * the field's type. It then assigns the result directly to the holder. ButterKnife locates this
 * class by the holder's name followed by $$ViewInjector, so it must be renamed together with the
 * holder.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * Field injector for 'ViewHolder_daiquerenshouhuo'.
 */
public class P_Center_B2C_OrderListAdapter$ViewHolder_daiquerenshouhuo$$ViewInjector<T extends P_Center_B2C_OrderListAdapter.ViewHolder_daiquerenshouhuo> implements ButterKnife.Injector<T> {
  /**
   * source is only handed to finder, which does the searching. inject keeps no state between
   * calls, so calling it again on a reused holder overwrites all eleven fields with fresh lookups.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id raises IllegalStateException, and its message carries the quoted field text, so
    // a typo in the layout shows up on the first inject.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderNum, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_orderNum'");
    // The holder's field must not be private, since this class assigns it directly from the same
    // package.
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_orderNum = finder.castView(view, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderNum, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_orderNum'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_time, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_time'");
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_time = finder.castView(view, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_time, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_time'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderTotal, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_orderTotal'");
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_orderTotal = finder.castView(view, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderTotal, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_orderTotal'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_logisticsBtn, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_logisticsBtn'");
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_logisticsBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_logisticsBtn, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_logisticsBtn'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_payBtn, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_payBtn'");
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_payBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_payBtn, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_payBtn'");

    // A failure at this sixth step, say with the shouhou id absent from the layout, leaves
    // orderNum, time, orderTotal, logisticsBtn and payBtn bound and the remaining five fields
    // untouched.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_shouhou, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_shouhou'");
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_shouhou = finder.castView(view, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_shouhou, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_shouhou'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderDetails, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_orderDetails'");
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_orderDetails = finder.castView(view, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderDetails, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_orderDetails'");

    // goodsList is cast to whatever type the holder declares for it; if the layout holds a
    // different view class under this id, the cast fails here.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_goodsList, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_goodsList'");
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_goodsList = finder.castView(view, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_goodsList, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_goodsList'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderState, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_orderState'");
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_orderState = finder.castView(view, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_orderState, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_orderState'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_brand, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_brand'");
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_brand = finder.castView(view, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_brand, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_brand'");

    // This is the final binding; adding a view to this holder means a new pair of lines like these
    // plus a null assignment in reset.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_freight, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_freight'");
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_freight = finder.castView(view, R.id.p_center_b2c_orderlist_item_daiquerenshouhuo_freight, "field 'p_center_b2c_orderlist_item_daiquerenshouhuo_freight'");
  }

  /**
   * Nulls the bound fields so the holder stops referring to the views; reading any of them before
   * the next inject gives null.
   */
  @Override public void reset(T target) {
    // These are the same eleven fields as inject, in the same order; keep both lists in step when
    // adding or removing a binding.
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_orderNum = null;
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_time = null;
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_orderTotal = null;
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_logisticsBtn = null;
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_payBtn = null;
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_shouhou = null;
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_orderDetails = null;
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_goodsList = null;
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_orderState = null;
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_brand = null;
    target.p_center_b2c_orderlist_item_daiquerenshouhuo_freight = null;
  }
}
