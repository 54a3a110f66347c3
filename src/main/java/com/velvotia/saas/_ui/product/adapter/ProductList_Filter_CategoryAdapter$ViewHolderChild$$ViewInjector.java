/*
 * Binds the label, count and selection-mark views of a category child row onto a ViewHolderChild.
 * inject finds and casts each one by id, and reset sets the same three fields to null.
 */
package com.velvotia.saas._ui.product.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ProductList_Filter_CategoryAdapter$ViewHolderChild$$ViewInjector<T extends ProductList_Filter_CategoryAdapter.ViewHolderChild> implements ButterKnife.Injector<T> {
  /**
   * Each step must succeed. findRequiredView rejects a missing id, and castView rejects a view
   * whose type does not match the field, such as an ImageView id given to a TextView field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productlist_filter_category_child_label, "field 'productlist_filter_category_child_label'");
    target.productlist_filter_category_child_label = finder.castView(view, R.id.productlist_filter_category_child_label, "field 'productlist_filter_category_child_label'");
    view = finder.findRequiredView(source, R.id.productlist_filter_category_child_count, "field 'productlist_filter_category_child_count'");
    target.productlist_filter_category_child_count = finder.castView(view, R.id.productlist_filter_category_child_count, "field 'productlist_filter_category_child_count'");
    view = finder.findRequiredView(source, R.id.productlist_filter_category_child_selected, "field 'productlist_filter_category_child_selected'");
    target.productlist_filter_category_child_selected = finder.castView(view, R.id.productlist_filter_category_child_selected, "field 'productlist_filter_category_child_selected'");
  }

  @Override public void reset(T target) {
    target.productlist_filter_category_child_label = null;
    target.productlist_filter_category_child_count = null;
    target.productlist_filter_category_child_selected = null;
  }
}
