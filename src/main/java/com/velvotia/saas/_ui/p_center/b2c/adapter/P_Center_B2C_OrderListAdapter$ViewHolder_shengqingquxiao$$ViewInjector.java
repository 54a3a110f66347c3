/*
 * Attaches the eight view fields of a ViewHolder_shengqingquxiao to views found by id under a
 * source object, and clears them afterwards. inject resolves each id through the Finder, then
 * casts the view and stores it on the target, one field at a time. reset nulls the same eight
 * fields. The ids match those of ViewHolder_quxiaodingdan by suffix, but here orderDetails and
 * orderState come before goodsList. That order only matters for which fields are already set if a
 * lookup fails.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * T is bound to ViewHolder_shengqingquxiao so the injector can write its fields directly, and the
 * bound also accepts subclasses of that holder.
 */
public class P_Center_B2C_OrderListAdapter$ViewHolder_shengqingquxiao$$ViewInjector<T extends P_Center_B2C_OrderListAdapter.ViewHolder_shengqingquxiao> implements ButterKnife.Injector<T> {
  /**
   * Binding completes field by field but not for the whole holder. An error thrown by the Finder
   * stops the sequence, so earlier fields stay set and later ones are untouched.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If source has no view with this id, findRequiredView throws with this field's name in the
    // message instead of returning null.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderNum, "field 'p_center_b2c_orderlist_item_shengqingquxiao_orderNum'");
    // castView converts the found View to this field's declared type. If the view is of an
    // unrelated class, it reports the same field name.
    target.p_center_b2c_orderlist_item_shengqingquxiao_orderNum = finder.castView(view, R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderNum, "field 'p_center_b2c_orderlist_item_shengqingquxiao_orderNum'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_shengqingquxiao_time, "field 'p_center_b2c_orderlist_item_shengqingquxiao_time'");
    target.p_center_b2c_orderlist_item_shengqingquxiao_time = finder.castView(view, R.id.p_center_b2c_orderlist_item_shengqingquxiao_time, "field 'p_center_b2c_orderlist_item_shengqingquxiao_time'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderTotal, "field 'p_center_b2c_orderlist_item_shengqingquxiao_orderTotal'");
    target.p_center_b2c_orderlist_item_shengqingquxiao_orderTotal = finder.castView(view, R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderTotal, "field 'p_center_b2c_orderlist_item_shengqingquxiao_orderTotal'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderDetails, "field 'p_center_b2c_orderlist_item_shengqingquxiao_orderDetails'");
    target.p_center_b2c_orderlist_item_shengqingquxiao_orderDetails = finder.castView(view, R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderDetails, "field 'p_center_b2c_orderlist_item_shengqingquxiao_orderDetails'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderState, "field 'p_center_b2c_orderlist_item_shengqingquxiao_orderState'");
    target.p_center_b2c_orderlist_item_shengqingquxiao_orderState = finder.castView(view, R.id.p_center_b2c_orderlist_item_shengqingquxiao_orderState, "field 'p_center_b2c_orderlist_item_shengqingquxiao_orderState'");
    // goodsList is bound after the state views here. Moving it changes nothing when every id is
    // present.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_shengqingquxiao_goodsList, "field 'p_center_b2c_orderlist_item_shengqingquxiao_goodsList'");
    target.p_center_b2c_orderlist_item_shengqingquxiao_goodsList = finder.castView(view, R.id.p_center_b2c_orderlist_item_shengqingquxiao_goodsList, "field 'p_center_b2c_orderlist_item_shengqingquxiao_goodsList'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_shengqingquxiao_brand, "field 'p_center_b2c_orderlist_item_shengqingquxiao_brand'");
    target.p_center_b2c_orderlist_item_shengqingquxiao_brand = finder.castView(view, R.id.p_center_b2c_orderlist_item_shengqingquxiao_brand, "field 'p_center_b2c_orderlist_item_shengqingquxiao_brand'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_shengqingquxiao_freight, "field 'p_center_b2c_orderlist_item_shengqingquxiao_freight'");
    target.p_center_b2c_orderlist_item_shengqingquxiao_freight = finder.castView(view, R.id.p_center_b2c_orderlist_item_shengqingquxiao_freight, "field 'p_center_b2c_orderlist_item_shengqingquxiao_freight'");
  }

  /**
   * Sets to null all eight fields that inject fills, which releases the holder's references
   * without altering the views.
   */
  @Override public void reset(T target) {
    target.p_center_b2c_orderlist_item_shengqingquxiao_orderNum = null;
    target.p_center_b2c_orderlist_item_shengqingquxiao_time = null;
    target.p_center_b2c_orderlist_item_shengqingquxiao_orderTotal = null;
    target.p_center_b2c_orderlist_item_shengqingquxiao_orderDetails = null;
    target.p_center_b2c_orderlist_item_shengqingquxiao_orderState = null;
    target.p_center_b2c_orderlist_item_shengqingquxiao_goodsList = null;
    target.p_center_b2c_orderlist_item_shengqingquxiao_brand = null;
    target.p_center_b2c_orderlist_item_shengqingquxiao_freight = null;
  }
}
