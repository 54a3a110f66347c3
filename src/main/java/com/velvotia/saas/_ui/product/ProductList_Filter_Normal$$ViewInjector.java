/*
 * Binds the filter fragment's views and buttons from its inflated layout. inject looks up each
 * required view by id, stores three of them in the target's fields, and routes four buttons (the
 * all-category row, confirm, cancel, clear) to the target's single click(View) method through
 * debouncing listeners. reset nulls the three fields so the fragment keeps no view references
 * after its view is gone.
 */
package com.velvotia.saas._ui.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class ProductList_Filter_Normal$$ViewInjector<T extends ProductList_Filter_Normal> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message if the id is absent from the
    // layout, so a renamed id breaks injection at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.productliste_filter_attributeList, "field 'productliste_filter_attributeList'");
    target.productliste_filter_attributeList = finder.castView(view, R.id.productliste_filter_attributeList, "field 'productliste_filter_attributeList'");
    view = finder.findRequiredView(source, R.id.productlist_filter_normal_allCategory, "field 'productlist_filter_normal_allCategory' and method 'click'");
    target.productlist_filter_normal_allCategory = finder.castView(view, R.id.productlist_filter_normal_allCategory, "field 'productlist_filter_normal_allCategory'");
    // The all-category row is both stored as a field and made clickable, so the same view object
    // gets the listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.productlist_filter_normal_allCategory_chooseCategory, "field 'productlist_filter_normal_allCategory_chooseCategory'");
    target.productlist_filter_normal_allCategory_chooseCategory = finder.castView(view, R.id.productlist_filter_normal_allCategory_chooseCategory, "field 'productlist_filter_normal_allCategory_chooseCategory'");
    // Confirm, cancel and clear are bound only to the method and not to fields, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.productliste_filter_confirm, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.productliste_filter_cancel, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.productliste_filter_clear, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.productliste_filter_attributeList = null;
    target.productlist_filter_normal_allCategory = null;
    target.productlist_filter_normal_allCategory_chooseCategory = null;
  }
}
