/*
 * Binds the views of the SKU quantity screen onto a ProductDetailsSku instance and later clears
 * them. inject looks up each view by resource id in the source, casts it to the field's declared
 * type and assigns it. For the close, reduce, plus and cart views it also installs a click
 * listener that forwards to the target's single onClick. reset nulls every field that inject set;
 * ProductDetailsSku calls inject in onCreate and reset in onDestroy.
 */
package com.velvotia.saas._ui.home.b2c;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class ProductDetailsSku$$ViewInjector<T extends ProductDetailsSku> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids makes
   * injection fail instead of leaving a null field. The quoted description names the field, and
   * the method where there is one, for that failure message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.product_details_sku_image, "field 'product_details_sku_image'");
    target.product_details_sku_image = finder.castView(view, R.id.product_details_sku_image, "field 'product_details_sku_image'");
    view = (View) finder.findRequiredView(source, R.id.product_details_sku_old_price, "field 'product_details_sku_old_price'");
    target.product_details_sku_old_price = finder.castView(view, R.id.product_details_sku_old_price, "field 'product_details_sku_old_price'");
    view = (View) finder.findRequiredView(source, R.id.product_details_sku_price, "field 'product_details_sku_price'");
    target.product_details_sku_price = finder.castView(view, R.id.product_details_sku_price, "field 'product_details_sku_price'");
    view = (View) finder.findRequiredView(source, R.id.product_details_sku_amount, "field 'product_details_sku_amount'");
    target.product_details_sku_amount = finder.castView(view, R.id.product_details_sku_amount, "field 'product_details_sku_amount'");
    view = (View) finder.findRequiredView(source, R.id.product_details_sku_name, "field 'product_details_sku_name'");
    target.product_details_sku_name = finder.castView(view, R.id.product_details_sku_name, "field 'product_details_sku_name'");
    view = (View) finder.findRequiredView(source, R.id.product_details_sku_close, "field 'product_details_sku_close' and method 'onClick'");
    // The close field is declared as a plain View, so no cast is needed, unlike the other fields.
    target.product_details_sku_close = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on close
    // reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Same debounced forwarding; onClick tells reduce, plus, cart and close apart by view id.
    view = (View) finder.findRequiredView(source, R.id.product_details_sku_reduce, "field 'product_details_sku_reduce' and method 'onClick'");
    target.product_details_sku_reduce = finder.castView(view, R.id.product_details_sku_reduce, "field 'product_details_sku_reduce'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.product_details_sku_plus, "field 'product_details_sku_plus' and method 'onClick'");
    target.product_details_sku_plus = finder.castView(view, R.id.product_details_sku_plus, "field 'product_details_sku_plus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.product_details_sku_edt_amount, "field 'product_details_sku_edt_amount'");
    target.product_details_sku_edt_amount = finder.castView(view, R.id.product_details_sku_edt_amount, "field 'product_details_sku_edt_amount'");
    view = (View) finder.findRequiredView(source, R.id.product_details_sku_btn_cart, "field 'product_details_sku_btn_cart' and method 'onClick'");
    target.product_details_sku_btn_cart = finder.castView(view, R.id.product_details_sku_btn_cart, "field 'product_details_sku_btn_cart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The list is bound to the field listView, whose name differs from its id listview.
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.ll_details_sku, "field 'll_details_sku'");
    target.ll_details_sku = finder.castView(view, R.id.ll_details_sku, "field 'll_details_sku'");
    view = (View) finder.findRequiredView(source, R.id.ll_details_sku_child, "field 'll_details_sku_child'");
    target.ll_details_sku_child = finder.castView(view, R.id.ll_details_sku_child, "field 'll_details_sku_child'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.product_details_sku_image = null;
    target.product_details_sku_old_price = null;
    target.product_details_sku_price = null;
    target.product_details_sku_amount = null;
    target.product_details_sku_name = null;
    target.product_details_sku_close = null;
    target.product_details_sku_reduce = null;
    target.product_details_sku_plus = null;
    target.product_details_sku_edt_amount = null;
    target.product_details_sku_btn_cart = null;
    target.listView = null;
    target.ll_details_sku = null;
    target.ll_details_sku_child = null;
  }
}
