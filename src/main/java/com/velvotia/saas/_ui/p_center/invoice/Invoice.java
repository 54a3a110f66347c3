/*
 * Same host as the B2B version but for SsoInvoice: Invoice_List is placed in the frame through
 * FragmentHelper with the passed invoice's id, or "-1" when the invoice or its id is missing.
 */
package com.velvotia.saas._ui.p_center.invoice;

import android.os.Bundle;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.utils.FragmentHelper;

/**
 * 发票（B2C）：列表/编辑，选中后返回结果4
 */
public class Invoice extends RootbaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_frame_host);
		FragmentHelper fh = new FragmentHelper(this);
		SsoInvoice invoice = (SsoInvoice) getIntent().getSerializableExtra("invoice");
		fh.replace(R.id.content_frame, new Invoice_List(fh, invoice == null || invoice.getInvoiceId() == null ? "-1" : invoice.getInvoiceId()), getSupportFragmentManager());
	}
}
