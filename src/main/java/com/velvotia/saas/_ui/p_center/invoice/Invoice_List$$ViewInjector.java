/*
 * Binds the four view fields of Invoice_List to views found by resource id in the given source,
 * and clears them again on reset. ButterKnife.inject runs inject and ButterKnife.reset runs reset,
 * so the fields hold views only between those two calls.
 */
package com.velvotia.saas._ui.p_center.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class Invoice_List$$ViewInjector<T extends com.velvotia.saas._ui.p_center.invoice.Invoice_List> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, and the quoted field name is used in the error if the id
   * is missing. castView then converts the view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invoiceList, "field 'invoiceListView'");
    target.invoiceListView = (ListView) finder.castView(view, R.id.invoiceList, "field 'invoiceListView'");
    view = finder.findRequiredView(source, R.id.invoice_list_needless, "field 'invoice_list_needless'");
    target.invoice_list_needless = (LinearLayout) finder.castView(view, R.id.invoice_list_needless, "field 'invoice_list_needless'");
    view = finder.findRequiredView(source, R.id.invoice_list_needless_check, "field 'invoice_list_needless_check'");
    target.invoice_list_needless_check = (CheckBox) finder.castView(view, R.id.invoice_list_needless_check, "field 'invoice_list_needless_check'");
    view = finder.findRequiredView(source, R.id.invoice_list_new, "field 'invoice_list_new'");
    target.invoice_list_new = (Button) finder.castView(view, R.id.invoice_list_new, "field 'invoice_list_new'");
  }
  /**
   * Nulls exactly the fields that inject set, so the target keeps no views after its view is
   * destroyed.
   */
  @Override public void reset(T target) {
    target.invoiceListView = null;
    target.invoice_list_needless = null;
    target.invoice_list_needless_check = null;
    target.invoice_list_new = null;
  }
}
