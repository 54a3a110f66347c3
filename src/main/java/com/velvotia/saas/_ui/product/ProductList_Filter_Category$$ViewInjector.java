/*
 * Binds the category page's expandable list and sends clicks on its back view to click. reset
 * clears only the list field, since no field keeps the back view.
 */
package com.velvotia.saas._ui.product;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class ProductList_Filter_Category$$ViewInjector<T extends com.velvotia.saas._ui.product.ProductList_Filter_Category> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productliste_filter_categoryList, "field 'productliste_filter_categoryList'");
    target.productliste_filter_categoryList = finder.castView(view, R.id.productliste_filter_categoryList, "field 'productliste_filter_categoryList'");
    // Looked up only to attach a debounced click listener, so a fast double tap does not pop the
    // page twice.
    view = finder.findRequiredView(source, R.id.productliste_filter_categoryBack, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.productliste_filter_categoryList = null;
  }
}
