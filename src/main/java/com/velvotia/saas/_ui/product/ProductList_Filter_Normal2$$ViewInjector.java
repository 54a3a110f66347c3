/*
 * Binds two views looked up by id in the source into fields of a ProductList_Filter_Normal2 target
 * through ButterKnife's Finder, and reset clears both fields again.
 */
package com.velvotia.saas._ui.product;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class ProductList_Filter_Normal2$$ViewInjector<T extends ProductList_Filter_Normal2> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field description is what the Finder reports if the source has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.product_store_categoryList, "field 'product_store_categoryList'");
    target.product_store_categoryList = finder.castView(view, R.id.product_store_categoryList, "field 'product_store_categoryList'");
    view = finder.findRequiredView(source, R.id.product_all_store, "field 'product_all_store'");
    target.product_all_store = finder.castView(view, R.id.product_all_store, "field 'product_all_store'");
  }

  @Override public void reset(T target) {
    // Nulling both fields stops the target from keeping references to the injected views.
    target.product_store_categoryList = null;
    target.product_all_store = null;
  }
}
