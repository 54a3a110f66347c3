/*
 * Binds the eleven view fields of ViewHolder_daipingjia to views looked up under a source object,
 * and clears them in reset. inject runs one required lookup and one cast per field through the
 * given Finder, writing each result straight into the holder. reset nulls the same eleven fields.
 * The lookups are independent, so their order only matters when one fails: every field before the
 * failing one stays bound.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * Field injector for 'ViewHolder_daipingjia'.
 */
public class P_Center_B2C_OrderListAdapter$ViewHolder_daipingjia$$ViewInjector<T extends P_Center_B2C_OrderListAdapter.ViewHolder_daipingjia> implements ButterKnife.Injector<T> {
  /**
   * Lookups and casts run one field at a time through finder, and no step depends on another.
   * Reordering them changes only which fields are already set when a lookup throws.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws IllegalStateException, quoting this field text, when source holds no
    // view with the id, so a mismatched item layout fails here instead of yielding a null field.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daipingjia_orderNum, "field 'p_center_b2c_orderlist_item_daipingjia_orderNum'");
    // The cast type comes from the field's declaration, so a view of a different class fails at
    // this point.
    target.p_center_b2c_orderlist_item_daipingjia_orderNum = finder.castView(view, R.id.p_center_b2c_orderlist_item_daipingjia_orderNum, "field 'p_center_b2c_orderlist_item_daipingjia_orderNum'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daipingjia_time, "field 'p_center_b2c_orderlist_item_daipingjia_time'");
    target.p_center_b2c_orderlist_item_daipingjia_time = finder.castView(view, R.id.p_center_b2c_orderlist_item_daipingjia_time, "field 'p_center_b2c_orderlist_item_daipingjia_time'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daipingjia_orderTotal, "field 'p_center_b2c_orderlist_item_daipingjia_orderTotal'");
    target.p_center_b2c_orderlist_item_daipingjia_orderTotal = finder.castView(view, R.id.p_center_b2c_orderlist_item_daipingjia_orderTotal, "field 'p_center_b2c_orderlist_item_daipingjia_orderTotal'");

    // Button fields are bound the same way as the others; this injector only locates and casts,
    // and it attaches no listeners.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn, "field 'p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn'");
    target.p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn, "field 'p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daipingjia_logisticsBtn, "field 'p_center_b2c_orderlist_item_daipingjia_logisticsBtn'");
    target.p_center_b2c_orderlist_item_daipingjia_logisticsBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_daipingjia_logisticsBtn, "field 'p_center_b2c_orderlist_item_daipingjia_logisticsBtn'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daipingjia_goodsList, "field 'p_center_b2c_orderlist_item_daipingjia_goodsList'");
    target.p_center_b2c_orderlist_item_daipingjia_goodsList = finder.castView(view, R.id.p_center_b2c_orderlist_item_daipingjia_goodsList, "field 'p_center_b2c_orderlist_item_daipingjia_goodsList'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daipingjia_payBtn, "field 'p_center_b2c_orderlist_item_daipingjia_payBtn'");
    target.p_center_b2c_orderlist_item_daipingjia_payBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_daipingjia_payBtn, "field 'p_center_b2c_orderlist_item_daipingjia_payBtn'");

    // The id and the field are named separately in this code, so renaming either one in the layout
    // or in the holder needs the matching edit here.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daipingjia_orderDetails, "field 'p_center_b2c_orderlist_item_daipingjia_orderDetails'");
    target.p_center_b2c_orderlist_item_daipingjia_orderDetails = finder.castView(view, R.id.p_center_b2c_orderlist_item_daipingjia_orderDetails, "field 'p_center_b2c_orderlist_item_daipingjia_orderDetails'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daipingjia_orderState, "field 'p_center_b2c_orderlist_item_daipingjia_orderState'");
    target.p_center_b2c_orderlist_item_daipingjia_orderState = finder.castView(view, R.id.p_center_b2c_orderlist_item_daipingjia_orderState, "field 'p_center_b2c_orderlist_item_daipingjia_orderState'");

    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daipingjia_brand, "field 'p_center_b2c_orderlist_item_daipingjia_brand'");
    target.p_center_b2c_orderlist_item_daipingjia_brand = finder.castView(view, R.id.p_center_b2c_orderlist_item_daipingjia_brand, "field 'p_center_b2c_orderlist_item_daipingjia_brand'");

    // If this last lookup fails, the ten fields above are already bound and only freight is left
    // as it was.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_daipingjia_freight, "field 'p_center_b2c_orderlist_item_daipingjia_freight'");
    target.p_center_b2c_orderlist_item_daipingjia_freight = finder.castView(view, R.id.p_center_b2c_orderlist_item_daipingjia_freight, "field 'p_center_b2c_orderlist_item_daipingjia_freight'");
  }

  /**
   * Clears the holder's view references so the views are no longer reachable through it; the views
   * themselves are left as they are.
   */
  @Override public void reset(T target) {
    // These are the same eleven fields as inject, in the same order; a binding added above needs
    // its null assignment here too.
    target.p_center_b2c_orderlist_item_daipingjia_orderNum = null;
    target.p_center_b2c_orderlist_item_daipingjia_time = null;
    target.p_center_b2c_orderlist_item_daipingjia_orderTotal = null;
    target.p_center_b2c_orderlist_item_daipingjia_chakanshouhouBtn = null;
    target.p_center_b2c_orderlist_item_daipingjia_logisticsBtn = null;
    target.p_center_b2c_orderlist_item_daipingjia_goodsList = null;
    target.p_center_b2c_orderlist_item_daipingjia_payBtn = null;
    target.p_center_b2c_orderlist_item_daipingjia_orderDetails = null;
    target.p_center_b2c_orderlist_item_daipingjia_orderState = null;
    target.p_center_b2c_orderlist_item_daipingjia_brand = null;
    target.p_center_b2c_orderlist_item_daipingjia_freight = null;
  }
}
