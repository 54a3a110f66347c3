/*
 * Hosts the B2B invoice pages in one frame: B2B_Invoice_List is placed through the activity's
 * FragmentHelper and receives the passed invoice's id, or "-1" when no invoice or no id was
 * passed.
 */
package com.velvotia.saas._ui.p_center.invoice;

import android.os.Bundle;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.b2border.CmallInvoice;
import com.velvotia.saas.utils.FragmentHelper;

/**
 * 发票（B2B）：列表/编辑，选中后返回结果4
 */
public class B2B_Invoice extends RootbaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_frame_host);
		FragmentHelper fh = new FragmentHelper(this);
		CmallInvoice invoice = (CmallInvoice) getIntent().getSerializableExtra("invoice");
		fh.replace(R.id.content_frame, new B2B_Invoice_List(fh, invoice == null || invoice.getInvoiceId() == null ? "-1" : invoice.getInvoiceId()), getSupportFragmentManager());
	}
}
