/*
 * Builds an alert dialog from a custom layout inflated in the constructor: initialize fills in the
 * title, content and button handlers, and showDialog displays it. A null cancel listener hides the
 * cancel button and its divider, and a null oktxt keeps the layout's own ok text.
 */
package com.velvotia.saas._ui.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvotia.saas.R;

public class Pay_ValidDialog extends AlertDialog {

	LayoutInflater inflater = null;
	View view;

	public Pay_ValidDialog(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.common_pay_valid_dialog, null);
	}

	public void initialize(String title, android.view.View.OnClickListener ok,
			android.view.View.OnClickListener cancel, String oktxt,
			String content) {

		((TextView) view.findViewById(R.id.dialog_title)).setText(title);
		((TextView) view.findViewById(R.id.dialog_ok)).setOnClickListener(ok);
		if (oktxt != null) {
			((TextView) view.findViewById(R.id.dialog_ok)).setText(oktxt);
		}
		if (cancel == null) {
			view.findViewById(R.id.dialog_fenge).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.dialog_cancel))
					.setVisibility(View.GONE);
		} else {
			((TextView) view.findViewById(R.id.dialog_cancel))
					.setOnClickListener(cancel);
		}

		((TextView) view.findViewById(R.id.common_pay_valid_content))
				.setText(content);
	}

	public void showDialog() {
		// show comes first, so the inflated view replaces the layout that AlertDialog sets up when
		// it is first shown.
		show();
		getWindow().setContentView(view);
	}
	
}
