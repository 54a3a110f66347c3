/*
 * Binds the five views of a cart group row into a CartAdapter.ViewHolder and clears them again.
 * inject looks up each view by its resource id in source and casts it to the field's type, and
 * stops with an error naming the quoted field when a view is missing or has another type; reset
 * sets the same five fields back to null.
 */
package com.velvotia.saas._ui.cart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class CartAdapter$ViewHolder$$ViewInjector<T extends CartAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cart_parent_checkbox, "field 'cart_parent_checkbox'");
    target.cart_parent_checkbox = (CheckBox) finder.castView(view, R.id.cart_parent_checkbox, "field 'cart_parent_checkbox'");
    view = (View) finder.findRequiredView(source, R.id.cart_shop_name, "field 'cart_shop_name'");
    target.cart_shop_name = (TextView) finder.castView(view, R.id.cart_shop_name, "field 'cart_shop_name'");
    view = (View) finder.findRequiredView(source, R.id.cart_parent_layout, "field 'cart_parent_layout'");
    target.cart_parent_layout = (LinearLayout) finder.castView(view, R.id.cart_parent_layout, "field 'cart_parent_layout'");
    view = (View) finder.findRequiredView(source, R.id.youhui, "field 'youhui'");
    target.youhui = (ImageView) finder.castView(view, R.id.youhui, "field 'youhui'");
    view = (View) finder.findRequiredView(source, R.id.zhengchang, "field 'zhengchang'");
    target.zhengchang = (ImageView) finder.castView(view, R.id.zhengchang, "field 'zhengchang'");
  }

  /**
   * The holder drops its view references here; the fields touched are exactly the ones inject
   * sets, so both lists must change together.
   */
  @Override public void reset(T target) {
    target.cart_parent_checkbox = null;
    target.cart_shop_name = null;
    target.cart_parent_layout = null;
    target.youhui = null;
    target.zhengchang = null;
  }
}
