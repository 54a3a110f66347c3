/*
 * Connects the eight view fields of a ViewHolder_quxiaodingdan to views found by id under a source
 * object, and empties them again. inject fetches each id through the Finder, casts the view to the
 * field's type, and stores it, following a fixed sequence. reset sets all eight fields to null.
 * Unlike the jiaoyichenggong and yifukuan holders, this one binds no id ending in Btn, so its
 * layout needs only the eight ids those holders also use.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * Restricting T to ViewHolder_quxiaodingdan lets the injector assign that holder's fields
 * directly, and the bound also admits its subclasses.
 */
public class P_Center_B2C_OrderListAdapter$ViewHolder_quxiaodingdan$$ViewInjector<T extends P_Center_B2C_OrderListAdapter.ViewHolder_quxiaodingdan> implements ButterKnife.Injector<T> {
  /**
   * The order of the pairs below decides which fields are already set if one of them fails. A
   * missing id or a wrong view class throws from the Finder, and the remaining fields stay as they
   * were.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming this field when source has no view with this id, so
    // the problem shows up at binding time rather than on later use.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderNum, "field 'p_center_b2c_orderlist_item_quxiaodingdan_orderNum'");
    // The cast target is inferred from the assignment, so changing the field's declared type
    // changes which view class the layout must supply for this id.
    target.p_center_b2c_orderlist_item_quxiaodingdan_orderNum = finder.castView(view, R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderNum, "field 'p_center_b2c_orderlist_item_quxiaodingdan_orderNum'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_quxiaodingdan_time, "field 'p_center_b2c_orderlist_item_quxiaodingdan_time'");
    target.p_center_b2c_orderlist_item_quxiaodingdan_time = finder.castView(view, R.id.p_center_b2c_orderlist_item_quxiaodingdan_time, "field 'p_center_b2c_orderlist_item_quxiaodingdan_time'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderTotal, "field 'p_center_b2c_orderlist_item_quxiaodingdan_orderTotal'");
    target.p_center_b2c_orderlist_item_quxiaodingdan_orderTotal = finder.castView(view, R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderTotal, "field 'p_center_b2c_orderlist_item_quxiaodingdan_orderTotal'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_quxiaodingdan_goodsList, "field 'p_center_b2c_orderlist_item_quxiaodingdan_goodsList'");
    target.p_center_b2c_orderlist_item_quxiaodingdan_goodsList = finder.castView(view, R.id.p_center_b2c_orderlist_item_quxiaodingdan_goodsList, "field 'p_center_b2c_orderlist_item_quxiaodingdan_goodsList'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderDetails, "field 'p_center_b2c_orderlist_item_quxiaodingdan_orderDetails'");
    target.p_center_b2c_orderlist_item_quxiaodingdan_orderDetails = finder.castView(view, R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderDetails, "field 'p_center_b2c_orderlist_item_quxiaodingdan_orderDetails'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderState, "field 'p_center_b2c_orderlist_item_quxiaodingdan_orderState'");
    target.p_center_b2c_orderlist_item_quxiaodingdan_orderState = finder.castView(view, R.id.p_center_b2c_orderlist_item_quxiaodingdan_orderState, "field 'p_center_b2c_orderlist_item_quxiaodingdan_orderState'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_quxiaodingdan_brand, "field 'p_center_b2c_orderlist_item_quxiaodingdan_brand'");
    target.p_center_b2c_orderlist_item_quxiaodingdan_brand = finder.castView(view, R.id.p_center_b2c_orderlist_item_quxiaodingdan_brand, "field 'p_center_b2c_orderlist_item_quxiaodingdan_brand'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_quxiaodingdan_freight, "field 'p_center_b2c_orderlist_item_quxiaodingdan_freight'");
    target.p_center_b2c_orderlist_item_quxiaodingdan_freight = finder.castView(view, R.id.p_center_b2c_orderlist_item_quxiaodingdan_freight, "field 'p_center_b2c_orderlist_item_quxiaodingdan_freight'");
  }

  /**
   * Clears exactly the eight fields that inject fills. The holder must be injected again before
   * any of them is read.
   */
  @Override public void reset(T target) {
    target.p_center_b2c_orderlist_item_quxiaodingdan_orderNum = null;
    target.p_center_b2c_orderlist_item_quxiaodingdan_time = null;
    target.p_center_b2c_orderlist_item_quxiaodingdan_orderTotal = null;
    target.p_center_b2c_orderlist_item_quxiaodingdan_goodsList = null;
    target.p_center_b2c_orderlist_item_quxiaodingdan_orderDetails = null;
    target.p_center_b2c_orderlist_item_quxiaodingdan_orderState = null;
    target.p_center_b2c_orderlist_item_quxiaodingdan_brand = null;
    target.p_center_b2c_orderlist_item_quxiaodingdan_freight = null;
  }
}
