/*
 * Binds the fourteen view fields of the direct-buy checkout screen to views looked up by id, and
 * later sets each of them back to null.
 */
package com.velvotia.saas._ui.cart;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.MeasureListView;

/**
 * Injector for ClearingFightDirectBuy and its subclasses. The inject and reset methods cover the
 * same fourteen fields, so a field added to one method must also be added to the other.
 */
public class ClearingFightDirectBuy$$ViewInjector<T extends ClearingFightDirectBuy> implements ButterKnife.Injector<T> {
  /**
   * Looks up each id in source and assigns it to the matching field of target. findRequiredView
   * throws if an id is missing, and the quoted field name then appears in the error. castView
   * converts the found view to the field's declared type, such as Button, TextView or
   * MeasureListView. The single view variable is reused for every lookup, so each assignment must
   * come right after its own lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_clearing_fight, "field 'cart_clearing'");
    target.cart_clearing = finder.castView(view, R.id.cart_clearing_fight, "field 'cart_clearing'");
    view = finder.findRequiredView(source, R.id.clearing_shop_list_fight, "field 'clearing_shop_list'");
    target.clearing_shop_list = finder.castView(view, R.id.clearing_shop_list_fight, "field 'clearing_shop_list'");
    view = finder.findRequiredView(source, R.id.clearing_edit_address_fight, "field 'clearing_edit_address'");
    target.clearing_edit_address = finder.castView(view, R.id.clearing_edit_address_fight, "field 'clearing_edit_address'");
    view = finder.findRequiredView(source, R.id.clearing_address_layout_fight, "field 'clearing_address_layout'");
    target.clearing_address_layout = finder.castView(view, R.id.clearing_address_layout_fight, "field 'clearing_address_layout'");
    view = finder.findRequiredView(source, R.id.clearing_noAddress_layout_fight, "field 'clearing_noAddress_layout'");
    target.clearing_noAddress_layout = finder.castView(view, R.id.clearing_noAddress_layout_fight, "field 'clearing_noAddress_layout'");
    view = finder.findRequiredView(source, R.id.clearing_address_name_fight, "field 'clearing_address_name'");
    target.clearing_address_name = finder.castView(view, R.id.clearing_address_name_fight, "field 'clearing_address_name'");
    view = finder.findRequiredView(source, R.id.clearing_address_phone_fight, "field 'clearing_address_phone'");
    target.clearing_address_phone = finder.castView(view, R.id.clearing_address_phone_fight, "field 'clearing_address_phone'");
    view = finder.findRequiredView(source, R.id.clearing_address_fulladdress_fight, "field 'clearing_address_fulladdress'");
    target.clearing_address_fulladdress = finder.castView(view, R.id.clearing_address_fulladdress_fight, "field 'clearing_address_fulladdress'");
    view = finder.findRequiredView(source, R.id.clearing_invoice_layout_fight, "field 'clearing_invoice_layout'");
    target.clearing_invoice_layout = finder.castView(view, R.id.clearing_invoice_layout_fight, "field 'clearing_invoice_layout'");
    view = finder.findRequiredView(source, R.id.clearing_invoice_fight, "field 'clearing_invoice'");
    target.clearing_invoice = finder.castView(view, R.id.clearing_invoice_fight, "field 'clearing_invoice'");
    view = finder.findRequiredView(source, R.id.clearing_total_fight, "field 'clearing_total'");
    target.clearing_total = finder.castView(view, R.id.clearing_total_fight, "field 'clearing_total'");
    view = finder.findRequiredView(source, R.id.my_welfare_fight, "field 'mywelfare'");
    target.mywelfare = finder.castView(view, R.id.my_welfare_fight, "field 'mywelfare'");
    view = finder.findRequiredView(source, R.id.tv_welfare_fight, "field 'tv_welfare'");
    target.tv_welfare = finder.castView(view, R.id.tv_welfare_fight, "field 'tv_welfare'");
    view = finder.findRequiredView(source, R.id.tv_isuse_fight, "field 'tv_isuse'");
    target.tv_isuse = finder.castView(view, R.id.tv_isuse_fight, "field 'tv_isuse'");
  }

  /**
   * Nulls every bound field so the target no longer holds on to its views. ButterKnife.reset in
   * the activity's onDestroy leads here.
   */
  @Override public void reset(T target) {
    target.cart_clearing = null;
    target.clearing_shop_list = null;
    target.clearing_edit_address = null;
    target.clearing_address_layout = null;
    target.clearing_noAddress_layout = null;
    target.clearing_address_name = null;
    target.clearing_address_phone = null;
    target.clearing_address_fulladdress = null;
    target.clearing_invoice_layout = null;
    target.clearing_invoice = null;
    target.clearing_total = null;
    target.mywelfare = null;
    target.tv_welfare = null;
    target.tv_isuse = null;
  }
}
