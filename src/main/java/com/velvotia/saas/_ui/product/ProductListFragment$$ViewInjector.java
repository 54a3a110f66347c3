/*
 * Binds the product list fragment's layout views to its fields and wires their clicks to its
 * handlers. inject looks up each view by id in the given source, casts it to the field's type, and
 * stores it on the target. Views tied to a handler get a debouncing listener that forwards the
 * clicked view to click or sortClick, which tell the views apart by id. reset undoes only the
 * field assignments, so it must run after inject and leaves the listeners on the views.
 */
package com.velvotia.saas._ui.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

/**
 * Typed on the fragment class so that inject and reset can write its package-private view fields
 * directly.
 */
public class ProductListFragment$$ViewInjector<T extends com.velvotia.saas._ui.product.ProductListFragment> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails with an error if the id is absent from source, so the layout must
   * contain every view listed here. The text argument names the field or method in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_store_list, "field 'et_search_store_list'");
    target.et_search_store_list = finder.castView(view, R.id.et_search_store_list, "field 'et_search_store_list'");
    // One lookup serves both the field and the click handler. The same view object then receives
    // the listener below.
    view = finder.findRequiredView(source, R.id.iv_category_store_list, "field 'iv_category_store_list' and method 'click'");
    target.iv_category_store_list = finder.castView(view, R.id.iv_category_store_list, "field 'iv_category_store_list'");
    // The debouncing base class drops rapid repeat clicks, so a double tap reaches the handler
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_popup_store_list, "field 'iv_popup_store_list' and method 'click'");
    target.iv_popup_store_list = finder.castView(view, R.id.iv_popup_store_list, "field 'iv_popup_store_list'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.productlist_drawerLayout, "field 'productlist_drawerLayout'");
    target.productlist_drawerLayout = finder.castView(view, R.id.productlist_drawerLayout, "field 'productlist_drawerLayout'");
    view = finder.findRequiredView(source, R.id.productliste_listView, "field 'productliste_listView'");
    target.productliste_listView = finder.castView(view, R.id.productliste_listView, "field 'productliste_listView'");
    view = finder.findRequiredView(source, R.id.productliste_listView_noValue, "field 'productliste_listView_noValue'");
    target.productliste_listView_noValue = finder.castView(view, R.id.productliste_listView_noValue, "field 'productliste_listView_noValue'");
    view = finder.findRequiredView(source, R.id.productlist_sort_default_bar, "field 'productlist_sort_default_bar'");
    target.productlist_sort_default_bar = finder.castView(view, R.id.productlist_sort_default_bar, "field 'productlist_sort_default_bar'");
    view = finder.findRequiredView(source, R.id.productlist_sort_price_bar, "field 'productlist_sort_price_bar'");
    target.productlist_sort_price_bar = finder.castView(view, R.id.productlist_sort_price_bar, "field 'productlist_sort_price_bar'");
    view = finder.findRequiredView(source, R.id.productlist_sort_sell_bar, "field 'productlist_sort_sell_bar'");
    target.productlist_sort_sell_bar = finder.castView(view, R.id.productlist_sort_sell_bar, "field 'productlist_sort_sell_bar'");
    view = finder.findRequiredView(source, R.id.productliste_sort_price_icon, "field 'productliste_sort_price_icon'");
    target.productliste_sort_price_icon = finder.castView(view, R.id.productliste_sort_price_icon, "field 'productliste_sort_price_icon'");
    view = finder.findRequiredView(source, R.id.productliste_sort_sell_icon, "field 'productliste_sort_sell_icon'");
    target.productliste_sort_sell_icon = finder.castView(view, R.id.productliste_sort_sell_icon, "field 'productliste_sort_sell_icon'");
    // Both sort rows share sortClick, which branches on the view id to decide between price and
    // sales order.
    view = finder.findRequiredView(source, R.id.productlist_sort_price, "field 'productlist_sort_price' and method 'sortClick'");
    target.productlist_sort_price = finder.castView(view, R.id.productlist_sort_price, "field 'productlist_sort_price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sortClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.productlist_sort_sell, "field 'productlist_sort_sell' and method 'sortClick'");
    target.productlist_sort_sell = finder.castView(view, R.id.productlist_sort_sell, "field 'productlist_sort_sell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sortClick(p0);
        }
      });
    // The field name differs from the id, so the text names the field, not the id.
    view = finder.findRequiredView(source, R.id.noValue_to_assistant_txt, "field 'mToAssistant'");
    target.mToAssistant = finder.castView(view, R.id.noValue_to_assistant_txt, "field 'mToAssistant'");
    // Bound only to a handler with no field, so reset has nothing to clear for this view or for
    // the default sort view.
    view = finder.findRequiredView(source, R.id.header_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.productlist_sort_default, "method 'sortClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sortClick(p0);
        }
      });
  }

  /**
   * Nulls the fourteen fields that inject assigned so the fragment drops its view references. The
   * click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.et_search_store_list = null;
    target.iv_category_store_list = null;
    target.iv_popup_store_list = null;
    target.productlist_drawerLayout = null;
    target.productliste_listView = null;
    target.productliste_listView_noValue = null;
    target.productlist_sort_default_bar = null;
    target.productlist_sort_price_bar = null;
    target.productlist_sort_sell_bar = null;
    target.productliste_sort_price_icon = null;
    target.productliste_sort_sell_icon = null;
    target.productlist_sort_price = null;
    target.productlist_sort_sell = null;
    target.mToAssistant = null;
  }
}
