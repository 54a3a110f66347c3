/*
 * Binds the fifteen views of a cart item row into a CartAdapter.ViewHolderChild and clears them
 * again. inject runs one find-and-cast pair per field against source, the row view given to the
 * holder's constructor. Each resource id must therefore exist in the inflated child layout and be
 * of the field's widget type, or the lookup stops with an error naming that field. reset nulls the
 * same fields in the same order.
 */
package com.velvotia.saas._ui.cart.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.velvotia.saas.R;

public class CartAdapter$ViewHolderChild$$ViewInjector<T extends CartAdapter.ViewHolderChild> implements ButterKnife.Injector<T> {
  /**
   * Fields are bound in declaration order, each assignment right after its own lookup, so a
   * failure partway leaves the earlier fields set and the later ones untouched.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cart_goods_name, "field 'cart_goods_name'");
    target.cart_goods_name = (TextView) finder.castView(view, R.id.cart_goods_name, "field 'cart_goods_name'");
    view = (View) finder.findRequiredView(source, R.id.cart_goods_num, "field 'cart_goods_num'");
    target.cart_goods_num = (TextView) finder.castView(view, R.id.cart_goods_num, "field 'cart_goods_num'");
    view = (View) finder.findRequiredView(source, R.id.cart_goods_price, "field 'cart_goods_price'");
    target.cart_goods_price = (TextView) finder.castView(view, R.id.cart_goods_price, "field 'cart_goods_price'");
    view = (View) finder.findRequiredView(source, R.id.cart_child_checkbox, "field 'cart_child_checkbox'");
    target.cart_child_checkbox = (CheckBox) finder.castView(view, R.id.cart_child_checkbox, "field 'cart_child_checkbox'");
    view = (View) finder.findRequiredView(source, R.id.cart_num_sub, "field 'cart_num_sub'");
    target.cart_num_sub = (Button) finder.castView(view, R.id.cart_num_sub, "field 'cart_num_sub'");
    view = (View) finder.findRequiredView(source, R.id.cart_num_add, "field 'cart_num_add'");
    target.cart_num_add = (Button) finder.castView(view, R.id.cart_num_add, "field 'cart_num_add'");
    // cart_goods_img has to be a Volley NetworkImageView rather than a plain ImageView, because
    // the adapter calls setImageUrl and the default and error image setters on it.
    view = (View) finder.findRequiredView(source, R.id.cart_goods_img, "field 'cart_goods_img'");
    target.cart_goods_img = (NetworkImageView) finder.castView(view, R.id.cart_goods_img, "field 'cart_goods_img'");
    view = (View) finder.findRequiredView(source, R.id.cart_child_layout, "field 'cart_child_layout'");
    target.cart_child_layout = (LinearLayout) finder.castView(view, R.id.cart_child_layout, "field 'cart_child_layout'");
    view = (View) finder.findRequiredView(source, R.id.cart_goods_color, "field 'cart_goods_color'");
    target.cart_goods_color = (TextView) finder.castView(view, R.id.cart_goods_color, "field 'cart_goods_color'");
    view = (View) finder.findRequiredView(source, R.id.frontMoney, "field 'frontMoney'");
    target.frontMoney = (TextView) finder.castView(view, R.id.frontMoney, "field 'frontMoney'");
    view = (View) finder.findRequiredView(source, R.id.actMoney, "field 'actMoney'");
    target.actMoney = (TextView) finder.castView(view, R.id.actMoney, "field 'actMoney'");
    // ll_price, frontMoney and actMoney are the two price displays the adapter switches between,
    // so all three ids must be present in the layout even when one side is hidden.
    view = (View) finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = (LinearLayout) finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = (View) finder.findRequiredView(source, R.id.ll_jiesuan, "field 'll_jiesuan'");
    target.ll_jiesuan = (LinearLayout) finder.castView(view, R.id.ll_jiesuan, "field 'll_jiesuan'");
    view = (View) finder.findRequiredView(source, R.id.tv_attention_cart, "field 'tv_attention_cart'");
    target.tv_attention_cart = (TextView) finder.castView(view, R.id.tv_attention_cart, "field 'tv_attention_cart'");
    view = (View) finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete'");
    target.ll_delete = (LinearLayout) finder.castView(view, R.id.ll_delete, "field 'll_delete'");
  }

  /**
   * Adding a field to ViewHolderChild means adding both its lookup in inject and its null here, or
   * the holder keeps a view reference after reset.
   */
  @Override public void reset(T target) {
    target.cart_goods_name = null;
    target.cart_goods_num = null;
    target.cart_goods_price = null;
    target.cart_child_checkbox = null;
    target.cart_num_sub = null;
    target.cart_num_add = null;
    target.cart_goods_img = null;
    target.cart_child_layout = null;
    target.cart_goods_color = null;
    target.frontMoney = null;
    target.actMoney = null;
    target.ll_price = null;
    target.ll_jiesuan = null;
    target.tv_attention_cart = null;
    target.ll_delete = null;
  }
}
