/*
 * Binds each annotated view field of ClearingAdapterFight.ViewHolder to its view in an inflated
 * row, and clears those fields again. inject looks up every id on the source through the
 * ButterKnife Finder and then casts the view to the field's type. The quoted field text is only a
 * description for the error raised when a required id is missing from the layout. reset nulls the
 * same eleven fields so the holder stops referring to the row's views. The ViewHolder
 * constructor's call to ButterKnife.inject leads here, and remarkWatcher is absent because it
 * carries no annotation.
 */
package com.velvotia.saas._ui.cart.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas.utils.timecount.TimeView;

public class ClearingAdapterFight$ViewHolder$$ViewInjector<T extends ClearingAdapterFight.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup. Each findRequiredView must succeed before
   * its field is assigned, so a layout lacking any id fails at that lookup and leaves the later
   * fields unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This resource id ends in _fight while the description names the field without that suffix,
    // so the id and the field name are not interchangeable when searching the layout.
    view = finder.findRequiredView(source, R.id.clearing_shop_name_fight, "field 'clearing_shop_name'");
    target.clearing_shop_name = finder.castView(view, R.id.clearing_shop_name_fight, "field 'clearing_shop_name'");
    view = finder.findRequiredView(source, R.id.clearing_logistics_fight, "field 'clearing_logistics'");
    target.clearing_logistics = finder.castView(view, R.id.clearing_logistics_fight, "field 'clearing_logistics'");
    view = finder.findRequiredView(source, R.id.clearing_goods_listview_fight, "field 'clearing_goods_listview'");
    target.clearing_goods_listview = finder.castView(view, R.id.clearing_goods_listview_fight, "field 'clearing_goods_listview'");
    view = finder.findRequiredView(source, R.id.clearing_logistics_layout_fight, "field 'clearing_logistics_layout'");
    target.clearing_logistics_layout = finder.castView(view, R.id.clearing_logistics_layout_fight, "field 'clearing_logistics_layout'");
    view = finder.findRequiredView(source, R.id.clearing_remark_fight, "field 'clearing_remark'");
    target.clearing_remark = finder.castView(view, R.id.clearing_remark_fight, "field 'clearing_remark'");
    view = finder.findRequiredView(source, R.id.tv_order_time_fight, "field 'tv_order_time_fight'");
    target.tv_order_time_fight = finder.castView(view, R.id.tv_order_time_fight, "field 'tv_order_time_fight'");
    view = finder.findRequiredView(source, R.id.tv_order_timeTitle_fight, "field 'tv_order_timeTitle_fight'");
    target.tv_order_timeTitle_fight = finder.castView(view, R.id.tv_order_timeTitle_fight, "field 'tv_order_timeTitle_fight'");
    view = finder.findRequiredView(source, R.id.tv_order_price_fight, "field 'tv_order_price_fight'");
    target.tv_order_price_fight = finder.castView(view, R.id.tv_order_price_fight, "field 'tv_order_price_fight'");
    view = finder.findRequiredView(source, R.id.tv_order_freight_fight, "field 'tv_order_freight_fight'");
    target.tv_order_freight_fight = finder.castView(view, R.id.tv_order_freight_fight, "field 'tv_order_freight_fight'");
    view = finder.findRequiredView(source, R.id.tv_order_price_step1_fight, "field 'tv_order_price_step1_fight'");
    target.tv_order_price_step1_fight = finder.castView(view, R.id.tv_order_price_step1_fight, "field 'tv_order_price_step1_fight'");
    view = finder.findRequiredView(source, R.id.tv_order_price_step2_fight, "field 'tv_order_price_step2_fight'");
    target.tv_order_price_step2_fight = finder.castView(view, R.id.tv_order_price_step2_fight, "field 'tv_order_price_step2_fight'");
  }

  /**
   * Clears exactly the fields that inject set, and in the same order. remarkWatcher is left
   * untouched.
   */
  @Override public void reset(T target) {
    target.clearing_shop_name = null;
    target.clearing_logistics = null;
    target.clearing_goods_listview = null;
    target.clearing_logistics_layout = null;
    target.clearing_remark = null;
    target.tv_order_time_fight = null;
    target.tv_order_timeTitle_fight = null;
    target.tv_order_price_fight = null;
    target.tv_order_freight_fight = null;
    target.tv_order_price_step1_fight = null;
    target.tv_order_price_step2_fight = null;
  }
}
