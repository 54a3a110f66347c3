/*
 * Binds the five views of the invoice edit layout to Invoice_Edit's fields and clears them again.
 * inject finds each required id in the source and casts it to the field's type, failing with the
 * quoted field description if an id is absent. reset nulls all five fields.
 */
package com.velvotia.saas._ui.p_center.invoice;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class Invoice_Edit$$ViewInjector<T extends Invoice_Edit> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.invoice_edit_name, "field 'invoice_edit_name'");
		target.invoice_edit_name = finder.castView(view, R.id.invoice_edit_name, "field 'invoice_edit_name'");
		view = finder.findRequiredView(source, R.id.et_invoice_content, "field 'et_invoice_content'");
		target.et_invoice_content = finder.castView(view, R.id.et_invoice_content, "field 'et_invoice_content'");
		view = finder.findRequiredView(source, R.id.invoice_edit_rb1, "field 'invoice_edit_rb1'");
		target.invoice_edit_rb1 = finder.castView(view, R.id.invoice_edit_rb1, "field 'invoice_edit_rb1'");
		view = finder.findRequiredView(source, R.id.invoice_edit_rb2, "field 'invoice_edit_rb2'");
		target.invoice_edit_rb2 = finder.castView(view, R.id.invoice_edit_rb2, "field 'invoice_edit_rb2'");
		// The save button's id differs from its field name. The error text names 'invoice_btn',
		// while the lookup uses invoice_edit_saveBtn.
		view = finder.findRequiredView(source, R.id.invoice_edit_saveBtn, "field 'invoice_btn'");
		target.invoice_btn = finder.castView(view, R.id.invoice_edit_saveBtn, "field 'invoice_btn'");
	}

	@Override public void reset(T target) {
		target.invoice_edit_name = null;
		target.et_invoice_content = null;
		target.invoice_edit_rb1 = null;
		target.invoice_edit_rb2 = null;
		target.invoice_btn = null;
	}
}
