/*
 * Shows a confirm dialog built from the global_alertdialog layout, with a title, a message, an OK
 * button and an optional cancel button. The constructor inflates the view once. An initialize
 * overload fills its texts and click listeners, and showDialog displays the dialog and installs
 * that view as the window content. Listeners are attached as given, and nothing here dismisses the
 * dialog on a click.
 */
package com.velvotia.saas.base;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvotia.saas.R;

public class RootBaseAlertDialog extends AlertDialog {

	LayoutInflater inflater = null;
	View view;
	public RootBaseAlertDialog(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.global_alertdialog, null);
	}

	public void initialize(String title, String content,
			View.OnClickListener ok, View.OnClickListener cancel,String oktxt) {
		((TextView) view.findViewById(R.id.dialog_title)).setText(title);
		((TextView) view.findViewById(R.id.dialog_content)).setText(content);
		((TextView) view.findViewById(R.id.dialog_ok)).setOnClickListener(ok);
		// A null oktxt keeps the OK text the layout defines.
		if(oktxt!=null){
			((TextView) view.findViewById(R.id.dialog_ok)).setText(oktxt);
		}
		// Without a cancel listener, both the cancel button and the dialog_fenge view are hidden,
		// leaving only OK.
		if (cancel == null) {
			view.findViewById(R.id.dialog_fenge).setVisibility(View.GONE);
			((TextView)view.findViewById(R.id.dialog_cancel)).setVisibility(View.GONE);
		}else {
			((TextView)view.findViewById(R.id.dialog_cancel)).setOnClickListener(cancel);
		}
	}

	public void initialize(String title, String content,
			View.OnClickListener ok, View.OnClickListener cancel,String oktxt,String canceltxt) {
		((TextView) view.findViewById(R.id.dialog_title)).setText(title);
		((TextView) view.findViewById(R.id.dialog_content)).setText(content);
		((TextView) view.findViewById(R.id.dialog_ok)).setOnClickListener(ok);
		if(oktxt!=null){
			((TextView) view.findViewById(R.id.dialog_ok)).setText(oktxt);
		}
		if (cancel == null) {
			view.findViewById(R.id.dialog_fenge).setVisibility(View.GONE);
			((TextView)view.findViewById(R.id.dialog_cancel)).setVisibility(View.GONE);
		}else {
			((TextView)view.findViewById(R.id.dialog_cancel)).setOnClickListener(cancel);
			// canceltxt is applied only when a cancel listener is given, since otherwise the
			// button is hidden.
			if(canceltxt!=null){
				((TextView)view.findViewById(R.id.dialog_cancel)).setText(canceltxt);
			}
		}
	}

	public void showDialog(boolean isCancelable) {
		this.show();
		this.setCancelable(isCancelable);
		// Set after show(), because AlertDialog installs its own content when first shown and
		// would replace a view set earlier.
		this.getWindow().setContentView(view);
	}



}
