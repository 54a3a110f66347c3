/*
 * Binds the views of the points order confirmation screen to the fields of a ClearingPoints
 * instance, and later clears them. inject finds each of the seventeen view ids in the given source
 * through the Finder, casts each view to its field's declared widget type and stores it on the
 * target. reset sets the same seventeen fields back to null. The two methods are kept in step: a
 * view added to the activity needs a lookup pair in inject, a null line in reset and a matching
 * annotated field.
 */
package com.velvotia.saas._ui.home.points;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.velvotia.saas.R;

/**
 * Typed on ClearingPoints or a subclass, so the field assignments below compile against the
 * activity's package-private view fields.
 */
public class ClearingPoints$$ViewInjector<T extends ClearingPoints> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is not found in the source, and the quoted field description
   * names the field in that error. For this reason inject must run after the layout holding these
   * ids has been set. castView fails in the same way when the found view is not of the expected
   * widget class.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup, and each pair of lines handles one field
    // on its own. Order matters only in that the first failing lookup or cast stops the rest from
    // being bound.
    view = finder.findRequiredView(source, R.id.cart_clearing, "field 'cart_clearing'");
    target.cart_clearing = (Button) finder.castView(view, R.id.cart_clearing, "field 'cart_clearing'");
    view = finder.findRequiredView(source, R.id.clearing_edit_address, "field 'clearing_edit_address'");
    target.clearing_edit_address = (LinearLayout) finder.castView(view, R.id.clearing_edit_address, "field 'clearing_edit_address'");
    view = finder.findRequiredView(source, R.id.clearing_address_layout, "field 'clearing_address_layout'");
    target.clearing_address_layout = (LinearLayout) finder.castView(view, R.id.clearing_address_layout, "field 'clearing_address_layout'");
    view = finder.findRequiredView(source, R.id.clearing_noAddress_layout, "field 'clearing_noAddress_layout'");
    // The no-address block is a RelativeLayout while the address block above is a LinearLayout, so
    // each cast must match the declared field type in the activity.
    target.clearing_noAddress_layout = (RelativeLayout) finder.castView(view, R.id.clearing_noAddress_layout, "field 'clearing_noAddress_layout'");
    view = finder.findRequiredView(source, R.id.clearing_address_name, "field 'clearing_address_name'");
    target.clearing_address_name = (TextView) finder.castView(view, R.id.clearing_address_name, "field 'clearing_address_name'");
    view = finder.findRequiredView(source, R.id.clearing_address_phone, "field 'clearing_address_phone'");
    target.clearing_address_phone = (TextView) finder.castView(view, R.id.clearing_address_phone, "field 'clearing_address_phone'");
    view = finder.findRequiredView(source, R.id.clearing_shop_name, "field 'clearing_shop_name'");
    target.clearing_shop_name = (TextView) finder.castView(view, R.id.clearing_shop_name, "field 'clearing_shop_name'");
    view = finder.findRequiredView(source, R.id.clearing_address_fulladdress, "field 'clearing_address_fulladdress'");
    target.clearing_address_fulladdress = (TextView) finder.castView(view, R.id.clearing_address_fulladdress, "field 'clearing_address_fulladdress'");
    view = finder.findRequiredView(source, R.id.clearing_invoice_layout, "field 'clearing_invoice_layout'");
    target.clearing_invoice_layout = (LinearLayout) finder.castView(view, R.id.clearing_invoice_layout, "field 'clearing_invoice_layout'");
    view = finder.findRequiredView(source, R.id.clearing_invoice, "field 'clearing_invoice'");
    target.clearing_invoice = (TextView) finder.castView(view, R.id.clearing_invoice, "field 'clearing_invoice'");
    view = finder.findRequiredView(source, R.id.clearing_goods_title, "field 'clearing_goods_title'");
    target.clearing_goods_title = (TextView) finder.castView(view, R.id.clearing_goods_title, "field 'clearing_goods_title'");
    view = finder.findRequiredView(source, R.id.clearing_goods_price, "field 'clearing_goods_price'");
    target.clearing_goods_price = (TextView) finder.castView(view, R.id.clearing_goods_price, "field 'clearing_goods_price'");
    view = finder.findRequiredView(source, R.id.clearing_goods_sku, "field 'clearing_goods_sku'");
    target.clearing_goods_sku = (TextView) finder.castView(view, R.id.clearing_goods_sku, "field 'clearing_goods_sku'");
    view = finder.findRequiredView(source, R.id.clearing_goods_num, "field 'clearing_goods_num'");
    target.clearing_goods_num = (TextView) finder.castView(view, R.id.clearing_goods_num, "field 'clearing_goods_num'");
    view = finder.findRequiredView(source, R.id.clearing_goods_image, "field 'clearing_goods_image'");
    // The product image is a NetworkImageView, the Volley view that loads a URL through an
    // ImageLoader, rather than a plain image view.
    target.clearing_goods_image = (NetworkImageView) finder.castView(view, R.id.clearing_goods_image, "field 'clearing_goods_image'");
    view = finder.findRequiredView(source, R.id.clearing_remark, "field 'clearing_remark'");
    // The only editable view bound here; the activity reads its text when the exchange is
    // submitted.
    target.clearing_remark = (EditText) finder.castView(view, R.id.clearing_remark, "field 'clearing_remark'");
    view = finder.findRequiredView(source, R.id.clearing_total, "field 'clearing_total'");
    target.clearing_total = (TextView) finder.castView(view, R.id.clearing_total, "field 'clearing_total'");
  }

  /**
   * Drops every reference that inject set, so the target no longer holds the screen's views. Any
   * later use of these fields in the activity sees null.
   */
  @Override public void reset(T target) {
    target.cart_clearing = null;
    target.clearing_edit_address = null;
    target.clearing_address_layout = null;
    target.clearing_noAddress_layout = null;
    target.clearing_address_name = null;
    target.clearing_address_phone = null;
    target.clearing_shop_name = null;
    target.clearing_address_fulladdress = null;
    target.clearing_invoice_layout = null;
    target.clearing_invoice = null;
    target.clearing_goods_title = null;
    target.clearing_goods_price = null;
    target.clearing_goods_sku = null;
    target.clearing_goods_num = null;
    target.clearing_goods_image = null;
    target.clearing_remark = null;
    target.clearing_total = null;
  }
}
