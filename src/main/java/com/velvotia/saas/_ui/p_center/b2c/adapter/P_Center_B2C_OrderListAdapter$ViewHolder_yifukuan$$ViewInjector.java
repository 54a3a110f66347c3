/*
 * Links the ten view fields of a ViewHolder_yifukuan to views found by id under a source object,
 * and releases them again. inject resolves each id through the Finder, casts the view to the
 * field's type, and stores it on the target in a fixed order. reset nulls all ten fields. Besides
 * the eight ids shared with the other holders, this one binds payBtn and imBtn, so its layout must
 * contain both for inject to succeed.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * The bound on T lets the injector assign ViewHolder_yifukuan fields directly, and it also accepts
 * subclasses of that holder.
 */
public class P_Center_B2C_OrderListAdapter$ViewHolder_yifukuan$$ViewInjector<T extends P_Center_B2C_OrderListAdapter.ViewHolder_yifukuan> implements ButterKnife.Injector<T> {
  /**
   * An error from any lookup or cast ends the method at that pair. Fields assigned earlier keep
   * their views, and later fields are left as they were.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this field's name when the id is absent under source, so a
    // missing view is reported at binding time rather than showing up later as a null field.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_yifukuan_orderNum, "field 'p_center_b2c_orderlist_item_yifukuan_orderNum'");
    // The cast type comes from the field being assigned, so the view under this id must be of that
    // class or a subclass.
    target.p_center_b2c_orderlist_item_yifukuan_orderNum = finder.castView(view, R.id.p_center_b2c_orderlist_item_yifukuan_orderNum, "field 'p_center_b2c_orderlist_item_yifukuan_orderNum'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_yifukuan_time, "field 'p_center_b2c_orderlist_item_yifukuan_time'");
    target.p_center_b2c_orderlist_item_yifukuan_time = finder.castView(view, R.id.p_center_b2c_orderlist_item_yifukuan_time, "field 'p_center_b2c_orderlist_item_yifukuan_time'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_yifukuan_orderTotal, "field 'p_center_b2c_orderlist_item_yifukuan_orderTotal'");
    target.p_center_b2c_orderlist_item_yifukuan_orderTotal = finder.castView(view, R.id.p_center_b2c_orderlist_item_yifukuan_orderTotal, "field 'p_center_b2c_orderlist_item_yifukuan_orderTotal'");
    // This id and imBtn, the next pair, are the ones this holder binds that the quxiaodingdan and
    // shengqingquxiao holders do not.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_yifukuan_payBtn, "field 'p_center_b2c_orderlist_item_yifukuan_payBtn'");
    target.p_center_b2c_orderlist_item_yifukuan_payBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_yifukuan_payBtn, "field 'p_center_b2c_orderlist_item_yifukuan_payBtn'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_yifukuan_imBtn, "field 'p_center_b2c_orderlist_item_yifukuan_imBtn'");
    target.p_center_b2c_orderlist_item_yifukuan_imBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_yifukuan_imBtn, "field 'p_center_b2c_orderlist_item_yifukuan_imBtn'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_yifukuan_orderDetails, "field 'p_center_b2c_orderlist_item_yifukuan_orderDetails'");
    target.p_center_b2c_orderlist_item_yifukuan_orderDetails = finder.castView(view, R.id.p_center_b2c_orderlist_item_yifukuan_orderDetails, "field 'p_center_b2c_orderlist_item_yifukuan_orderDetails'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_yifukuan_orderState, "field 'p_center_b2c_orderlist_item_yifukuan_orderState'");
    target.p_center_b2c_orderlist_item_yifukuan_orderState = finder.castView(view, R.id.p_center_b2c_orderlist_item_yifukuan_orderState, "field 'p_center_b2c_orderlist_item_yifukuan_orderState'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_yifukuan_goodsList, "field 'p_center_b2c_orderlist_item_yifukuan_goodsList'");
    target.p_center_b2c_orderlist_item_yifukuan_goodsList = finder.castView(view, R.id.p_center_b2c_orderlist_item_yifukuan_goodsList, "field 'p_center_b2c_orderlist_item_yifukuan_goodsList'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_yifukuan_brand, "field 'p_center_b2c_orderlist_item_yifukuan_brand'");
    target.p_center_b2c_orderlist_item_yifukuan_brand = finder.castView(view, R.id.p_center_b2c_orderlist_item_yifukuan_brand, "field 'p_center_b2c_orderlist_item_yifukuan_brand'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_yifukuan_freight, "field 'p_center_b2c_orderlist_item_yifukuan_freight'");
    target.p_center_b2c_orderlist_item_yifukuan_freight = finder.castView(view, R.id.p_center_b2c_orderlist_item_yifukuan_freight, "field 'p_center_b2c_orderlist_item_yifukuan_freight'");
  }

  /**
   * Nulls every field set in inject, including payBtn and imBtn, so the holder stops referencing
   * its views. The fields stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.p_center_b2c_orderlist_item_yifukuan_orderNum = null;
    target.p_center_b2c_orderlist_item_yifukuan_time = null;
    target.p_center_b2c_orderlist_item_yifukuan_orderTotal = null;
    target.p_center_b2c_orderlist_item_yifukuan_payBtn = null;
    target.p_center_b2c_orderlist_item_yifukuan_imBtn = null;
    target.p_center_b2c_orderlist_item_yifukuan_orderDetails = null;
    target.p_center_b2c_orderlist_item_yifukuan_orderState = null;
    target.p_center_b2c_orderlist_item_yifukuan_goodsList = null;
    target.p_center_b2c_orderlist_item_yifukuan_brand = null;
    target.p_center_b2c_orderlist_item_yifukuan_freight = null;
  }
}
