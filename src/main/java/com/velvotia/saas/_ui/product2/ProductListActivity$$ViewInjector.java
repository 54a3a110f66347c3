/*
 * Binds ProductListActivity's layout views to its fields and wires its click handling, in the form
 * ButterKnife.inject expects. inject runs once, after the activity's content view is set. Each id
 * is looked up with findRequiredView, which fails with the given description if the view is
 * absent. The view is then cast to the field's type and stored on the target. Six clickable views
 * also get a debouncing listener that forwards to the activity's single onClick, which switches on
 * the view id. reset nulls every field that inject assigned.
 */
package com.velvotia.saas._ui.product2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;
import com.velvotia.saas._ui._widget.Pull2Refresh_LoadMoreListView;
import com.velvotia.saas._ui.product2.custom.HorizontalListView;

/**
 * T is generic so the same bindings serve subclasses of ProductListActivity. The fields are
 * written directly as target.x, so they must stay non-private in the activity.
 */
public class ProductListActivity$$ViewInjector<T extends ProductListActivity> implements ButterKnife.Injector<T> {

  /**
   * source is the object whose views are searched, here the activity itself. target is final
   * because the anonymous listeners capture it. The single local view is reused for every lookup,
   * so each listener goes on the view just found.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing header_back
    // view says what needed it. The lookup comes before the cast so the cast's error can name the
    // id.
    view = finder.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = finder.castView(view, R.id.header_back, "field 'headerBack'");
    // DebouncingOnClickListener drops taps that follow an accepted click too closely, then calls
    // doClick. doClick hands the tapped view to target.onClick. The same pattern repeats for each
    // clickable container below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This is a plain field binding with no listener. Taps on the search area are handled by its
    // container ll_searchContent_product_list, bound further down.
    view = finder.findRequiredView(source, R.id.tv_searchContent_product_list, "field 'tv_SearchContentProductList'");
    target.tv_SearchContentProductList = finder.castView(view, R.id.tv_searchContent_product_list, "field 'tv_SearchContentProductList'");
    view = finder.findRequiredView(source, R.id.ll_default_product_list, "field 'll_default_product_list' and method 'onClick'");
    target.ll_default_product_list = finder.castView(view, R.id.ll_default_product_list, "field 'll_default_product_list'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_default_product_list, "field 'tv_default_product_list'");
    target.tv_default_product_list = finder.castView(view, R.id.tv_default_product_list, "field 'tv_default_product_list'");
    // Each sort tab binds a container, a label and an underline bar. Only the container receives
    // clicks; the activity recolours the label and toggles the bar.
    view = finder.findRequiredView(source, R.id.productlist_sort_default_bar, "field 'iv_productlist_sort_default_bar'");
    target.iv_productlist_sort_default_bar = finder.castView(view, R.id.productlist_sort_default_bar, "field 'iv_productlist_sort_default_bar'");
    view = finder.findRequiredView(source, R.id.ll_price_product_list, "field 'll_price_product_list' and method 'onClick'");
    target.ll_price_product_list = finder.castView(view, R.id.ll_price_product_list, "field 'll_price_product_list'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price_product_list, "field 'tv_price_product_list'");
    target.tv_price_product_list = finder.castView(view, R.id.tv_price_product_list, "field 'tv_price_product_list'");
    view = finder.findRequiredView(source, R.id.productlist_sort_price_bar, "field 'iv_productlist_sort_price_bar'");
    target.iv_productlist_sort_price_bar = finder.castView(view, R.id.productlist_sort_price_bar, "field 'iv_productlist_sort_price_bar'");
    view = finder.findRequiredView(source, R.id.ll_number_product_list, "field 'll_number_product_list' and method 'onClick'");
    target.ll_number_product_list = finder.castView(view, R.id.ll_number_product_list, "field 'll_number_product_list'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_number_product_list, "field 'tv_number_product_list'");
    target.tv_number_product_list = finder.castView(view, R.id.tv_number_product_list, "field 'tv_number_product_list'");
    view = finder.findRequiredView(source, R.id.productlist_sort_number_bar, "field 'iv_productlist_sort_number_bar'");
    target.iv_productlist_sort_number_bar = finder.castView(view, R.id.productlist_sort_number_bar, "field 'iv_productlist_sort_number_bar'");
    view = finder.findRequiredView(source, R.id.ll_choose_product_list, "field 'll_choose_product_list' and method 'onClick'");
    target.ll_choose_product_list = finder.castView(view, R.id.ll_choose_product_list, "field 'll_choose_product_list'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_choose_product_list, "field 'tv_choose_product_list'");
    target.tv_choose_product_list = finder.castView(view, R.id.tv_choose_product_list, "field 'tv_choose_product_list'");
    view = finder.findRequiredView(source, R.id.productlist_sort_choose_bar, "field 'iv_productlist_sort_choose_bar'");
    target.iv_productlist_sort_choose_bar = finder.castView(view, R.id.productlist_sort_choose_bar, "field 'iv_productlist_sort_choose_bar'");
    view = finder.findRequiredView(source, R.id.ll_searchContent_product_list, "field 'll_SearchContentProductList' and method 'onClick'");
    target.ll_SearchContentProductList = finder.castView(view, R.id.ll_searchContent_product_list, "field 'll_SearchContentProductList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The found view is assigned to a HorizontalListView field, so the layout element for this id
    // must be one. Likewise, the next id must be a Pull2Refresh_LoadMoreListView.
    view = finder.findRequiredView(source, R.id.ll_horizontal_product2, "field 'attrListView'");
    target.attrListView = finder.castView(view, R.id.ll_horizontal_product2, "field 'attrListView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_product_list, "field 'productsListView'");
    target.productsListView = finder.castView(view, R.id.refresh_listview_product_list, "field 'productsListView'");
    // These are three arrow images per sortable tab. The activity reads the visibility of the iv1
    // ones to choose the sort direction, so all six must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_price_item_pull_or_push_product_list, "field 'iv_price_item_pull_or_push_product_list'");
    target.iv_price_item_pull_or_push_product_list = finder.castView(view, R.id.iv_price_item_pull_or_push_product_list, "field 'iv_price_item_pull_or_push_product_list'");
    view = finder.findRequiredView(source, R.id.iv1_price_item_pull_or_push_product_list, "field 'iv1_price_item_pull_or_push_product_list'");
    target.iv1_price_item_pull_or_push_product_list = finder.castView(view, R.id.iv1_price_item_pull_or_push_product_list, "field 'iv1_price_item_pull_or_push_product_list'");
    view = finder.findRequiredView(source, R.id.iv2_price_item_pull_or_push_product_list, "field 'iv2_price_item_pull_or_push_product_list'");
    target.iv2_price_item_pull_or_push_product_list = finder.castView(view, R.id.iv2_price_item_pull_or_push_product_list, "field 'iv2_price_item_pull_or_push_product_list'");
    view = finder.findRequiredView(source, R.id.iv_number_item_pull_or_push_product_list, "field 'iv_number_item_pull_or_push_product_list'");
    target.iv_number_item_pull_or_push_product_list = finder.castView(view, R.id.iv_number_item_pull_or_push_product_list, "field 'iv_number_item_pull_or_push_product_list'");
    view = finder.findRequiredView(source, R.id.iv1_number_item_pull_or_push_product_list, "field 'iv1_number_item_pull_or_push_product_list'");
    target.iv1_number_item_pull_or_push_product_list = finder.castView(view, R.id.iv1_number_item_pull_or_push_product_list, "field 'iv1_number_item_pull_or_push_product_list'");
    view = finder.findRequiredView(source, R.id.iv2_number_item_pull_or_push_product_list, "field 'iv2_number_item_pull_or_push_product_list'");
    target.iv2_number_item_pull_or_push_product_list = finder.castView(view, R.id.iv2_number_item_pull_or_push_product_list, "field 'iv2_number_item_pull_or_push_product_list'");
    // main is declared as View, so it is stored without castView. The activity anchors its popups
    // on it.
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = view;
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   * After this, every view field of the activity is null until inject runs again.
   */
  @Override public void reset(T target) {
    target.headerBack = null;
    target.tv_SearchContentProductList = null;
    target.ll_default_product_list = null;
    target.tv_default_product_list = null;
    target.iv_productlist_sort_default_bar = null;
    target.ll_price_product_list = null;
    target.tv_price_product_list = null;
    target.iv_productlist_sort_price_bar = null;
    target.ll_number_product_list = null;
    target.tv_number_product_list = null;
    target.iv_productlist_sort_number_bar = null;
    target.ll_choose_product_list = null;
    target.tv_choose_product_list = null;
    target.iv_productlist_sort_choose_bar = null;
    target.ll_SearchContentProductList = null;
    target.attrListView = null;
    target.productsListView = null;
    target.iv_price_item_pull_or_push_product_list = null;
    target.iv1_price_item_pull_or_push_product_list = null;
    target.iv2_price_item_pull_or_push_product_list = null;
    target.iv_number_item_pull_or_push_product_list = null;
    target.iv1_number_item_pull_or_push_product_list = null;
    target.iv2_number_item_pull_or_push_product_list = null;
    target.main = null;
  }
}
