/*
 * Binds the three views of a category group row onto a ViewHolder. inject looks each one up by its
 * id in the source and casts it to the field's type, and reset sets the same three fields back to
 * null.
 */
package com.velvotia.saas._ui.product.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ProductList_Filter_CategoryAdapter$ViewHolder$$ViewInjector<T extends ProductList_Filter_CategoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here with a
   * message naming the field, instead of leaving a null field that fails later in getGroupView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productlist_filter_category_parent_label, "field 'productlist_filter_category_parent_label'");
    target.productlist_filter_category_parent_label = finder.castView(view, R.id.productlist_filter_category_parent_label, "field 'productlist_filter_category_parent_label'");
    view = finder.findRequiredView(source, R.id.productlist_filter_category_parent_count, "field 'productlist_filter_category_parent_count'");
    target.productlist_filter_category_parent_count = finder.castView(view, R.id.productlist_filter_category_parent_count, "field 'productlist_filter_category_parent_count'");
    view = finder.findRequiredView(source, R.id.productlist_filter_category_parent_arrow, "field 'productlist_filter_category_parent_arrow'");
    target.productlist_filter_category_parent_arrow = finder.castView(view, R.id.productlist_filter_category_parent_arrow, "field 'productlist_filter_category_parent_arrow'");
  }

  @Override public void reset(T target) {
    target.productlist_filter_category_parent_label = null;
    target.productlist_filter_category_parent_count = null;
    target.productlist_filter_category_parent_arrow = null;
  }
}
