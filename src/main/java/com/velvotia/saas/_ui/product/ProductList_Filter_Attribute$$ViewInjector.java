/*
 * Binds the attribute filter page's list, label and confirm button. Clicks on both the confirm
 * button and the back view go to the same click method, which tells them apart by view id.
 */
package com.velvotia.saas._ui.product;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.saas.R;

public class ProductList_Filter_Attribute$$ViewInjector<T extends com.velvotia.saas._ui.product.ProductList_Filter_Attribute> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productliste_filter_attributeList, "field 'productliste_filter_attributeList'");
    target.productliste_filter_attributeList = finder.castView(view, R.id.productliste_filter_attributeList, "field 'productliste_filter_attributeList'");
    view = finder.findRequiredView(source, R.id.productliste_filter_attribute_label, "field 'productliste_filter_attribute_label'");
    target.productliste_filter_attribute_label = finder.castView(view, R.id.productliste_filter_attribute_label, "field 'productliste_filter_attribute_label'");
    view = finder.findRequiredView(source, R.id.productliste_filter_attribute_confirm, "field 'productliste_filter_attribute_confirm' and method 'click'");
    target.productliste_filter_attribute_confirm = finder.castView(view, R.id.productliste_filter_attribute_confirm, "field 'productliste_filter_attribute_confirm'");
    // The listener is debounced, so a quick double tap on confirm does not broadcast and pop
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The back view is looked up only for its click handler, and no field keeps it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.productliste_filter_attributeBack, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls the three view fields; the fragment calls this from onDestroyView so the fields do not
   * hold views of a destroyed layout.
   */
  @Override public void reset(T target) {
    target.productliste_filter_attributeList = null;
    target.productliste_filter_attribute_label = null;
    target.productliste_filter_attribute_confirm = null;
  }
}
