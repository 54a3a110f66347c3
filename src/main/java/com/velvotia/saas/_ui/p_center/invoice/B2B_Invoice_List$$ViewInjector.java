/*
 * Binds the four views of the invoice list layout to the matching fields of a B2B_Invoice_List,
 * and clears them again. inject looks up each id in the source view and casts it to the field's
 * type. reset sets every field back to null, so the fragment holds no views after its view is
 * gone.
 */
package com.velvotia.saas._ui.p_center.invoice;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.saas.R;

public class B2B_Invoice_List$$ViewInjector<T extends B2B_Invoice_List> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is missing from the
		// inflated layout, so each of these ids must exist there.
		view = finder.findRequiredView(source, R.id.invoiceList, "field 'invoiceListView'");
		target.invoiceListView = finder.castView(view, R.id.invoiceList, "field 'invoiceListView'");
		view = finder.findRequiredView(source, R.id.invoice_list_needless, "field 'invoice_list_needless'");
		target.invoice_list_needless = finder.castView(view, R.id.invoice_list_needless, "field 'invoice_list_needless'");
		view = finder.findRequiredView(source, R.id.invoice_list_needless_check, "field 'invoice_list_needless_check'");
		target.invoice_list_needless_check = finder.castView(view, R.id.invoice_list_needless_check, "field 'invoice_list_needless_check'");
		view = finder.findRequiredView(source, R.id.invoice_list_new, "field 'invoice_list_new'");
		target.invoice_list_new = finder.castView(view, R.id.invoice_list_new, "field 'invoice_list_new'");
	}

	@Override public void reset(T target) {
		target.invoiceListView = null;
		target.invoice_list_needless = null;
		target.invoice_list_needless_check = null;
		target.invoice_list_new = null;
	}
}
