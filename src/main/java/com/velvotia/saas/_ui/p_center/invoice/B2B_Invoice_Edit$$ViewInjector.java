/*
 * Binds the views of the invoice edit fragment to its package-visible fields and later clears them
 * again. The fragment's onCreateView passes its inflated view to ButterKnife.inject, which runs
 * inject here. Its onDestroy calls ButterKnife.reset, which runs reset, so the fields are non-null
 * only between those two calls.
 */
package com.velvotia.saas._ui.p_center.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

/**
 * Generic over T so a subclass of B2B_Invoice_Edit can reuse these bindings, since only fields
 * declared on that fragment are written.
 */
public class B2B_Invoice_Edit$$ViewInjector<T extends B2B_Invoice_Edit> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up in source with findRequiredView, which fails with the quoted field
   * description if the view is absent. castView then converts the view to the field's declared
   * type (CheckBox, EditText, LinearLayout or Button). A layout lacking any of the eleven ids
   * stops injection at that id.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invoice_edit_rb1, "field 'invoice_edit_rb1'");
    target.invoice_edit_rb1 = finder.castView(view, R.id.invoice_edit_rb1, "field 'invoice_edit_rb1'");
    view = finder.findRequiredView(source, R.id.invoice_edit_rb2, "field 'invoice_edit_rb2'");
    target.invoice_edit_rb2 = finder.castView(view, R.id.invoice_edit_rb2, "field 'invoice_edit_rb2'");
    view = finder.findRequiredView(source, R.id.invoice_edit_name, "field 'invoice_edit_name'");
    target.invoice_edit_name = finder.castView(view, R.id.invoice_edit_name, "field 'invoice_edit_name'");
    view = finder.findRequiredView(source, R.id.invoice_edit_company, "field 'invoice_edit_company'");
    target.invoice_edit_company = finder.castView(view, R.id.invoice_edit_company, "field 'invoice_edit_company'");
    view = finder.findRequiredView(source, R.id.invoice_edit_taxcode, "field 'invoice_edit_taxcode'");
    target.invoice_edit_taxcode = finder.castView(view, R.id.invoice_edit_taxcode, "field 'invoice_edit_taxcode'");
    view = finder.findRequiredView(source, R.id.invoice_edit_regaddress, "field 'invoice_edit_regaddress'");
    target.invoice_edit_regaddress = finder.castView(view, R.id.invoice_edit_regaddress, "field 'invoice_edit_regaddress'");
    view = finder.findRequiredView(source, R.id.invoice_edit_tel, "field 'invoice_edit_tel'");
    target.invoice_edit_tel = finder.castView(view, R.id.invoice_edit_tel, "field 'invoice_edit_tel'");
    view = finder.findRequiredView(source, R.id.invoice_edit_bank, "field 'invoice_edit_bank'");
    target.invoice_edit_bank = finder.castView(view, R.id.invoice_edit_bank, "field 'invoice_edit_bank'");
    view = finder.findRequiredView(source, R.id.invoice_edit_bankaccount, "field 'invoice_edit_bankaccount'");
    target.invoice_edit_bankaccount = finder.castView(view, R.id.invoice_edit_bankaccount, "field 'invoice_edit_bankaccount'");
    // This is the container the fragment shows or hides depending on which checkbox is checked.
    view = finder.findRequiredView(source, R.id.invoice_edit_layout, "field 'invoice_edit_layout'");
    target.invoice_edit_layout = finder.castView(view, R.id.invoice_edit_layout, "field 'invoice_edit_layout'");
    view = finder.findRequiredView(source, R.id.invoice_edit_saveBtn, "field 'invoice_edit_saveBtn'");
    target.invoice_edit_saveBtn = finder.castView(view, R.id.invoice_edit_saveBtn, "field 'invoice_edit_saveBtn'");
  }

  /**
   * Nulls all eleven fields so the fragment keeps no references to its discarded view hierarchy.
   */
  @Override public void reset(T target) {
    target.invoice_edit_rb1 = null;
    target.invoice_edit_rb2 = null;
    target.invoice_edit_name = null;
    target.invoice_edit_company = null;
    target.invoice_edit_taxcode = null;
    target.invoice_edit_regaddress = null;
    target.invoice_edit_tel = null;
    target.invoice_edit_bank = null;
    target.invoice_edit_bankaccount = null;
    target.invoice_edit_layout = null;
    target.invoice_edit_saveBtn = null;
  }
}
