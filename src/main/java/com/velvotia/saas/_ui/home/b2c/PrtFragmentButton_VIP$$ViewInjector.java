/*
 * Binds the five views of the VIP button fragment's layout into its fields and clears them again.
 * inject looks up each id in source through the finder, which fails if the view is absent, and
 * then casts the view to the field's declared type. reset nulls the same five fields, so the
 * fragment holds no views once its view is torn down.
 */
package com.velvotia.saas._ui.home.b2c;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class PrtFragmentButton_VIP$$ViewInjector<T extends com.velvotia.saas._ui.home.b2c.PrtFragmentButton_VIP> implements ButterKnife.Injector<T> {
  /**
   * The description string in each pair names the field, so a missing or wrongly typed view is
   * reported against that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.b2c_goods_detail_btn_rush_layout, "field 'layout_rush'");
    target.layout_rush = finder.castView(view, R.id.b2c_goods_detail_btn_rush_layout, "field 'layout_rush'");
    view = finder.findRequiredView(source, R.id.goods_detail_contact, "field 'goods_detail_contact'");
    target.goods_detail_contact = finder.castView(view, R.id.goods_detail_contact, "field 'goods_detail_contact'");
    view = finder.findRequiredView(source, R.id.goods_detail_call, "field 'goods_detail_call'");
    target.goods_detail_call = finder.castView(view, R.id.goods_detail_call, "field 'goods_detail_call'");
    view = finder.findRequiredView(source, R.id.b2c_goods_detail_btn_cart_fight, "field 'b2c_goods_detail_btn_cart_fight'");
    target.b2c_goods_detail_btn_cart_fight = finder.castView(view, R.id.b2c_goods_detail_btn_cart_fight, "field 'b2c_goods_detail_btn_cart_fight'");
    view = finder.findRequiredView(source, R.id.b2c_goods_detail_btn_buy_fight, "field 'b2c_goods_detail_btn_buy_fight'");
    target.b2c_goods_detail_btn_buy_fight = finder.castView(view, R.id.b2c_goods_detail_btn_buy_fight, "field 'b2c_goods_detail_btn_buy_fight'");
  }

  @Override public void reset(T target) {
    target.layout_rush = null;
    target.goods_detail_contact = null;
    target.goods_detail_call = null;
    target.b2c_goods_detail_btn_cart_fight = null;
    target.b2c_goods_detail_btn_buy_fight = null;
  }
}
