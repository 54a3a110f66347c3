/*
 * Binds the checkout screen's views to the fields of a ClearingDirectBuy instance and later
 * unbinds them. inject looks up each view by resource id in source through the finder, casts it to
 * the field's type and assigns it; reset sets the same fourteen fields back to null.
 * ClearingDirectBuy reaches these methods through ButterKnife.inject after setContentView and
 * ButterKnife.reset in onDestroy.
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
 * The type bound lets this injector serve ClearingDirectBuy and any subclass, because it only
 * writes fields declared on ClearingDirectBuy.
 */
public class ClearingDirectBuy$$ViewInjector<T extends ClearingDirectBuy> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is absent from source, putting the quoted field description
   * in its message, and castView throws if the view's class does not fit the field. The layout
   * must therefore hold all fourteen ids with matching widget types. Assignments run top to
   * bottom, so a failure leaves the earlier fields already set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cart_clearing, "field 'cart_clearing'");
    target.cart_clearing = (Button) finder.castView(view, R.id.cart_clearing, "field 'cart_clearing'");
    view = (View) finder.findRequiredView(source, R.id.clearing_shop_list, "field 'clearing_shop_list'");
    target.clearing_shop_list = (MeasureListView) finder.castView(view, R.id.clearing_shop_list, "field 'clearing_shop_list'");
    view = (View) finder.findRequiredView(source, R.id.clearing_edit_address, "field 'clearing_edit_address'");
    target.clearing_edit_address = (LinearLayout) finder.castView(view, R.id.clearing_edit_address, "field 'clearing_edit_address'");
    view = (View) finder.findRequiredView(source, R.id.clearing_address_layout, "field 'clearing_address_layout'");
    target.clearing_address_layout = (LinearLayout) finder.castView(view, R.id.clearing_address_layout, "field 'clearing_address_layout'");
    view = (View) finder.findRequiredView(source, R.id.clearing_noAddress_layout, "field 'clearing_noAddress_layout'");
    target.clearing_noAddress_layout = (RelativeLayout) finder.castView(view, R.id.clearing_noAddress_layout, "field 'clearing_noAddress_layout'");
    view = (View) finder.findRequiredView(source, R.id.clearing_address_name, "field 'clearing_address_name'");
    target.clearing_address_name = (TextView) finder.castView(view, R.id.clearing_address_name, "field 'clearing_address_name'");
    view = (View) finder.findRequiredView(source, R.id.clearing_address_phone, "field 'clearing_address_phone'");
    target.clearing_address_phone = (TextView) finder.castView(view, R.id.clearing_address_phone, "field 'clearing_address_phone'");
    view = (View) finder.findRequiredView(source, R.id.clearing_address_fulladdress, "field 'clearing_address_fulladdress'");
    target.clearing_address_fulladdress = (TextView) finder.castView(view, R.id.clearing_address_fulladdress, "field 'clearing_address_fulladdress'");
    view = (View) finder.findRequiredView(source, R.id.clearing_invoice_layout, "field 'clearing_invoice_layout'");
    target.clearing_invoice_layout = (LinearLayout) finder.castView(view, R.id.clearing_invoice_layout, "field 'clearing_invoice_layout'");
    view = (View) finder.findRequiredView(source, R.id.clearing_invoice, "field 'clearing_invoice'");
    target.clearing_invoice = (TextView) finder.castView(view, R.id.clearing_invoice, "field 'clearing_invoice'");
    view = (View) finder.findRequiredView(source, R.id.clearing_total, "field 'clearing_total'");
    target.clearing_total = (TextView) finder.castView(view, R.id.clearing_total, "field 'clearing_total'");
    // The resource id my_welfare is bound to the field mywelfare, and the description string names
    // the field rather than the id.
    view = (View) finder.findRequiredView(source, R.id.my_welfare, "field 'mywelfare'");
    target.mywelfare = (LinearLayout) finder.castView(view, R.id.my_welfare, "field 'mywelfare'");
    view = (View) finder.findRequiredView(source, R.id.tv_welfare, "field 'tv_welfare'");
    target.tv_welfare = (TextView) finder.castView(view, R.id.tv_welfare, "field 'tv_welfare'");
    view = (View) finder.findRequiredView(source, R.id.tv_isuse, "field 'tv_isuse'");
    target.tv_isuse = (TextView) finder.castView(view, R.id.tv_isuse, "field 'tv_isuse'");
  }

  /**
   * Only drops the view references so the activity keeps none after destruction; no other state of
   * the target is changed.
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
