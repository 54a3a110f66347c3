/*
 * Binds ten view fields of a ViewHolder_jiaoyichenggong to the views with matching R.id values
 * under a source object, and later clears them. In inject, each id is looked up through the
 * Finder, cast to the declared type of the field, and stored on the target in a fixed order. reset
 * sets the same ten fields back to null. Code must not read those fields before inject runs, and
 * after reset they stay null until inject runs again.
 */
package com.velvotia.saas._ui.p_center.b2c.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * The bound on T lets the injector write this holder's fields directly, which needs them to be
 * non-private, and it also accepts subclasses of the holder.
 */
public class P_Center_B2C_OrderListAdapter$ViewHolder_jiaoyichenggong$$ViewInjector<T extends P_Center_B2C_OrderListAdapter.ViewHolder_jiaoyichenggong> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps, a lookup and then a cast. If either step fails, ButterKnife throws
   * at that pair. Fields assigned before it keep their views, and later fields are left unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists under source, and the quoted string
    // names the field in that error. A layout that lacks the id therefore fails here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderNum, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_orderNum'");
    // castView casts to the type of the field being assigned, so the view under this id must be of
    // that class or a subclass.
    target.p_center_b2c_orderlist_item_jiaoyichenggong_orderNum = finder.castView(view, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderNum, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_orderNum'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_time, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_time'");
    target.p_center_b2c_orderlist_item_jiaoyichenggong_time = finder.castView(view, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_time, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_time'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderTotal, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_orderTotal'");
    target.p_center_b2c_orderlist_item_jiaoyichenggong_orderTotal = finder.castView(view, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderTotal, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_orderTotal'");
    // This id and logisticsBtn below are the two this holder binds beyond the eight it shares with
    // ViewHolder_quxiaodingdan.
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn'");
    target.p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_logisticsBtn, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_logisticsBtn'");
    target.p_center_b2c_orderlist_item_jiaoyichenggong_logisticsBtn = finder.castView(view, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_logisticsBtn, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_logisticsBtn'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_goodsList, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_goodsList'");
    target.p_center_b2c_orderlist_item_jiaoyichenggong_goodsList = finder.castView(view, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_goodsList, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_goodsList'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderDetails, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_orderDetails'");
    target.p_center_b2c_orderlist_item_jiaoyichenggong_orderDetails = finder.castView(view, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderDetails, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_orderDetails'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderState, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_orderState'");
    target.p_center_b2c_orderlist_item_jiaoyichenggong_orderState = finder.castView(view, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_orderState, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_orderState'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_brand, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_brand'");
    target.p_center_b2c_orderlist_item_jiaoyichenggong_brand = finder.castView(view, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_brand, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_brand'");
    view = finder.findRequiredView(source, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_freight, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_freight'");
    target.p_center_b2c_orderlist_item_jiaoyichenggong_freight = finder.castView(view, R.id.p_center_b2c_orderlist_item_jiaoyichenggong_freight, "field 'p_center_b2c_orderlist_item_jiaoyichenggong_freight'");
  }

  /**
   * Nulls exactly the ten fields that inject assigns, so the holder drops its references to the
   * views. The views themselves are not changed.
   */
  @Override public void reset(T target) {
    target.p_center_b2c_orderlist_item_jiaoyichenggong_orderNum = null;
    target.p_center_b2c_orderlist_item_jiaoyichenggong_time = null;
    target.p_center_b2c_orderlist_item_jiaoyichenggong_orderTotal = null;
    target.p_center_b2c_orderlist_item_jiaoyichenggong_chakanshouhouBtn = null;
    target.p_center_b2c_orderlist_item_jiaoyichenggong_logisticsBtn = null;
    target.p_center_b2c_orderlist_item_jiaoyichenggong_goodsList = null;
    target.p_center_b2c_orderlist_item_jiaoyichenggong_orderDetails = null;
    target.p_center_b2c_orderlist_item_jiaoyichenggong_orderState = null;
    target.p_center_b2c_orderlist_item_jiaoyichenggong_brand = null;
    target.p_center_b2c_orderlist_item_jiaoyichenggong_freight = null;
  }
}
